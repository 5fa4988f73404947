/*
 * Request payload carrying a real name, an e-mail address, a mobile number and picture data, all
 * as Strings; getMsgId tags it "modifyuserinfo". Fields that are not set stay null.
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class ModifyUserInfoRequest extends YoopRequest {
    private String realName;
    private String email;
    private String mobilePhone;
    /**
     * The picture is carried as a String, so binary image bytes have to be turned into text before
     * they are passed to setPicData.
     */
    private String picData;

    public String getEmail() {
        return email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    @Override
    public String getMsgId() {
        return "modifyuserinfo";
    }

    public String getPicData() {
        return picData;
    }

    public String getRealName() {
        return realName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPicData(String picData) {
        this.picData = picData;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
