package com.torvodor.yoop.zdbvender.business.login;

import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.User;

/**
 * 登录会话：当前业务员
 */
public class Session {
    private static final Session INSTANCE = new Session();
    private User user;
    private MapBean mapBean;

    public static Session instance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public MapBean getMapBean() {
        return mapBean;
    }

    public void setMapBean(MapBean mapBean) {
        this.mapBean = mapBean;
    }
}
