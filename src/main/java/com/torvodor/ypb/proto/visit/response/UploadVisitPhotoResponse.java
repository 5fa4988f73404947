package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

/**
 * 上传拜访照片的回复：结果码、消息与照片在文件服务器上的地址
 */
public class UploadVisitPhotoResponse extends YoopResponse {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
