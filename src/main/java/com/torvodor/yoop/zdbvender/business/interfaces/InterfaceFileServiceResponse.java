package com.torvodor.yoop.zdbvender.business.interfaces;

/**
 * 本接口用于 文件服务上传接口 相关处理
 */

public interface InterfaceFileServiceResponse {

    /**
     * @param success true 表示上传成功 false 表示上传失败
     * @param process 进度
     */
    void success(boolean success, int process);
}
