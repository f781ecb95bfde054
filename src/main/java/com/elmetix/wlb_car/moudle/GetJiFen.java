/*
 * Holds one task as four ints; the empty constructor leaves all of them at zero, and the full one
 * sets them in field order.
 */
package com.elmetix.wlb_car.moudle;

/** One points task: type code, points, times done today and the daily cap. */
public class GetJiFen {
    private int type;
    private int jifen;
    private int count;
    private int maxCount;

    public GetJiFen() {
    }

    /**
     * For example, new GetJiFen(t, 10, 1, 3) describes a task worth 10 points, done once today out
     * of a daily cap of three.
     */
    public GetJiFen(int type, int jifen, int count, int maxCount) {
        this.type = type;
        this.jifen = jifen;
        this.count = count;
        this.maxCount = maxCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
