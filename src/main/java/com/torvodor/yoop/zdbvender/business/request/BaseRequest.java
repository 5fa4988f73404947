package com.torvodor.yoop.zdbvender.business.request;

/** A request that names its relative endpoint. */
public abstract class BaseRequest {
    public abstract String getUrl();
}
