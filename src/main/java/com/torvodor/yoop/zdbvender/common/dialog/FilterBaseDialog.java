package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;

/**
 * A filter dialog that hands back what was picked: the picked entries and the picked position,
 * or null and -1 when the filter was cleared.
 */
public class FilterBaseDialog extends Dialog {
    protected final BackResultLister backResultLister;

    public interface BackResultLister {
        void backResult(ArrayList<?> list, int pos);
    }

    public FilterBaseDialog(Context context, int themeResId, BackResultLister backResultLister) {
        super(context, themeResId);
        this.backResultLister = backResultLister;
    }
}
