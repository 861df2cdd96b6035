/*
 * Four int order counts, order_sharin plus effective-order counts keyed dg, jd and pdd, held as
 * the cumulative field of NewShareBuyBean. Each count defaults to 0 when not set.
 */
package com.garvebex.app.bean;

public class OrderCountBean {

    /**
     * order_sharin : 1
     * dg_effective_order : 1
     * jd_effective_order : 0
     * pdd_effective_order : 6
     */

    private int order_sharin;
    /**
     * The three effective-order counts are separate and nothing here sums them; in the sample, 1,
     * 0 and 6 total 7 only if a caller adds them.
     */
    private int dg_effective_order;
    private int jd_effective_order;
    private int pdd_effective_order;

    public int getOrder_sharin() {
        return order_sharin;
    }

    public void setOrder_sharin(int order_sharin) {
        this.order_sharin = order_sharin;
    }

    public int getDg_effective_order() {
        return dg_effective_order;
    }

    public void setDg_effective_order(int dg_effective_order) {
        this.dg_effective_order = dg_effective_order;
    }

    public int getJd_effective_order() {
        return jd_effective_order;
    }

    public void setJd_effective_order(int jd_effective_order) {
        this.jd_effective_order = jd_effective_order;
    }

    public int getPdd_effective_order() {
        return pdd_effective_order;
    }

    public void setPdd_effective_order(int pdd_effective_order) {
        this.pdd_effective_order = pdd_effective_order;
    }
}
