// Stand-in for the maker's common library com.torvodor.zdb.common.remote.ASlResponseListener: the reply (raw body) or error of an ASlRemoteRequest.
package com.torvodor.zdb.common.remote;

import framework.utils.volley.VolleyError;

public interface ASlResponseListener {

    void onResponse(ASlRemoteRequest request, String response);

    void onErrorResponse(ASlRemoteRequest request, VolleyError error);
}
