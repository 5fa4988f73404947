// Stands in for the maker's library framework.utils.volley (no registry serves it): its error, a served Volley error.
package framework.utils.volley;

/**
 * An error from the served Volley is wrapped: it is the cause, so its kind (TimeoutError,
 * NoConnectionError, ...) and networkResponse are read from getCause().
 */
public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(com.android.volley.VolleyError cause) {
        super(cause.getMessage(), cause);
    }
}
