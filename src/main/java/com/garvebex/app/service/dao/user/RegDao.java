/*
 * Handles phone verification, registration, login, password reset and password setup. The static
 * methods send their requests through baseResult with a Context and a handler. The instance
 * methods doReg, getCode and verifyCode instead build a HashMap and return the CommonJson that
 * postMapperJson yields. Several requests attach the device id from Utility.getImeiCode as
 * uniquetoken.
 */
package com.garvebex.app.service.dao.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.MD5Util;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.LoginUtil;

import java.util.HashMap;

public class RegDao extends BaseDao {


    public RegDao(Activity activity) {
        super(activity);
    }

    /**
     * @param phone   手机号码
     * @param type    短信发送类型
     * @param handler 返回处理
     */
    public static void requestCode(Context context, String phone, int type, RestHttpUtils.RestHttpHandlers handler) {

        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("type", type);
        params.put("uniquetoken", Utility.getImeiCode());
        params.put("userkey", LoginUtil.getUid());
        // sign is the MD5 of the MD5 of a fixed prefix followed by the phone, so for a given phone
        // it never varies.
        params.put("sign", MD5Util.getMD5(MD5Util.getMD5("mdb4.9.0" + phone)));
        baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Customer-sendverify", params, handler);
    }

    /**
     * @param phone 手机号码
     * @param code  验证码
     */
    public static void requestVerificationCode(Context context, int type, String phone, String code, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", type);
        params.put("uniquetoken", Utility.getImeiCode());
        // Sends both the device token and the user key, along with the phone, code and type.
        params.put("userkey", LoginUtil.getUid());
        baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Customer-doverify", params, handler);
    }


    /**
     * @param context
     * @param phone            手机号码
     * @param code             短信验证码
     * @param password         设置登录密码
     * @param invitation_code  邀请码
     * @param handler
     */
    public static void requestPhoneRegistered(Context context, String phone, String code, String password, String invitation_code, RestHttpUtils.RestHttpHandlers handler) {
        // Registration sends the password as given and includes invitation_code even when it is
        // null or empty.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        params.put("invitation_code", invitation_code);
        baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Customer-mobilereg", params, handler);
    }

    /***
     *
     * @param context
     * @param phone   手机号码
     * @param code    验证码
     * @param handler
     */
    public static void requestPhoneLogin(Context context, String phone, String code, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        // Login sends only the phone and code, with no device token or user key.
        params.put("phone", phone);
        params.put("code", code);
        baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Customer-mobilelogin", params, handler);
    }

    /**
     * @param context
     * @param password 密码
     * @param vid      验证id
     * @param handler
     */
    public static void requestResetPassword(Context context, String password, String vid, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        // Identifies the reset by vid, which the javadoc names as the verification id. No phone or
        // user key is sent.
        params.put("password", password);
        params.put("vid", vid);
        params.put("uniquetoken", Utility.getImeiCode());
        baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Customer-mobilefindpass", params, handler);

    }


    /**
     * Registers synchronously. username, password and vid are always put, while email and
     * invitation_code are left out when TextUtils.isEmpty is true, so the server then sees no such
     * key.
     */
    public CommonJson<String> doReg(String username, String password, String email, String vid, String invitation_code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        map.put("vid", vid);
        if (!TextUtils.isEmpty(invitation_code)) {
            map.put("invitation_code", invitation_code);
        }
        return postMapperJson("https://api.shop.example/Customer-mobilereg", map);
    }

    public CommonJson<String> getCode(String phone, int type) {

        // Unlike requestCode, type is sent as a string and needs no Context.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        String imeiCode = Utility.getImeiCode();
        map.put("uniquetoken", imeiCode);
        map.put("type", "" + type);
        // Here the sign hashes the phone followed by the device token, so this sign differs from
        // requestCode's for the same phone.
        map.put("sign", MD5Util.getMD5(MD5Util.getMD5(phone + imeiCode)));
        return postMapperJson("https://api.shop.example/V2-Customer-sendverify", map);
    }

    /***
     *
     * @param pwd    密码
     * @param handler
     */
    public static void requestPassword(Context context, String pwd, RestHttpUtils.RestHttpHandlers handler) {
        // Sets a password for the signed-in user. requestisPassword below asks whether one is
        // already set.
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("password", pwd);
        baseResult(context, HttpMethod.Post, "https://api.shop.example/Home-Customer-addPwd", params, handler);

    }

    /***
     * 判断是否设置密码
     * @param context
     * @param handler
     */
    public static void requestisPassword(Context context, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        baseResult(context, HttpMethod.Post, "https://api.shop.example/Home-Customer-isPwd", params, handler);

    }



    /**
     * A synchronous check of a phone code on the non-V2 endpoint, without type or user key.
     */
    public CommonJson<String> verifyCode(String phone, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("uniquetoken", Utility.getImeiCode());
        return postMapperJson("https://api.shop.example/Customer-doverify", map);
    }
}
