/*
 * Limits numeric input in an EditText while the user types: at most intLimit integer digits (4
 * unless a constructor sets it), and, when limit is above zero, at most limit decimal places; with
 * limit 0 or less a typed point is cut away. onTextChanged passes each change to
 * EditTextInputUtil.setEditTextAccuracy, then afterTextChanged trims excess text with setText on
 * inputEditText, moves the cursor and shows a Toast naming the limit. If this watcher is attached
 * to inputEditText, each setText calls it again, and that pass sees the trimmed text. Only in
 * decimal mode does the optional onWatchListener get the resulting text.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.common.util.EditTextInputUtil;

public class TextWatcherImpl implements TextWatcher {
    private Context mContext;
    private EditText inputEditText;
    /**
     * Used as-is by the two constructors that take no intlimit.
     */
    private int intLimit=4;//整数最多几位
    /**
     * Zero or less selects the no-decimal branch of afterTextChanged.
     */
    private int limit;//小数点后几位
    private onWatchListener onWatchListener;


    public TextWatcherImpl(Context context,EditText inputEditText, int limit) {
        this.mContext=context;
        this.inputEditText = inputEditText;
        this.limit = limit;
    }

    public TextWatcherImpl(Context context,EditText inputEditText, int intlimit, int limit) {
        this.mContext=context;
        this.inputEditText = inputEditText;
        this.intLimit = intlimit;
        this.limit = limit;
    }

    public TextWatcherImpl(Context context,EditText inputEditText, int intlimit, int limit, onWatchListener onWatchListener) {
        this.mContext=context;
        this.inputEditText = inputEditText;
        this.intLimit = intlimit;
        this.limit = limit;
        this.onWatchListener = onWatchListener;
    }

    public TextWatcherImpl(Context context,EditText inputEditText,int limit, onWatchListener onWatchListener) {
        this.mContext=context;
        this.inputEditText = inputEditText;
        this.limit = limit;
        this.onWatchListener = onWatchListener;
    }


    public void setInputEditText(EditText edt) {
        inputEditText = edt;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, before afterTextChanged trims anything.
        EditTextInputUtil.setEditTextAccuracy(inputEditText, s, limit);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (limit > 0) {//允许小数
           /*
          控制起始位为小数点
         */
            if (s.toString().trim().substring(0).equals(".")) {
                // substring(0) is the whole string, so only text that trims to a lone "." lands
                // here; it becomes "0." with the cursor at 2, after the point.
                inputEditText.setText("0.");
                inputEditText.setSelection(2);
                /*
                判断整数是否大于限制位数
               */
            } else if (s.toString().contains(".")) {
                // intText keeps the point: "12345.6" gives intText "12345." and decimalText "6".
                String intText = s.toString().substring(0, s.toString().indexOf(".") + 1);
                String decimalText = s.toString().substring(s.toString().indexOf(".") + 1);
                if (!TextUtils.isEmpty(intText)) {
                    // The +1 allows for the point inside intText: with intLimit 4, "12345." has
                    // length 6 > 5, so it is cut.
                    if (intText.length() > intLimit + 1) {//比如9999.XX             整数位超过intLimit时
                        // "12345.6" becomes "1234.6", and the cursor goes to 4, just before the
                        // point.
                        String text = intText.substring(0, intLimit);//获取0-intLimit-1位
                        inputEditText.setText(text + "." + decimalText);
                        inputEditText.setSelection(intLimit);
                        Toast.makeText(mContext, "整数最多为" + intLimit + "位", Toast.LENGTH_SHORT).show();
                    }
                }
                /*
                判断小数是否大于限制位数
               */
                if (!TextUtils.isEmpty(decimalText)) {
                    // With limit 2, "1.234" becomes "1.23" and the cursor goes to the end.
                    if (decimalText.length() > limit) {//超出limit位后截取
                        inputEditText.setText(intText + decimalText.substring(0, limit));
                        inputEditText.setSelection(inputEditText.getText().length());
                        Toast.makeText(mContext, "小数最多为" + limit + "位", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // With no point, "12345" and intLimit 4 becomes "1234".
                if (s.toString().length() > intLimit) {
                    inputEditText.setText(s.toString().substring(0, intLimit));
                    inputEditText.setSelection(inputEditText.getText().length());
                    Toast.makeText(mContext, "整数最多为" + intLimit + "位", Toast.LENGTH_SHORT).show();
                }
            }
            // The listener receives the EditText's current text, read after any setText above.
            if (onWatchListener != null) {
                onWatchListener.onChange(inputEditText.getText().toString());
            }
        } else {//小数点后无数字
            if (s != null) {
                if (!s.toString().contains(".")) {
                    if (s.length() > intLimit) {
                        inputEditText.setText(s.toString().substring(0, intLimit));
                        Toast.makeText(mContext, "整数最多为" + intLimit + "位", Toast.LENGTH_SHORT).show();
                    }
                } else if (s.toString().trim().substring(0).equals(".")) {
                    // "0." holds a point but is not ".", so on the next pass it goes to the else
                    // below and loses its last character, leaving "0".
                    inputEditText.setText("0.");
                } else {
                    // The cut length comes from the EditText's current text, so a point typed at
                    // the end drops: "12." becomes "12".
                    inputEditText.setText(s.toString().substring(0, inputEditText.getText().length() - 1));
                }
                // Runs in all three cases, even when no text was changed.
                inputEditText.setSelection(inputEditText.getText().length());
            }
        }
    }

    /**
     * Receives the EditText text after any trimming in afterTextChanged.
     */
    public interface onWatchListener {
        void onChange(String s);
    }
}
