/*
 * Base for scan screens; subclasses supply the crop rectangle, the result handling and a Handler.
 */
package com.torvodor.yoop.zdbvender.base;

import android.graphics.Rect;
import android.os.Handler;

public abstract class BaseScanActivity extends BaseActivity {
	
	public abstract Rect initCrop();
	
	public abstract void checkResult(String result);
	
	public abstract Handler getHandler();
	
}
