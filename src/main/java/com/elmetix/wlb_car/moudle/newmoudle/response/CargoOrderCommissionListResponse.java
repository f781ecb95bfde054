/*
 * Groups a from-to Date range, a total amount and a list of CargoOrderCommissionResponse rows,
 * each behind a direct getter and setter.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class CargoOrderCommissionListResponse {
    private Date from;
    private Date to;
    /**
     * amount is stored on its own and nothing here sums the list. It agrees with the rows only if
     * the builder makes it so.
     */
    private BigDecimal amount;
    /**
     * The list reference is kept as given, so it may be null or shared with the caller.
     */
    private List<CargoOrderCommissionResponse> list;

    public Date getFrom() {
        return from;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public Date getTo() {
        return to;
    }

    public void setTo(Date to) {
        this.to = to;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public List<CargoOrderCommissionResponse> getList() {
        return list;
    }

    public void setList(List<CargoOrderCommissionResponse> list) {
        this.list = list;
    }
}
