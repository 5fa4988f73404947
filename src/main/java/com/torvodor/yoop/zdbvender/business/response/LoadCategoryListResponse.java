package com.torvodor.yoop.zdbvender.business.response;

/** 商品分类列表 (Retrofit side); a category is the one of the RPC response. */
public class LoadCategoryListResponse {

    public static class CategoryDto extends com.torvodor.ypb.proto.visit.response.LoadCategoryListResponse.CategoryDto {
    }
}
