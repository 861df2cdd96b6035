/*
 * Holds address, alipay, avatar, birth_day, nickname and sex strings for one profile; the
 * accessors read and write fields directly, with no format checks.
 */
package com.garvebex.app.service.bean.user;

public class PersonalInfo {

    private String address;
    private String alipay;
    private String avatar;
    /**
     * birth_day is kept as text, so date handling needs parsing and must cope with null or
     * unexpected formats.
     */
    private String birth_day;
    private String nickname;
    /**
     * sex is a raw string; nothing here limits it to a set of values.
     */
    private String sex;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
