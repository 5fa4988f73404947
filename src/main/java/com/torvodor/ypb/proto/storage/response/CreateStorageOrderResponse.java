package com.torvodor.ypb.proto.storage.response;

import com.lib.proto.YoopResponse;

/**
 * 创建进货单
 *
 */
public class CreateStorageOrderResponse extends YoopResponse{
}
