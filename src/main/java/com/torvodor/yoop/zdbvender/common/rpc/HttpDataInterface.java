package com.torvodor.yoop.zdbvender.common.rpc;

/** 一次请求的结果：成功带数据，失败带原因 */
public interface HttpDataInterface<T> {
    void success(T response);

    void fail(String message);
}
