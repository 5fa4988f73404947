package com.torvodor.yoop.zdbvender.business.login;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;

/**
 * 模块内的功能权限：服务器菜单中模块的 rightValue 按二进制逐位表示权限，position 从右数起（1 为最低位）
 */
public class FunctionRights {
    private final int moduleId;
    private final int position;

    public FunctionRights(int moduleId, int position) {
        this.moduleId = moduleId;
        this.position = position;
    }

    /** 当前用户菜单中该模块是否有这一位的权限 */
    public boolean checkFunctionRights() {
        if (HomePageActivty.list_mmb != null) {
            for (SysModuleBean module : HomePageActivty.list_mmb) {
                if (module.getModuleId() == moduleId) {
                    return checkRights(Integer.toBinaryString(module.getRightValue()), position);
                }
            }
        }
        return false;
    }

    public static boolean checkRights(String binaryRight, int position) {
        return binaryRight.length() >= position && binaryRight.charAt(binaryRight.length() - position) == '1';
    }
}
