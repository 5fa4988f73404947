package com.torvodor.yoop.zdbvender.business.print;

import java.io.Serializable;

/**
 * 车销单的打印模板（没有取到时为默认模板）
 */
public class PrintConfigBean implements Serializable {
}
