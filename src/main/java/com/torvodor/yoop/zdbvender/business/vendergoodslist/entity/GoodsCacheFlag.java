package com.torvodor.yoop.zdbvender.business.vendergoodslist.entity;

/** A category's goods kept in memory: the goods as JSON, the page reached and whether it was the last. */
public class GoodsCacheFlag {
    private int pageNo;
    private boolean lastPage;
    private String content;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
