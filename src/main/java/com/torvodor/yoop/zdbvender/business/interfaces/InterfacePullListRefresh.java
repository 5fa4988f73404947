/*
 * Single refresh callback given an int item and the AdapterView click listener to use.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.widget.AdapterView;

public interface InterfacePullListRefresh {
    void doRefresh(int item, AdapterView.OnItemClickListener onItemClickListener);
}
