package com.torvodor.yoop.zdbvender.common.ui;

/**
 * 空结果提示的参数：布局、图片与提示语（不大于 0 或 null 时用默认值）
 */
public class GridEmptyValue {
    private final int layouRId;
    private final int imgRId;
    private final String promptMess;

    public GridEmptyValue(int layouRId, int imgRId, String promptMess) {
        this.layouRId = layouRId;
        this.imgRId = imgRId;
        this.promptMess = promptMess;
    }

    public int getLayouRId() {
        return layouRId;
    }

    public int getImgRId() {
        return imgRId;
    }

    public String getPromptMess() {
        return promptMess;
    }
}
