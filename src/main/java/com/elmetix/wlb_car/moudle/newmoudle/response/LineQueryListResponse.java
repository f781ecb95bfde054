/*
 * Pairs a message string with a list of line rows. The two are set separately, so either may be
 * null while the other holds data.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.List;

public class LineQueryListResponse {
    private String message;
    private List<LineQueryResponse> lineQueryList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<LineQueryResponse> getLineQueryList() {
        return lineQueryList;
    }

    public void setLineQueryList(List<LineQueryResponse> lineQueryList) {
        this.lineQueryList = lineQueryList;
    }
}
