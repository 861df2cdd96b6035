/*
 * Wrapper holding a single CouponBean under coupon, null until set.
 */
package com.garvebex.app.service.bean.detail;

public class CouponData {
    private CouponBean coupon ;

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }
}
