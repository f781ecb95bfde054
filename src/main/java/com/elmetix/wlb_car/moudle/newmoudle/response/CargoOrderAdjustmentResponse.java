/*
 * Pairs an initial amount with an adjusted amount, plus a reason text and a list of URL strings.
 * All are plain fields with direct getters and setters, and nothing relates the two amounts.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.math.BigDecimal;
import java.util.List;

public class CargoOrderAdjustmentResponse {
    private BigDecimal initialAmount;
    private BigDecimal amount;
    private String reason;
    /**
     * The list reference is stored as given, so the caller and this object share the same list,
     * and it is null if never set.
     */
    private List<String> urlList;

    public BigDecimal getInitialAmount() {
        return initialAmount;
    }

    public void setInitialAmount(BigDecimal initialAmount) {
        this.initialAmount = initialAmount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
