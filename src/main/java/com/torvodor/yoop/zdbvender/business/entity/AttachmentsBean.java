package com.torvodor.yoop.zdbvender.business.entity;

import java.util.List;

/** Photos attached to a sheet (their addresses without the leading "http"). */
public class AttachmentsBean {
    private List<String> attacphotourls;

    public List<String> getAttacphotourls() {
        return attacphotourls;
    }
}
