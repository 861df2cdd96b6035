/*
 * Holds one postal address as text fields. Province, city and county each appear twice, once as a
 * plain field and once as a name field, alongside contact and postcode data. A single boolean,
 * checkBox, backs two views of the same flag: isCheckBox/setCheckBox as a boolean, and
 * getIsdefault/setIsdefault as 1 or 0. Because the class is Serializable, an instance can be
 * written whole into a Bundle or stream.
 */
package com.garvebex.app.service.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing a field changes it, and older serialized copies can no longer be read back.
 */
public class ModelAddress implements Serializable {

    private String address;
    private String address_id;
    private String city;
    private String city_name;
    private String county;
    private String county_name;
    private String mobile;
    private String phone;
    private String postcode;
    private String prov_name;
    private String province;
    private String truename;
    /**
     * Shared by both flag accessor pairs, so whichever setter ran last decides what both getters
     * return.
     */
    private boolean checkBox;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getProv_name() {
        return prov_name;
    }

    public void setProv_name(String prov_name) {
        this.prov_name = prov_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    /**
     * The default flag under the name the address list's adapter writes; checkBox is the same flag.
     */
    public int getIsdefault() {
        // For example, setCheckBox(true) makes this return 1, and setCheckBox(false) makes it
        // return 0.
        return checkBox ? 1 : 0;
    }

    public void setIsdefault(int isdefault) {
        // Only exactly 1 sets the flag. setIsdefault(1) gives true, while 0, 2 or -1 all give
        // false, and a later getIsdefault then returns 0.
        this.checkBox = isdefault == 1;
    }
}
