// Stands in for the maker's library com.lib.proto (no registry serves it): base of the paged Yoop responses.
package com.lib.proto;

import java.util.List;

/**
 * The rows live in each subclass, which overrides both methods.
 */
public abstract class YoopPageResponse extends YoopResponse {
    public abstract List getRows();

    public abstract void setRows(List rows);
}
