package com.torvodor.yoop.zdbvender.business.attachment.entity;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;

import java.io.Serializable;
import java.util.List;

/** What the attachment browser shows (photos) and allows (add, delete). */
public class AttachmentParam implements Serializable {
    private long eid;
    private long userid;
    private int type;
    private boolean canAdd;
    private boolean canDelete;
    private List<VisitPhotoBean> photoList;
    private long custid;
    private String custname;
    private long localSheetid;
    private long sheetid;

    public void setEid(long eid) { this.eid = eid; }

    public void setUserid(long userid) { this.userid = userid; }

    public void setType(int type) { this.type = type; }

    public void setCanAdd(boolean canAdd) { this.canAdd = canAdd; }

    public void setCanDelete(boolean canDelete) { this.canDelete = canDelete; }

    public void setPhotoList(List<VisitPhotoBean> photoList) { this.photoList = photoList; }

    public List<VisitPhotoBean> getPhotoList() { return photoList; }

    public int getType() { return type; }

    public boolean isCanAdd() { return canAdd; }

    public boolean isCanDelete() { return canDelete; }

    public long getCustid() { return custid; }

    public void setCustid(long custid) { this.custid = custid; }

    public String getCustname() { return custname; }

    public void setCustname(String custname) { this.custname = custname; }

    public long getLocalSheetid() { return localSheetid; }

    public void setLocalSheetid(long localSheetid) { this.localSheetid = localSheetid; }

    public long getSheetid() { return sheetid; }

    public void setSheetid(long sheetid) { this.sheetid = sheetid; }
}
