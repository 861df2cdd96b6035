/*
 * Carries five string values for one order: two identifiers (orderid and orderno), weight,
 * actual_weight and refund_freight. Each is stored and returned as given, without parsing.
 */
package com.garvebex.app.bean;

public class OrderMsg {

    /**
     * Both weights are text, so comparing actual_weight with weight needs parsing first; for
     * example, "1.5" and "1.50" differ as strings.
     */
    private String actual_weight;
    private String orderid;
    private String orderno;
    private String refund_freight;
    private String weight;

    public String getActual_weight() {
        return actual_weight;
    }

    public void setActual_weight(String actual_weight) {
        this.actual_weight = actual_weight;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getRefund_freight() {
        return refund_freight;
    }

    public void setRefund_freight(String refund_freight) {
        this.refund_freight = refund_freight;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
