package com.torvodor.yoop.zdbvender.sqlite.oprationrecord;

/**
 * 一种操作的使用记录（表 t_opration_record）：最近时间、类型、次数、路径
 */
public class OprationRecordBean {
    private String recordtime;
    private String recordtype;
    private int frequency;
    private String path;

    public OprationRecordBean(String recordtime, String recordtype, int frequency, String path) {
        this.recordtime = recordtime;
        this.recordtype = recordtype;
        this.frequency = frequency;
        this.path = path;
    }
}
