package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An amount field: numbers with a decimal point only.
 */
public class DoubleEditText extends EditText {
    public DoubleEditText(Context context) {
        this(context, null);
    }

    public DoubleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
