package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.util.List;

/**
 * A goods category of the order-taking choosers' category column, with the goods it has loaded
 * and its paging: a server category, or a local one (search, often-bought, ...) with a negative id.
 */
public class CategoryBean {
    private int catId;
    private String catName;
    private int pageNo;
    private int pageSize;
    private boolean firstSearch = true;
    private boolean endPage;
    private List<GoodsBean> list_goods;

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isFirstSearch() {
        return firstSearch;
    }

    public void setFirstSearch(boolean firstSearch) {
        this.firstSearch = firstSearch;
    }

    public boolean isEndPage() {
        return endPage;
    }

    public void setEndPage(boolean endPage) {
        this.endPage = endPage;
    }

    public List<GoodsBean> getList_goods() {
        return list_goods;
    }

    public void setList_goods(List<GoodsBean> list_goods) {
        this.list_goods = list_goods;
    }
}
