/*
 * Carries the fields of one refund record, with no logic beyond getters and setters.
 */
package com.garvebex.app.bean;

public class Refund {
    private String cancel_reason;
    private String id;
    /**
     * re_status is a String and status is an int; they are separate fields, and neither setter
     * touches the other.
     */
    private String re_status;
    private int refundnum;
    private int refundtype;
    private int status;

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    private String batch_no;
    /**
     * successtime is a long, so it can hold values beyond the int range; it reads 0 until set.
     */
    private long successtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRe_status() {
        return re_status;
    }

    public void setRe_status(String re_status) {
        this.re_status = re_status;
    }

    public int getRefundnum() {
        return refundnum;
    }

    public void setRefundnum(int refundnum) {
        this.refundnum = refundnum;
    }

    public int getRefundtype() {
        return refundtype;
    }

    public void setRefundtype(int refundtype) {
        this.refundtype = refundtype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSuccesstime() {
        return successtime;
    }

    public void setSuccesstime(long successtime) {
        this.successtime = successtime;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * amount is a double that reads 0.0 until set, while refundnum and refundtype are ints that
     * read 0.
     */
    private double amount;

}
