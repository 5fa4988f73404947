/*
 * Holds a sign report as four integer counts and a list of store rows, each with a name and a
 * visit time. All of it is plain state behind getters and setters. The counts are stored on their
 * own, so none of them is checked against the size of items.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QuerySignReportResponse extends YoopResponse {
    private int taskNum;
    private int unplanNum;
    private int unvisitNum;
    private int visitNum;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace it
     * without the setter; it is null until set.
     */
    List<VisitCusDto> items;

    public List<VisitCusDto> getItems() {
        return items;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public int getUnplanNum() {
        return unplanNum;
    }

    public int getUnvisitNum() {
        return unvisitNum;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setItems(List<VisitCusDto> items) {
        this.items = items;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public void setUnplanNum(int unplanNum) {
        this.unplanNum = unplanNum;
    }

    public void setUnvisitNum(int unvisitNum) {
        this.unvisitNum = unvisitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    /**
     * visitTime is kept as a String, so it is neither parsed nor checked for format here.
     */
    public static class VisitCusDto {
        private String storeName;
        private String visitTime;

        public String getStoreName() {
            return storeName;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }
    }


}
