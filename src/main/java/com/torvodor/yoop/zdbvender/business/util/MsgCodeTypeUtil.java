package com.torvodor.yoop.zdbvender.business.util;

/**
 * 短信验证码的用途
 */
public class MsgCodeTypeUtil {
    /** 手机号登录 */
    public static final int reqtype_dl = 1;
    /** 手机号修改 */
    public static final int reqtype_sjxg = 3;
}
