package com.torvodor.yoop.zdbvender.business.cx.common.model;

/** The car stock a user of an enterprise chose last (kept as JSON in the preference "carstore_data"). */
public class CarStoreUserBean {
    private int eId;
    private int uesrId;
    private int carStoreId;
    private String carStoreName;

    public int geteId() {
        return eId;
    }

    public void seteId(int eId) {
        this.eId = eId;
    }

    public int getUesrId() {
        return uesrId;
    }

    public void setUesrId(int uesrId) {
        this.uesrId = uesrId;
    }

    public int getCarStoreId() {
        return carStoreId;
    }

    public void setCarStoreId(int carStoreId) {
        this.carStoreId = carStoreId;
    }

    public void setCarStoreName(String carStoreName) {
        this.carStoreName = carStoreName;
    }
}
