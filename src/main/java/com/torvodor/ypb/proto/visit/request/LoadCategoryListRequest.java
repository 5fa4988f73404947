/*
 * Field-less request for the goods category list, identified only by the message id
 * loadcategorylist.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopRequest;

/**
 * 载入商品分类列表
 *
 */
public class LoadCategoryListRequest extends YoopRequest {

    @Override
    public String getMsgId() {
        return "loadcategorylist";
    }
}
