/*
 * Holds one login reply as plain fields: a top-level status code, two free-text strings and a
 * nested user record, each reached through a getter and setter that store or return the field
 * unchanged. The Gson annotation on one field shows the class is meant to be filled from JSON by
 * Gson. Under Gson's default naming, each JSON key binds to the field of exactly the same name,
 * and keys with no matching field are dropped. No method checks, converts or validates anything,
 * so callers see what the JSON carried, and null or 0 wherever a key was absent.
 */
package com.garvebex.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled field
 * by field afterwards; nothing stops a caller from holding a half-filled object.
 */
public class TaobaoLoginBean {

    /**
     * Typed as String, so a JSON string is stored as is and a JSON number is kept as its text; an
     * object or array under this key makes Gson's parse fail instead of being stored.
     */
    private String data;
    private String info;
    /**
     * A primitive int, so an absent or null status key leaves 0, which callers cannot tell apart
     * from a sent 0; test it against the codes you expect rather than for presence.
     */
    private int status;

    /**
     * Stays null when the reply has no user key or a JSON null there, so check it before reading
     * any user field.
     */
    private UserBean user;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested type, so a UserBean can be created and held without any enclosing
     * TaobaoLoginBean instance, which is how the user field above gets filled.
     */
    public static class UserBean {
        /**
         * The id is a String, not a number, so comparisons must use equals; two equal ids parsed
         * from separate replies are different objects.
         */
        private String id;
        private String username;
        private String sex;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * The accessors come before the fields they read. Java resolves field names across the
         * whole class body, so the declaration order below has no effect on these methods or on
         * Gson's binding.
         */
        public String getStrong() {
            return strong;
        }

        public void setStrong(String strong) {
            this.strong = strong;
        }



        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getUphonetime() {
            return uphonetime;
        }

        public void setUphonetime(String uphonetime) {
            this.uphonetime = uphonetime;
        }

        public String getUemailtime() {
            return uemailtime;
        }

        public void setUemailtime(String uemailtime) {
            this.uemailtime = uemailtime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getLastlogin() {
            return lastlogin;
        }

        public void setLastlogin(String lastlogin) {
            this.lastlogin = lastlogin;
        }

        public String getLastloginymd() {
            return lastloginymd;
        }

        public void setLastloginymd(String lastloginymd) {
            this.lastloginymd = lastloginymd;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRegtype() {
            return regtype;
        }

        public void setRegtype(String regtype) {
            this.regtype = regtype;
        }
        public String getOauthtype() {
            return oauthtype;
        }

        public void setOauthtype(String oauthtype) {
            this.oauthtype = oauthtype;
        }

        public String getRegymd() {
            return regymd;
        }

        public void setRegymd(String regymd) {
            this.regymd = regymd;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public String getUserlastip() {
            return userlastip;
        }

        public void setUserlastip(String userlastip) {
            this.userlastip = userlastip;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarversion() {
            return avatarversion;
        }

        public void setAvatarversion(String avatarversion) {
            this.avatarversion = avatarversion;
        }

        /**
         * Unlike the outer class's int status, this one is a String, so a value such as 1 arrives
         * as the text "1" and must be parsed or compared as a string.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns the raw text, and turning it into a number is left to callers. Integer.parseInt
         * would throw NumberFormatException on null, on empty text, or on a decimal such as
         * "12.5".
         */
        public String getCoins() {
            return coins;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public String getContribution() {
            return contribution;
        }

        public void setContribution(String contribution) {
            this.contribution = contribution;
        }

        public String getEmailcomfirm() {
            return emailcomfirm;
        }

        public void setEmailcomfirm(String emailcomfirm) {
            this.emailcomfirm = emailcomfirm;
        }

        public String getPhonecomfirm() {
            return phonecomfirm;
        }

        public void setPhonecomfirm(String phonecomfirm) {
            this.phonecomfirm = phonecomfirm;
        }

        public String getEverydayemail() {
            return everydayemail;
        }

        public void setEverydayemail(String everydayemail) {
            this.everydayemail = everydayemail;
        }

        public String getPreviewemail() {
            return previewemail;
        }

        public void setPreviewemail(String previewemail) {
            this.previewemail = previewemail;
        }

        public String getIseditor() {
            return iseditor;
        }

        public void setIseditor(String iseditor) {
            this.iseditor = iseditor;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDisabledays() {
            return disabledays;
        }

        public void setDisabledays(String disabledays) {
            this.disabledays = disabledays;
        }

        public String getExtra() {
            return extra;
        }


        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getBirth_day() {
            return birth_day;
        }

        public void setBirth_day(String birth_day) {
            this.birth_day = birth_day;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * One of only two int fields in UserBean, the other being isSign, so it reads 0 when its
         * key is absent instead of null.
         */
        public int getSigntimes() {
            return signtimes;
        }

        public void setSigntimes(int signtimes) {
            this.signtimes = signtimes;
        }

        /**
         * Field block for the accessors above. Each field is private and reached only through its
         * getter and setter. Under Gson's default naming, each field name, with its exact spelling
         * and underscores, is the JSON key it binds to, so renaming a field silently stops it from
         * being filled.
         */
        private String strong;
        private String telphone;
        private String uphonetime;
        private String uemailtime;
        private String createtime;
        private String updatetime;
        private String lastlogin;
        private String lastloginymd;
        private String nickname;
        private String regtype;
        private String oauthtype;
        private String regymd;
        private String devicetype;
        private String userlastip;
        private String avatar;
        private String avatarversion;
        private String status;
        private String address;
        private String description;
        private String coins;
        private String contribution;
        private String phonecomfirm;
        private String emailcomfirm;
        private String everydayemail;
        private String previewemail;
        private String iseditor;
        private String remark;
        private String disabledays;
        private String extra;
        private String birth_day;
        private String alipay;
        private String photo;
        private int signtimes;
        /**
         * A JSON key starting with a digit cannot be a Java identifier, so the field has a legal
         * name and this annotation binds it to the key "3cm". Without the annotation, no key would
         * match the field's own name and it would stay unfilled.
         */
        @SerializedName("3cm")
        private String _$3cm;
        private String ecm;
        private String dressm;
        private String makeupm;
        private String lifem;
        /**
         * This accessor pair sits between field declarations; its field is declared just below and
         * behaves like any other String field here.
         */
        public String getFoodm() {
            return foodm;
        }

        public void setFoodm(String foodm) {
            this.foodm = foodm;
        }

        private String foodm;
        private String mbm;
        private String bookm;
        private String clockm;
        private String carm;
        private String sundrym;
        private String showdanm;
        private String waterm;
        private String signm;
        /**
         * The count-style fields in this run are Strings, so an empty string and "0" are distinct
         * values, and an absent key gives null rather than either.
         */
        private String signcount;
        private String updatecounttime;
        private String commentcount;
        private String favoritecount;
        private String showdancount;
        private String linkcount;
        private String fancount;
        private String followcount;
        private String reportcount;
        private String totallevel;
        private String copper;
        private String gold;
        private String addcoinitem;
        private String provice_region_id;
        private String city_region_id;
        private String deneyjb;

        /**
         * baoliaoNum and fansNum use camel case while most neighbours are lower case or
         * underscored. Gson matches keys exactly, so the reply must use the same mixed-case
         * spelling for these to be filled.
         */
        public String getBaoliaoNum() {
            return baoliaoNum;
        }

        public void setBaoliaoNum(String baoliaoNum) {
            this.baoliaoNum = baoliaoNum;
        }

        public String getFansNum() {
            return fansNum;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        /**
         * isSign is an int, so an absent key gives 0; a caller cannot tell from this getter
         * whether the reply actually sent 0.
         */
        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        private String extrajb;
        private String invitation_code;
        private String img_url;
        private String promotion_source;
        private String baoliaoNum;
        private String fansNum;
        private int isSign;

        /**
         * The remaining accessor pairs for the fields declared above follow from here; each one
         * returns or replaces the stored reference with no defaulting, trimming or parsing.
         */
        public String getLifem() {
            return lifem;
        }

        public void setLifem(String lifem) {
            this.lifem = lifem;
        }

        public String getMbm() {
            return mbm;
        }

        public void setMbm(String mbm) {
            this.mbm = mbm;
        }

        public String getBookm() {
            return bookm;
        }

        public void setBookm(String bookm) {
            this.bookm = bookm;
        }

        public String getClockm() {
            return clockm;
        }

        public void setClockm(String clockm) {
            this.clockm = clockm;
        }

        public String getCarm() {
            return carm;
        }

        public void setCarm(String carm) {
            this.carm = carm;
        }

        public String getSundrym() {
            return sundrym;
        }

        public void setSundrym(String sundrym) {
            this.sundrym = sundrym;
        }

        public String getShowdanm() {
            return showdanm;
        }

        public void setShowdanm(String showdanm) {
            this.showdanm = showdanm;
        }

        public String getWaterm() {
            return waterm;
        }

        public void setWaterm(String waterm) {
            this.waterm = waterm;
        }

        public String getSignm() {
            return signm;
        }

        public void setSignm(String signm) {
            this.signm = signm;
        }

        public String getSigncount() {
            return signcount;
        }

        public void setSigncount(String signcount) {
            this.signcount = signcount;
        }

        public String getUpdatecounttime() {
            return updatecounttime;
        }

        public void setUpdatecounttime(String updatecounttime) {
            this.updatecounttime = updatecounttime;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getFavoritecount() {
            return favoritecount;
        }

        public void setFavoritecount(String favoritecount) {
            this.favoritecount = favoritecount;
        }

        public String getShowdancount() {
            return showdancount;
        }

        public void setShowdancount(String showdancount) {
            this.showdancount = showdancount;
        }

        public String getLinkcount() {
            return linkcount;
        }

        public void setLinkcount(String linkcount) {
            this.linkcount = linkcount;
        }

        public String getFancount() {
            return fancount;
        }

        public void setFancount(String fancount) {
            this.fancount = fancount;
        }

        public String getFollowcount() {
            return followcount;
        }

        public void setFollowcount(String followcount) {
            this.followcount = followcount;
        }

        public String getReportcount() {
            return reportcount;
        }

        public void setReportcount(String reportcount) {
            this.reportcount = reportcount;
        }

        public String getTotallevel() {
            return totallevel;
        }

        public void setTotallevel(String totallevel) {
            this.totallevel = totallevel;
        }

        public String getCopper() {
            return copper;
        }

        public void setCopper(String copper) {
            this.copper = copper;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getAddcoinitem() {
            return addcoinitem;
        }

        public void setAddcoinitem(String addcoinitem) {
            this.addcoinitem = addcoinitem;
        }

        public String getProvice_region_id() {
            return provice_region_id;
        }

        public void setProvice_region_id(String provice_region_id) {
            this.provice_region_id = provice_region_id;
        }

        public String getCity_region_id() {
            return city_region_id;
        }

        public void setCity_region_id(String city_region_id) {
            this.city_region_id = city_region_id;
        }

        public String getDeneyjb() {
            return deneyjb;
        }

        public void setDeneyjb(String deneyjb) {
            this.deneyjb = deneyjb;
        }

        public String getExtrajb() {
            return extrajb;
        }

        public void setExtrajb(String extrajb) {
            this.extrajb = extrajb;
        }

        /**
         * integral is declared further down, after the accessors that use it; it behaves like the
         * other String fields and stays null when its key is missing.
         */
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

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getPromotion_source() {
            return promotion_source;
        }

        public void setPromotion_source(String promotion_source) {
            this.promotion_source = promotion_source;
        }

        private String integral;

        /**
         * The getter and setter keep the field's name as it stands, so callers write get_$3cm and
         * set_$3cm. Gson reads and writes the field directly and never uses these methods.
         */
        public String get_$3cm() {
            return _$3cm;
        }

        public void set_$3cm(String _$3cm) {
            this._$3cm = _$3cm;
        }

        public String getEcm() {
            return ecm;
        }

        public void setEcm(String ecm) {
            this.ecm = ecm;
        }

        public String getDressm() {
            return dressm;
        }

        public void setDressm(String dressm) {
            this.dressm = dressm;
        }

        /**
         * Last accessor pair of UserBean. Supporting a new JSON key means adding a field here,
         * since Gson drops any key that has no matching field.
         */
        public String getMakeupm() {
            return makeupm;
        }

        public void setMakeupm(String makeupm) {
            this.makeupm = makeupm;
        }

    }
}
