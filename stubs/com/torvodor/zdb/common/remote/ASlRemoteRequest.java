// Stand-in for the maker's common library com.torvodor.zdb.common.remote.ASlRemoteRequest: base of a request sent as its fields in JSON.
package com.torvodor.zdb.common.remote;

public abstract class ASlRemoteRequest {
}
