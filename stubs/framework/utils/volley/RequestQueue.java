// Stands in for the maker's library framework.utils.volley (no registry serves it): hands requests on to the served Volley queue.
package framework.utils.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

public class RequestQueue {
    private final com.android.volley.RequestQueue queue;

    public RequestQueue(com.android.volley.RequestQueue queue) {
        this.queue = queue;
    }

    /**
     * A started queue, as the served Volley.newRequestQueue builds it.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(Volley.newRequestQueue(context));
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }

    public void cancelAll(Object tag) {
        queue.cancelAll(tag);
    }
}
