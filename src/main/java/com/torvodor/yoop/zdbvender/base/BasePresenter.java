package com.torvodor.yoop.zdbvender.base;

/** Marks a presenter. */
public interface BasePresenter {
}
