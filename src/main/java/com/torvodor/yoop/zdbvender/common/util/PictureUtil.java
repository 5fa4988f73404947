package com.torvodor.yoop.zdbvender.common.util;

import com.torvodor.yoop.zdbvender.storage.db.DBOperator;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.ArrayList;
import java.util.List;

public class PictureUtil {
    /** Every photo of the old picture store (empty when it cannot be read). */
    public static List<PictureInfo> getAllDBpictureInfos() {
        try {
            return DBOperator.instance().findAll(PictureInfo.class);
        } catch (Exception e) {
            return new ArrayList<PictureInfo>();
        }
    }
}
