/*
 * Holds a contract record as plain mutable fields, read and written through getters and setters
 * with no logic between them.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An order's transport contract: status (CargoContractStatusEnum), freight, terms, who created it.
 */
public class CargoContractResponse {
    private String id;
    /**
     * This is a primitive int, so a status that was never set reads as 0. It cannot be told apart
     * from a real status of 0.
     */
    private int status;
    /**
     * Money is kept as BigDecimal, so the amount keeps its exact decimal digits. It stays null
     * until a freight is set.
     */
    private BigDecimal freight;
    private String memo;
    private String createUserId;
    private Date gmtCreate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
