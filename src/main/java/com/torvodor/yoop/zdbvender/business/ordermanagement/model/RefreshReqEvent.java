package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

/** EventBus 事件：请列表页重新加载 */
public class RefreshReqEvent {
    private final boolean refresh;

    public RefreshReqEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
