package com.torvodor.yoop.zdbvender.business.promapply.bean;

import java.io.Serializable;

/**
 * A choice of a promotion application: a promotion type (kind "type", e.g. 特价), a rule of a type
 * (kind "rule", typeid the type's id) or a goods range (kind "range": 单品, 品牌, 品类, 系列).
 */
public class PromTypeBean implements Serializable {
    private int id;
    private String name;
    private String kind;
    private int typeid;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKind() {
        return kind;
    }

    public int getTypeid() {
        return typeid;
    }
}
