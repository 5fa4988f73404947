package com.torvodor.yoop.zdbvender.common.util;

import android.widget.EditText;

public class EditTextInputUtil {
    /** Cuts what is typed after the point down to decimals digits and keeps the cursor at the end. */
    public static void setEditTextAccuracy(EditText editText, CharSequence s, int decimals) {
        String text = s.toString();
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > decimals) {
            String cut = decimals > 0 ? text.substring(0, point + decimals + 1) : text.substring(0, point);
            editText.setText(cut);
            editText.setSelection(cut.length());
        }
    }
}
