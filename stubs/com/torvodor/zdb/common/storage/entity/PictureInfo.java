// Stand-in for the maker's common library com.torvodor.zdb.common.storage.entity.PictureInfo: a photo record of the old picture store (row of the framework.utils ORM).
package com.torvodor.zdb.common.storage.entity;

import framework.utils.db.annotation.Id;

public class PictureInfo {

    @Id
    private long id;
    /** "userid@eid" */
    private String picOwner;
    /** Milliseconds since the epoch. */
    private long picTime;
    private long refId;
    private String refName;
    private String picUrl;
    private int picStatus;
    private String picMemo;

    public String getPicOwner() {
        return picOwner;
    }

    public long getPicTime() {
        return picTime;
    }

    public long getRefId() {
        return refId;
    }

    public String getRefName() {
        return refName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPicStatus() {
        return picStatus;
    }

    public String getPicMemo() {
        return picMemo;
    }
}
