/*
 * Request payload that reports a free-text message together with the device model, the app version
 * and the device kind; getMsgId tags it "uploadexcepmsg".
 */
package com.torvodor.ypb.proto.common.request;

import com.lib.proto.YoopRequest;

public class ModifyRequest extends YoopRequest {
    /**
     * Free text with no length limit in this class; it is stored exactly as set.
     */
    private String msg;

    private String model;
    /**
     * A String, as in CheckVersionRequest.
     */
    private String version;
    //1.安卓 2 苹果
    private int device;

    /**
     * Returns 0 when setDevice is never called, a value outside the 1/2 scheme given in the field
     * note.
     */
    public int getDevice() {
        return device;
    }

    public String getModel() {
        return model;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String getMsgId() {
        return "uploadexcepmsg";
    }

    public String getVersion() {
        return version;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
