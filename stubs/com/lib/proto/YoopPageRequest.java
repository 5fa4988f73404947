// Stands in for the maker's library com.lib.proto (no registry serves it): base of the paged Yoop requests.
package com.lib.proto;

public abstract class YoopPageRequest extends YoopRequest {
    private int pageNo;
    private int pageSize;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
