// Stands in for the maker's library com.lib.proto (no registry serves it): base of every Yoop response.
package com.lib.proto;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

/**
 * The reply body is a JSON object: retCode (0 success, -1 failure) and message beside the
 * response's own fields, named as the Java fields.
 */
public class YoopResponse {
    private int retCode;
    private String message;

    /**
     * Fills this object's fields from the reply body.
     */
    public void splitProto(String body) {
        final YoopResponse self = this;
        new GsonBuilder().registerTypeAdapter(getClass(), new InstanceCreator<YoopResponse>() {
            @Override
            public YoopResponse createInstance(Type type) {
                return self;
            }
        }).create().fromJson(body, getClass());
    }

    public boolean isSuccess() {
        return retCode == 0;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getMessage() {
        return message;
    }
}
