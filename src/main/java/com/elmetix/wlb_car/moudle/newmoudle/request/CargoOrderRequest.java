/*
 * Carries an id, type, status, keyword and search period for an order query. Each is set
 * independently and stays null when not set, and the class applies none of them itself.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class CargoOrderRequest {
    private String id;
    private Integer type;
    private Integer status;
    /**
     * Free text, stored unchanged; no trimming is done here.
     */
    private String keyWord;
    private Integer searchPeriod;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Integer getSearchPeriod() {
        return searchPeriod;
    }

    public void setSearchPeriod(Integer searchPeriod) {
        this.searchPeriod = searchPeriod;
    }
}
