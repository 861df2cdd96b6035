/*
 * Groups invitation data: two coupon objects, an image link, a count, a points value and a code.
 * The accessors pass references straight through, so a coupon fetched here and changed elsewhere
 * also changes what this holder returns.
 */
package com.garvebex.app.service.bean.user;

import com.garvebex.app.bean.InviteCoupon;
import com.garvebex.app.bean.RegisterCoupon;

public class InvitationInfo {

    /**
     * Coupon references are assigned as given, not copied; null is accepted and returned
     * unchanged.
     */
    private RegisterCoupon registercoupon;
    private InviteCoupon invitecoupon;
    private String img_url;
    /**
     * The count and points are kept as strings, and nothing here parses or checks them, so
     * non-numeric text passes through.
     */
    private String invitation_num;
    private String integral;
    private String invitation_code;

    public RegisterCoupon getRegistercoupon() {
        return registercoupon;
    }

    public void setRegistercoupon(RegisterCoupon registercoupon) {
        this.registercoupon = registercoupon;
    }

    public InviteCoupon getInvitecoupon() {
        return invitecoupon;
    }

    public void setInvitecoupon(InviteCoupon invitecoupon) {
        this.invitecoupon = invitecoupon;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getInvitation_num() {
        return invitation_num;
    }

    public void setInvitation_num(String invitation_num) {
        this.invitation_num = invitation_num;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }
}
