/*
 * Holds one refund record: id, payment channel code, refund transaction number, amount, sequence
 * number, status code, success time and a separate failure status string. getDefray is the one
 * derived accessor, and it maps the channel code to a display label.
 */
package com.garvebex.app.service.bean.order;

import java.io.Serializable;

public class Refunds implements Serializable { // 退款明细

    private String id;// (string, optional): 退款ID ,
    private int refundtype; // (integer, optional): 支付方式（1支付宝2微信） ,
    private String batch_no; // (string, optional): 支付宝退款交易号 ,
    private double amount; // (number, optional): 退款金额 ,
    private int refundnum; // (integer, optional): 第y笔退款 ,
    private int status; // (integer, optional): 退款状态（1正在申请退款2申请退款失败3申请退款成功正在退款4退款成功） ,
    private String successtime; // (string, optional): 退款时间
    /**
     * A string kept apart from the int status; nothing here relates the two or updates one from
     * the other.
     */
    private String re_status; // 退款申请失败状态

    public String getRe_status() {
        return re_status;
    }

    public void setRe_status(String re_status) {
        this.re_status = re_status;
    }

    /**
     * Returns "支付宝" only when refundtype is 1. Every other value, including 2, the unset default
     * 0, or any unexpected code, gets "微信".
     */
    public String getDefray() {
        if (refundtype == 1){
            return "支付宝";
        }else {
            return "微信";
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRefundtype() {
        return refundtype;
    }

    public void setRefundtype(int refundtype) {
        this.refundtype = refundtype;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getRefundnum() {
        return refundnum;
    }

    public void setRefundnum(int refundnum) {
        this.refundnum = refundnum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSuccesstime() {
        return successtime;
    }

    public void setSuccesstime(String successtime) {
        this.successtime = successtime;
    }
}
