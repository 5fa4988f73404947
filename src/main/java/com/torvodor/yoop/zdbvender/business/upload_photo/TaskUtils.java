package com.torvodor.yoop.zdbvender.business.upload_photo;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

/** 把要上传的照片排成上传任务 */
public class TaskUtils {

    /** taskType：业务类型（9101 车销附件），每张照片一个任务 */
    public List<TaskBean> getTaskBean(int taskType, List<VisitPhotoBean> photos) {
        List<TaskBean> tasks = new ArrayList<>();
        for (VisitPhotoBean photo : photos) {
            tasks.add(new TaskBean(taskType, photo));
        }
        return tasks;
    }
}
