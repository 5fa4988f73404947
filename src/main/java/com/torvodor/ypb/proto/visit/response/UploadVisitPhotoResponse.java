package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

/**
 * 上传拜访照片的回复（只有结果码与消息）
 */
public class UploadVisitPhotoResponse extends YoopResponse {
}
