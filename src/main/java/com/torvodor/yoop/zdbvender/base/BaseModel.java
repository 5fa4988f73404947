package com.torvodor.yoop.zdbvender.base;

/** A data layer whose pending calls can be dropped. */
public interface BaseModel {
    void cancel();
}
