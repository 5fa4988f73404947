package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

import java.util.List;

/**
 * 商品分类列表
 */
public class LoadCategoryListResponse extends YoopResponse {

    public static class CategoryDto {
        private int catId;
        private String catName;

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
    }

    private List<CategoryDto> rows;

    public List<CategoryDto> getRows() {
        return rows;
    }

    public void setRows(List<CategoryDto> rows) {
        this.rows = rows;
    }
}
