// Stands in for the maker's library framework.utils.volley (no registry serves it): the callback types of its requests.
package framework.utils.volley;

public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
