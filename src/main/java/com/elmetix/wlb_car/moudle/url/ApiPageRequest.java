package com.elmetix.wlb_car.moudle.url;

/**
 * The body of a list call: the page wanted (from 1), its size, and the filter under "data".
 */
public class ApiPageRequest<T> {
    private int pageNum;
    private int pageSize;
    private T data;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
