// Stands in for the maker's library framework.utils.volley (no registry serves it): a form POST of a string body, on the served Volley.
package framework.utils.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;

import java.io.UnsupportedEncodingException;

/**
 * Sends body as UTF-8 with content type application/x-www-form-urlencoded, uncached. A reply
 * without a charset is read as UTF-8.
 */
public class StringPostRequest extends StringRequest {
    private final String body;

    public StringPostRequest(String url, String body, final Response.Listener<String> listener,
                             final Response.ErrorListener errorListener) {
        super(Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                errorListener.onErrorResponse(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error));
            }
        });
        this.body = body;
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public byte[] getBody() {
        try {
            return body == null ? null : body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return com.android.volley.Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return com.android.volley.Response.error(new com.android.volley.ParseError(e));
        }
    }
}
