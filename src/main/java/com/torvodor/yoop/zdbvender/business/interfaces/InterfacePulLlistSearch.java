/*
 * Single search callback that receives the PullToRefreshListView to act on plus an int TIMES
 * argument.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public interface InterfacePulLlistSearch {
    void doSeach(PullToRefreshListView pullListView,int TIMES);
}
