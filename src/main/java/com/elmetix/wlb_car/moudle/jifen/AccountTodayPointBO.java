/*
 * Flattens today's figures into one int total plus eight tasks. Each task is spread over three
 * fields that share a prefix: an Integer points value, an int times count and an int maximum, the
 * same shape GetJiFen holds per task. The points are boxed and may be null, while times and
 * maximums are primitives that read as 0 when unset. No method here relates the total to the task
 * figures; the getters and setters only store and return each value.
 */
package com.elmetix.wlb_car.moudle.jifen;

/** Today's points and, per task, the points, times done and daily cap. */
public class AccountTodayPointBO {
    /**
     * Today's total as received; it is not summed from the task fields.
     */
    private int points;
    /**
     * Boxed, so null when absent; unboxing it into an int without a check throws
     * NullPointerException, and the same holds for every other task's points field.
     */
    private Integer perfectAccountPoints;
    /**
     * Times done today; 0 both when unset and when the task was not done.
     */
    private int perfectAccountTimes;
    /**
     * Cap for the times above: times 1 with a max of 1 means the limit is reached, while times 0
     * with a max of 1 means the task can still be done.
     */
    private int maxPerfectAccountTimes;
    private Integer perfectVehiclePoints;
    private int perfectVehicleTimes;
    private int maxPerfectVehicleTimes;
    /**
     * Each later task follows the same pattern of three fields: points, times done and the cap for
     * those times.
     */
    private Integer bindBankCardPoints;
    private int bindBankCardTimes;
    private int maxBindBankCardTimes;
    private Integer rechargePoints;
    private int rechargeTimes;
    private int maxRechargeTimes;
    /**
     * Sign-in task fields; nothing here ties them to the signIn flag of AccountPointDetailsBO.
     */
    private Integer signInPoints;
    private int signInTimes;
    private int maxSignInTimes;
    private Integer onlineTransactionPoints;
    private int onlineTransactionTimes;
    private int maxOnlineTransactionTimes;
    private Integer commentPoints;
    private int commentTimes;
    private int maxCommentTimes;
    /**
     * Line-contact task fields, the last of the eight groups.
     */
    private Integer contactLinePoints;
    private int contactLineTimes;
    private int maxContactLineTimes;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Returns the stored Integer itself, possibly null, not a defaulted 0.
     */
    public Integer getPerfectAccountPoints() {
        return perfectAccountPoints;
    }

    public void setPerfectAccountPoints(Integer perfectAccountPoints) {
        this.perfectAccountPoints = perfectAccountPoints;
    }

    public int getPerfectAccountTimes() {
        return perfectAccountTimes;
    }

    public void setPerfectAccountTimes(int perfectAccountTimes) {
        this.perfectAccountTimes = perfectAccountTimes;
    }

    /**
     * Returns 0 when never set, since the field is a primitive.
     */
    public int getMaxPerfectAccountTimes() {
        return maxPerfectAccountTimes;
    }

    public void setMaxPerfectAccountTimes(int maxPerfectAccountTimes) {
        this.maxPerfectAccountTimes = maxPerfectAccountTimes;
    }

    public Integer getPerfectVehiclePoints() {
        return perfectVehiclePoints;
    }

    public void setPerfectVehiclePoints(Integer perfectVehiclePoints) {
        this.perfectVehiclePoints = perfectVehiclePoints;
    }

    public int getPerfectVehicleTimes() {
        return perfectVehicleTimes;
    }

    public void setPerfectVehicleTimes(int perfectVehicleTimes) {
        this.perfectVehicleTimes = perfectVehicleTimes;
    }

    public int getMaxPerfectVehicleTimes() {
        return maxPerfectVehicleTimes;
    }

    public void setMaxPerfectVehicleTimes(int maxPerfectVehicleTimes) {
        this.maxPerfectVehicleTimes = maxPerfectVehicleTimes;
    }

    public Integer getBindBankCardPoints() {
        return bindBankCardPoints;
    }

    public void setBindBankCardPoints(Integer bindBankCardPoints) {
        this.bindBankCardPoints = bindBankCardPoints;
    }

    public int getBindBankCardTimes() {
        return bindBankCardTimes;
    }

    public void setBindBankCardTimes(int bindBankCardTimes) {
        this.bindBankCardTimes = bindBankCardTimes;
    }

    public int getMaxBindBankCardTimes() {
        return maxBindBankCardTimes;
    }

    public void setMaxBindBankCardTimes(int maxBindBankCardTimes) {
        this.maxBindBankCardTimes = maxBindBankCardTimes;
    }

    public Integer getRechargePoints() {
        return rechargePoints;
    }

    public void setRechargePoints(Integer rechargePoints) {
        this.rechargePoints = rechargePoints;
    }

    public int getRechargeTimes() {
        return rechargeTimes;
    }

    public void setRechargeTimes(int rechargeTimes) {
        this.rechargeTimes = rechargeTimes;
    }

    public int getMaxRechargeTimes() {
        return maxRechargeTimes;
    }

    public void setMaxRechargeTimes(int maxRechargeTimes) {
        this.maxRechargeTimes = maxRechargeTimes;
    }

    /**
     * May return null, like the other task points getters.
     */
    public Integer getSignInPoints() {
        return signInPoints;
    }

    public void setSignInPoints(Integer signInPoints) {
        this.signInPoints = signInPoints;
    }

    public int getSignInTimes() {
        return signInTimes;
    }

    public void setSignInTimes(int signInTimes) {
        this.signInTimes = signInTimes;
    }

    public int getMaxSignInTimes() {
        return maxSignInTimes;
    }

    public void setMaxSignInTimes(int maxSignInTimes) {
        this.maxSignInTimes = maxSignInTimes;
    }

    public Integer getOnlineTransactionPoints() {
        return onlineTransactionPoints;
    }

    public void setOnlineTransactionPoints(Integer onlineTransactionPoints) {
        this.onlineTransactionPoints = onlineTransactionPoints;
    }

    public int getOnlineTransactionTimes() {
        return onlineTransactionTimes;
    }

    public void setOnlineTransactionTimes(int onlineTransactionTimes) {
        this.onlineTransactionTimes = onlineTransactionTimes;
    }

    public int getMaxOnlineTransactionTimes() {
        return maxOnlineTransactionTimes;
    }

    public void setMaxOnlineTransactionTimes(int maxOnlineTransactionTimes) {
        this.maxOnlineTransactionTimes = maxOnlineTransactionTimes;
    }

    public Integer getCommentPoints() {
        return commentPoints;
    }

    public void setCommentPoints(Integer commentPoints) {
        this.commentPoints = commentPoints;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public int getMaxCommentTimes() {
        return maxCommentTimes;
    }

    public void setMaxCommentTimes(int maxCommentTimes) {
        this.maxCommentTimes = maxCommentTimes;
    }

    public Integer getContactLinePoints() {
        return contactLinePoints;
    }

    public void setContactLinePoints(Integer contactLinePoints) {
        this.contactLinePoints = contactLinePoints;
    }

    public int getContactLineTimes() {
        return contactLineTimes;
    }

    public void setContactLineTimes(int contactLineTimes) {
        this.contactLineTimes = contactLineTimes;
    }

    /**
     * Last of the eight caps; like the others it reads 0 when unset.
     */
    public int getMaxContactLineTimes() {
        return maxContactLineTimes;
    }

    /**
     * Only stores the value; nothing checks it against contactLineTimes.
     */
    public void setMaxContactLineTimes(int maxContactLineTimes) {
        this.maxContactLineTimes = maxContactLineTimes;
    }
}
