package com.torvodor.yoop.zdbvender.common.util;

import android.view.View;

/**
 * 防重复点击：点击后先让控件不可用，再交给 onNoDoubleClick（由调用者决定何时恢复）
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!v.isEnabled()) {
            return;
        }
        v.setEnabled(false);
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
