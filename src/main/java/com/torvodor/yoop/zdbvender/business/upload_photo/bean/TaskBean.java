package com.torvodor.yoop.zdbvender.business.upload_photo.bean;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;

import java.io.Serializable;

/** 一个上传任务：哪类业务（如 9101 车销附件）的一张照片 */
public class TaskBean implements Serializable {
    private int taskType;
    private VisitPhotoBean photo;

    public TaskBean(int taskType, VisitPhotoBean photo) {
        this.taskType = taskType;
        this.photo = photo;
    }

    public VisitPhotoBean getPhoto() {
        return photo;
    }
}
