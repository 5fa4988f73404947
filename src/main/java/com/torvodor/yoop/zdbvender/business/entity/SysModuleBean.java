package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;

/**
 * 服务器下发的菜单模块：moduleType 1 通用，2 访销，3 车销，6 企业管理；rightValue 0 为无权限
 */
public class SysModuleBean implements Serializable {
    private int moduleId;
    private String moduleName;
    private int moduleType;
    private int rightValue;

    public SysModuleBean(int moduleId, String moduleName, int moduleType, int rightValue) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.moduleType = moduleType;
        this.rightValue = rightValue;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getRightValue() {
        return rightValue;
    }
}
