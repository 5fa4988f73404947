package com.torvodor.yoop.zdbvender.storage.db;

import android.content.Context;

import com.torvodor.yoop.zdbvender.TempletApplication;

import framework.utils.DbUtils;

/**
 * 本地数据库（消息等）的唯一入口
 */
public class DBOperator {
    private static final String DB_NAME = "vender.db";
    private static DbUtils instance;
    private static Context owner;

    public static synchronized DbUtils instance() {
        Context app = TempletApplication.getInstance();
        if (instance == null || owner != app) {
            instance = DbUtils.create(app, DB_NAME);
            owner = app;
        }
        return instance;
    }
}
