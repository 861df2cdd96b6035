/*
 * Groups a Balance, a Goods entry, a qq string and a Refunds object into one mutable holder whose
 * accessors only read and write those references. Goods is a static nested class, so it can be
 * built without a ModelRefund, and it pairs an int refundstatus with a cancel_reason string.
 */
package com.garvebex.app.service.bean.order;

public class ModelRefund {

    private Balance balance;
    private Goods goods;
    private String qq;
    private Refunds refund;

    public Balance getBalance() {
        return balance;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public Refunds getRefund() {
        return refund;
    }

    public void setRefund(Refunds refund) {
        this.refund = refund;
    }

    public static class Goods {

        /**
         * Defaults to 0 until setRefundstatus is called, so an unset value reads as 0.
         */
        private int refundstatus;
        private String cancel_reason;

        public int getRefundstatus() {
            return refundstatus;
        }

        public void setRefundstatus(int refundstatus) {
            this.refundstatus = refundstatus;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }
    }
}
