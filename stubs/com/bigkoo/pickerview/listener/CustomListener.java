/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): hands the caller's custom picker layout over once inflated. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
