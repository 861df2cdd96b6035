/* Part of the stand-in backend (stubs/server): stands in for the account part of the app's web API (login by password,
 * phone code or third-party account, registration, password recovery and changes, phone and third-party bindings,
 * user info, addresses, push config, update check, start-up ad). */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.Req.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Reply;

final class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserApi() {
    }

    static void register() {
        registerAddresses();
        registerOauth();
        StubServer.on("customer-login v2-customer-login", new Handler() {
            @Override
            public Object handle(Req r) {
                String name = r.get("username", "account", "name", "phone", "mobile", "loginname");
                if (name == null) {
                    throw new Fail("请输入用户名");
                }
                return login(account(r, name));
            }
        });
        StubServer.on("v2-customer-sendverify customer-sendverify", new Handler() {
            @Override
            public Object handle(Req r) {
                String phone = phone(r);
                String sign = r.get("sign");
                String imei = r.get("uniquetoken") == null ? "" : r.get("uniquetoken");
                if (sign != null && !sign.equalsIgnoreCase(md5(md5("mdb4.9.0" + phone)))
                        && !sign.equalsIgnoreCase(md5(md5(phone + imei)))) {
                    throw new Fail("签名错误");
                }
                int type = r.num("type", 0);
                JSONObject owner = r.store.find("users", "telphone", phone);
                if ((type == 1 || type == 2) && owner != null) {
                    throw new Fail("该手机号已注册");
                }
                if ((type == 3 || type == 5) && owner == null) {
                    throw new Fail("该手机号未注册");
                }
                return sendCode(r.store, phone);
            }
        });
        StubServer.on("v2-customer-doverify customer-doverify", new Handler() {
            @Override
            public Object handle(Req r) {
                String phone = phone(r);
                if (r.num("type", 0) == 2) {
                    JSONObject u = r.user();
                    JSONObject owner = r.store.find("users", "telphone", phone);
                    if (owner != null && owner != u) {
                        throw new Fail("该手机号已注册");
                    }
                    checkCode(r, phone, "code");
                    u.put("telphone", phone);
                    return Reply.ok("绑定成功", phone);
                }
                checkCode(r, phone, "code");
                String vid = Long.toHexString(RANDOM.nextLong());
                JSONObject v = new JSONObject();
                v.put("id", vid);
                v.put("phone", phone);
                r.store.add("verified", v);
                return vid;
            }
        });
        StubServer.on("v2-customer-mobilelogin", new Handler() {
            @Override
            public Object handle(Req r) {
                String phone = phone(r);
                JSONObject u = r.store.find("users", "telphone", phone);
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                checkCode(r, phone, "code");
                return login(u);
            }
        });
        StubServer.on("v2-customer-mobilereg customer-mobilereg", new Handler() {
            @Override
            public Object handle(Req r) {
                String vid = r.get("vid");
                JSONObject v = vid == null ? null : r.store.find("verified", "id", vid);
                if (vid != null && v == null) {
                    throw new Fail("验证已失效，请重新获取验证码");
                }
                String phone = v == null ? phone(r) : v.getString("phone");
                String username = r.get("username");
                if (username != null && r.store.find("users", "username", username) != null) {
                    throw new Fail("该用户名已存在");
                }
                String email = r.get("email");
                if (email != null && r.store.find("users", "email", email) != null) {
                    throw new Fail("该邮箱已注册");
                }
                String password = r.need("password");
                if (password.length() < 6) {
                    throw new Fail("密码不能少于6位");
                }
                if (r.store.find("users", "telphone", phone) != null) {
                    throw new Fail("该手机号已注册");
                }
                String invite = r.get("invitation_code");
                if (invite != null && r.store.find("users", "invitation_code", invite) == null) {
                    throw new Fail("邀请码不存在");
                }
                if (v == null) {
                    checkCode(r, phone, "code");
                } else {
                    r.store.table("verified").remove(v);
                }
                JSONObject u = newUser(r.store, "用户" + phone.substring(7), phone);
                if (username != null) {
                    u.put("username", username);
                }
                if (email != null) {
                    u.put("email", email);
                }
                u.put("password", password);
                u.put("invited_by", invite);
                return Reply.ok("注册成功", u.getString("id"));
            }
        });
        StubServer.on("v2-customer-mobilefindpass", new Handler() {
            @Override
            public Object handle(Req r) {
                String password = r.need("password");
                JSONObject v = r.store.find("verified", "id", r.need("vid"));
                if (v == null) {
                    throw new Fail("验证已失效，请重新获取验证码");
                }
                if (password.length() < 6) {
                    throw new Fail("密码不能少于6位");
                }
                JSONObject u = r.store.find("users", "telphone", v.getString("phone"));
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                r.store.table("verified").remove(v);
                u.put("password", password);
                return Reply.ok("密码已重置", null);
            }
        });
        registerSecurity();
        StubServer.on("customer-usercenter", new Handler() {
            @Override
            public Object handle(Req r) {
                if (r.get("p") == null) {
                    return info(r.store, r.user());
                }
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject f : HomeApi.newestFirst(r.store.where("favorites", "userid", r.user().getString("id")))) {
                    JSONObject kept = kept(r.store, f);
                    JSONObject one = new JSONObject(true);
                    one.put("id", f.getString("dealid"));
                    one.put("fetype", f.getString("type"));
                    one.put("title", kept == null ? "" : kept.getString(kept.containsKey("title") ? "title" : "description"));
                    one.put("acttype", kept == null ? null : kept.getString("acttype"));
                    one.put("createtime", f.getString("createtime"));
                    out.add(one);
                }
                return Store.page(out, r.num("p", 1), r.num("limit", 10));
            }
        });
        StubServer.on("v2-user-index", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                JSONObject out = Store.pick(u, "nickname", "sex", "birth_day", "alipay");
                out.put("avatar", u.getString("photo"));
                JSONObject a = null;
                for (JSONObject one : r.store.where("addresses", "userid", u.getString("id"))) {
                    if (a == null || one.getIntValue("isdefault") == 1) {
                        a = one;
                    }
                }
                out.put("address", a == null ? "" : a.getString("prov_name") + a.getString("city_name")
                        + a.getString("county_name") + a.getString("address"));
                return out;
            }
        });
        StubServer.on("v2-user-notice", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject m : HomeApi.newestFirst(r.store.where("messages", "userid", r.user().getString("id")))) {
                    if ("vote".equals(m.getString("type"))) {
                        JSONObject one = Store.pick(m, "createtime", "title", "type", "linkid", "image");
                        JSONObject from = r.store.find("users", "id", m.getString("fromid"));
                        if (from != null) {
                            one.putAll(Store.pick(from, "username", "photo"));
                        }
                        out.add(one);
                    }
                }
                return Store.page(out, r.num("page", 1), r.num("limit", 10));
            }
        });
        profileEdit("v2-user-editusersex", "sex", "sex");
        profileEdit("v2-user-useralipay", "alipay", "alipay");
        profileEdit("v2-user-editbirthday", "birth_day", "birth_day");
        profileEdit("v2-user-editusernickname", "nickname", "nickname");
        StubServer.on("pushconfig-newgetconfig", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.userOrNull();
                if (u == null) {
                    return r.store.config("push_default");
                }
                if (r.get("umengtoken") != null) {
                    u.put("umengtoken", r.get("umengtoken"));
                }
                return u.getJSONObject("push") != null ? u.getJSONObject("push") : r.store.config("push_default");
            }
        });
        StubServer.on("customer-getversion", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject newest = null;
                for (JSONObject v : r.store.where("versions", null, null)) {
                    boolean fits = v.getString("channel").isEmpty() || v.getString("channel").equals(r.get("channel"));
                    if (fits && (newest == null || v.getIntValue("version") > newest.getIntValue("version"))) {
                        newest = v;
                    }
                }
                if (newest == null) {
                    throw new Fail("没有该渠道的版本");
                }
                return Store.pick(newest, "version", "versionName", "url", "content");
            }
        });
        StubServer.on("resources-adview", new Handler() {
            @Override
            public Object handle(Req r) {
                long now = Store.now();
                for (JSONObject ad : r.store.where("ads", null, null)) {
                    if (ad.getLongValue("start") <= now && now <= ad.getLongValue("end")) {
                        return Store.pick(ad, "imgUrl", "link");
                    }
                }
                throw new Fail("暂无广告");
            }
        });
    }

    /** Password recovery by mail, password and phone changes, phone binding and the third-party bindings. */
    private static void registerSecurity() {
        StubServer.on("customer-findpass", new Handler() {
            @Override
            public Object handle(Req r) {
                String email = r.need("email");
                JSONObject u = r.store.find("users", "email", email);
                if (u == null) {
                    throw new Fail("该邮箱未注册");
                }
                JSONObject mail = new JSONObject(true);
                mail.put("to", email);
                mail.put("userid", u.getString("id"));
                mail.put("subject", "重置密码");
                r.store.add("mails", mail);
                // Nothing is mailed: the reset request is only kept as a row of the mails table
                // and printed to standard output, where the real service sends the reset link to
                // the address.
                System.out.println("stand-in mail to " + email + ": password reset link");
                return Reply.ok("邮件已发送", null);
            }
        });
        StubServer.on("home-customer-ispwd", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject out = new JSONObject();
                out.put("password", r.user().getString("password").isEmpty() ? "" : "******");
                return out;
            }
        });
        StubServer.on("home-customer-addpwd", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                if (!u.getString("password").isEmpty()) {
                    throw new Fail("已设置过密码");
                }
                u.put("password", newPassword(r.need("password"), r.need("password")));
                return Reply.ok("设置成功", null);
            }
        });
        StubServer.on("v2-user-modify_password_sms", new Handler() {
            @Override
            public Object handle(Req r) {
                return sendCode(r.store, boundPhone(r));
            }
        });
        StubServer.on("v2-user-modify_password", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                String password;
                if ("mobile".equals(r.get("validate_type"))) {
                    checkCode(r, boundPhone(r), "validate_code");
                    password = r.need("password");
                } else {
                    if (!passwordIs(u, r.need("password"))) {
                        throw new Fail("原密码错误");
                    }
                    password = r.need("new_password");
                }
                u.put("password", newPassword(password, r.need("confirm_password")));
                return Reply.ok("密码修改成功", null);
            }
        });
        StubServer.on("v2-user-anew_bind_mobile_number_sms", new Handler() {
            @Override
            public Object handle(Req r) {
                r.user();
                String phone = mobile(r, "mobile");
                if (r.store.find("users", "telphone", phone) != null) {
                    throw new Fail("该手机号已注册");
                }
                return sendCode(r.store, phone);
            }
        });
        StubServer.on("v2-user-anew_bind_mobile_number", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                if (r.num("step", 1) != 2) {
                    if (!passwordIs(u, r.need("password"))) {
                        throw new Fail("密码错误");
                    }
                    JSONObject token = new JSONObject(true);
                    token.put("id", Long.toHexString(RANDOM.nextLong()));
                    token.put("userid", u.getString("id"));
                    r.store.add("phone_tokens", token);
                    JSONObject out = new JSONObject();
                    out.put("token", token.getString("id"));
                    return out;
                }
                JSONObject token = r.store.find("phone_tokens", "id", r.need("token"));
                if (token == null || !token.getString("userid").equals(u.getString("id"))) {
                    throw new Fail("验证已失效，请重新输入密码");
                }
                String phone = mobile(r, "mobile");
                if (r.store.find("users", "telphone", phone) != null) {
                    throw new Fail("该手机号已注册");
                }
                checkCode(r, phone, "validate_code");
                r.store.table("phone_tokens").remove(token);
                u.put("telphone", phone);
                return Reply.ok("修改成功", null);
            }
        });
        StubServer.on("v2-oauth-status", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject out = new JSONObject(true);
                for (JSONObject b : r.store.where("oauth", "userid", r.user().getString("id"))) {
                    out.put(OAUTH_FIELDS[b.getIntValue("type")], b.getString("nickname"));
                }
                return out;
            }
        });
        StubServer.on("v2-oauth-unbind", new Handler() {
            @Override
            public Object handle(Req r) {
                r.store.table("oauth").remove(binding(r, r.num("type", 0)));
                return Reply.ok("解除绑定成功", null);
            }
        });
        StubServer.on("v2-user-bindinglist", new Handler() {
            @Override
            public Object handle(Req r) {
                String id = r.user().getString("id");
                JSONObject out = new JSONObject(true);
                out.put("qqData", state(bound(r.store, id, 1)));
                out.put("sinaData", state(bound(r.store, id, 2)));
                return out;
            }
        });
        StubServer.on("v2-user-deletebinding", new Handler() {
            @Override
            public Object handle(Req r) {
                r.store.table("oauth").remove(binding(r, r.num("type", 0)));
                return Reply.ok("解绑成功", null);
            }
        });
    }

    private static void registerOauth() {
        StubServer.on("v2-oauth-iswarnbind", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject platform = platform(r, r.num("type", 0));
                JSONObject out = new JSONObject(true);
                out.put("warn", r.store.where("oauth", "openid", platform.getString("openid")).isEmpty());
                out.put("nickname", platform.getString("nickname"));
                return out;
            }
        });
        StubServer.on("v2-oauth-loginandbind", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject platform = platform(r, r.num("type", 0));
                JSONObject u = account(r, r.need("username"));
                bind(r.store, u, platform);
                return login(u);
            }
        });
        StubServer.on("v2-oauth-tbwebauthcallback", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject platform = platform(r, 3);
                bind(r.store, r.user(), platform);
                return Reply.ok("绑定成功", platform.getString("nickname"));
            }
        });
        StubServer.on("customer-qqauthlogin", oauthLogin(1));
        StubServer.on("customer-weiboauthlogin", oauthLogin(2));
        StubServer.on("customer-tbweblogin", oauthLogin(3));
        StubServer.on("customer-wechatlogin", oauthLogin(4));
        StubServer.on("v2-oauth-bindtbweb", new Handler() {
            @Override
            public Object handle(Req r) {
                // Whatever the request, this answers a fixed notice page and starts no Taobao
                // authorization, so the codes that tbwebauthcallback and tbweblogin accept can
                // only come from rows already in the taobao_codes table, which platform looks up.
                return new StubServer.Page("<html><body><p>淘宝授权服务不可用</p></body></html>");
            }
        });
    }

    /** What a favourite keeps, by its fetype: a deal, an order show (found as the show detail finds it), a topic or
     * else a campaign (both save 6), or a campaign entry. */
    private static JSONObject kept(Store store, JSONObject f) {
        String id = f.getString("dealid");
        switch (f.getString("type")) {
            case "1":
                return store.find("deals", "id", id);
            case "2":
                JSONObject show = store.find("deals", "id", id);
                return show != null && show.getIntValue("state") == 1 ? show : store.find("originals", "id", id);
            case "6":
                JSONObject topic = store.find("topics", "id", id);
                return topic != null ? topic : store.find("campaigns", "id", id);
            case "7":
                return store.find("campaign_entries", "id", id);
            default:
                return null;
        }
    }

    /** The request's phone (field mobile), which must be the one the user's account is bound to. */
    private static String boundPhone(Req r) {
        String phone = mobile(r, "mobile");
        if (!phone.equals(r.user().getString("telphone"))) {
            throw new Fail("该手机号不是账号绑定的手机号");
        }
        return phone;
    }

    /** Logs in the account bound to the third-party account, or a new account bound to it when none is. */
    private static Handler oauthLogin(final int type) {
        return new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject platform = platform(r, type);
                JSONObject b = r.store.find("oauth", "openid", platform.getString("openid"));
                if (b != null) {
                    return login(r.store.find("users", "id", b.getString("userid")));
                }
                JSONObject u = newUser(r.store, platform.getString("nickname"), "");
                bind(r.store, u, platform);
                return login(u);
            }
        };
    }

    /** A new account with nothing earned or spent yet, no user name and no password. */
    private static JSONObject newUser(Store store, String nickname, String phone) {
        JSONObject u = store.add("users", new JSONObject(true));
        String id = u.getString("id");
        u.put("username", "");
        u.put("nickname", nickname);
        u.put("telphone", phone);
        u.put("password", "");
        u.put("userKey", "UK" + id + Long.toHexString(RANDOM.nextLong()).toUpperCase());
        u.put("photo", "");
        u.put("level", "LV1");
        u.put("balance", "0.00");
        u.put("commission_balance", "0.00");
        u.put("goods_coupon_balance", "0.00");
        u.put("copper", "0");
        u.put("contribution", "0");
        u.put("coins", "0");
        u.put("invitation_code", "INV" + id);
        u.put("emailcomfirm", "0");
        u.put("pay_password", "");
        u.put("show_promotion", false);
        u.put("signdate", "");
        return u;
    }

    /**
     * The third-party account that the request's sign-in result names (type 1 QQ, 2 Weibo, 3 Taobao, 4 WeChat): Taobao's
     * by the authorization code that its page handed back, the others by their id.
     */
    private static JSONObject platform(Req r, int type) {
        JSONObject out;
        if (type == 3) {
            JSONObject code = r.store.find("taobao_codes", "code", r.need("code"));
            if (code == null) {
                throw new Fail("淘宝授权已失效，请重新授权");
            }
            out = Store.pick(code, "openid", "nickname");
        } else if (type == 1 || type == 2 || type == 4) {
            String[] names = type == 1 ? new String[] {"openid", "qqnickname"}
                    : type == 2 ? new String[] {"uid", "weibo_nickname"} : new String[] {"unionid", "nickname"};
            out = new JSONObject(true);
            out.put("openid", r.need(names[0]));
            out.put("nickname", r.get(names[1]));
        } else {
            throw new Fail("登录方式不存在");
        }
        out.put("type", type);
        return out;
    }

    private static void bind(Store store, JSONObject u, JSONObject platform) {
        if (!store.where("oauth", "openid", platform.getString("openid")).isEmpty()) {
            throw new Fail("该第三方账号已绑定其他用户");
        }
        if (bound(store, u.getString("id"), platform.getIntValue("type"))) {
            throw new Fail("该用户已绑定同一平台的其他账号");
        }
        JSONObject row = new JSONObject(true);
        row.put("userid", u.getString("id"));
        row.putAll(platform);
        store.table("oauth").add(row);
    }

    /** The field of the binding state answer per platform type: 1 QQ, 2 Weibo, 3 Taobao, 4 WeChat. */
    private static final String[] OAUTH_FIELDS = {null, "QQData", "weiboData", "taobaoData", "weixinData"};

    private static boolean bound(Store store, String userid, int type) {
        for (JSONObject b : store.where("oauth", "userid", userid)) {
            if (b.getIntValue("type") == type) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject state(boolean bound) {
        JSONObject out = new JSONObject();
        out.put("status", bound ? "1" : "0");
        return out;
    }

    private static JSONObject binding(Req r, int type) {
        for (JSONObject b : r.store.where("oauth", "userid", r.user().getString("id"))) {
            if (b.getIntValue("type") == type) {
                return b;
            }
        }
        throw new Fail("未绑定该账号");
    }

    private static void registerAddresses() {
        StubServer.on("v2-daigouorder-addr_list resources-addresslist", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject a : r.store.where("addresses", "userid", r.user().getString("id"))) {
                    out.add(PayApi.addressView(a));
                }
                return out;
            }
        });
        StubServer.on("v2-user-alladdress", new Handler() {
            @Override
            public Object handle(Req r) {
                // The app reads this data as a string holding the JSON array of provinces.
                return JSON.toJSONString(r.store.table("regions"));
            }
        });
        StubServer.on("resources-addresssave", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                String id = r.get("address_id");
                JSONObject a = id == null ? new JSONObject(true) : r.address(u, id);
                String phone = r.need("phone");
                if (!phone.matches("1\\d{10}")) {
                    throw new Fail("手机号格式不正确");
                }
                JSONObject province = region(r.store.table("regions"), r.need("provinceid"));
                JSONObject city = region(province.getJSONArray("city"), r.need("cityid"));
                JSONObject county = region(city.getJSONArray("district"), r.need("districtid"));
                a.put("userid", u.getString("id"));
                a.put("truename", r.need("name"));
                a.put("mobile", phone);
                a.put("province", province.getString("id"));
                a.put("city", city.getString("id"));
                a.put("county", county.getString("id"));
                a.put("prov_name", province.getString("name"));
                a.put("city_name", city.getString("name"));
                a.put("county_name", county.getString("name"));
                a.put("address", r.need("address"));
                a.put("postcode", r.get("postcode"));
                if (id == null) {
                    a.put("isdefault", r.store.where("addresses", "userid", u.getString("id")).isEmpty() ? 1 : 0);
                    r.store.add("addresses", a);
                }
                return StubServer.Reply.ok("保存成功", PayApi.addressView(a));
            }
        });
        StubServer.on("resources-addressdele", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                JSONObject a = r.address(u, r.need("address_id"));
                r.store.table("addresses").remove(a);
                List<JSONObject> left = r.store.where("addresses", "userid", u.getString("id"));
                if (a.getIntValue("isdefault") == 1 && !left.isEmpty()) {
                    left.get(0).put("isdefault", 1);
                }
                return StubServer.Reply.ok("删除成功", "删除成功");
            }
        });
        StubServer.on("v2-daigouorder-set_default_addr", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                JSONObject a = r.address(u, r.need("addr_id"));
                for (JSONObject other : r.store.where("addresses", "userid", u.getString("id"))) {
                    other.put("isdefault", other == a ? 1 : 0);
                }
                return StubServer.Reply.ok("设置成功", null);
            }
        });
    }

    /** A profile edit: the parameter's value becomes the user's field. */
    private static void profileEdit(String path, final String param, final String field) {
        StubServer.on(path, new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                String value = r.need(param);
                if ("birth_day".equals(field) && value.matches("\\d{8}")) {
                    value = value.substring(0, 4) + "-" + value.substring(4, 6) + "-" + value.substring(6);
                }
                if ("nickname".equals(field)) {
                    for (JSONObject other : r.store.where("users", "nickname", value)) {
                        if (other != u) {
                            throw new Fail("该昵称已被使用");
                        }
                    }
                }
                u.put(field, value);
                return StubServer.Reply.ok("修改成功", value);
            }
        });
    }

    private static JSONObject region(JSONArray list, String id) {
        for (Object o : list) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new Fail("地区不存在: " + id);
    }

    /** The LoginJson answer: the user key in data, the user beside it. */
    static Reply login(JSONObject u) {
        Reply reply = Reply.ok("登录成功", u.getString("userKey"));
        reply.put("user", Store.pick(u, "id", "username", "nickname", "photo", "telphone"));
        return reply;
    }

    /** The UserinfoBean answer, with the counts computed from the store. */
    static JSONObject info(Store store, JSONObject u) {
        String id = u.getString("id");
        JSONObject out = Store.pick(u, "id", "username", "nickname", "photo", "telphone", "level", "balance",
                "commission_balance", "goods_coupon_balance", "copper", "contribution", "coins", "invitation_code",
                "emailcomfirm", "show_promotion");
        out.put("userid", id);
        out.put("headImgUrl", u.getString("photo"));
        out.put("is_set_pay_password", !u.getString("pay_password").isEmpty());
        out.put("needPhone", u.getString("telphone").isEmpty() ? 1 : 0);
        out.put("isSign", today().equals(u.getString("signdate")) ? 1 : 0);
        out.put("fansNum", String.valueOf(store.where("follows", "followid", id).size()));
        out.put("followNum", String.valueOf(store.where("follows", "userid", id).size()));
        out.put("ordernum", store.where("orders", "userid", id).size());
        int messages = 0;
        int comments = 0;
        int votes = 0;
        for (JSONObject m : store.where("messages", "userid", id)) {
            if (m.getIntValue("isread") == 0) {
                String type = m.getString("type");
                if ("comment".equals(type)) {
                    comments++;
                } else if ("vote".equals(type)) {
                    votes++;
                } else {
                    messages++;
                }
            }
        }
        out.put("messagenum", messages);
        out.put("commentnum", comments);
        out.put("voteNum", votes);
        return out;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String phone(Req r) {
        return mobile(r, "phone");
    }

    private static String mobile(Req r, String param) {
        String phone = r.need(param);
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return phone;
    }

    /** Sends a new code to the phone (the stand-in prints the text message) and answers what the app shows. */
    private static String sendCode(Store store, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.putCode(phone, code);
        // No text message goes out; the code is only printed here and kept in the store, so a test
        // reads it from standard output or through Store.code before it calls doverify,
        // mobilelogin or another step that runs checkCode.
        System.out.println("stand-in text message to " + phone + ": verification code " + code);
        return "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The user with this name or phone number, when the request carries the user's password. */
    private static JSONObject account(Req r, String name) {
        String password = r.need("password");
        JSONObject u = r.store.find("users", "username", name);
        if (u == null) {
            u = r.store.find("users", "telphone", name);
        }
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (!passwordIs(u, password)) {
            throw new Fail("密码错误");
        }
        return u;
    }

    /** The password as typed, or its MD5 as some screens send it. */
    private static boolean passwordIs(JSONObject u, String given) {
        String real = u.getString("password");
        return !real.isEmpty() && (real.equals(given) || md5(real).equalsIgnoreCase(given));
    }

    private static String newPassword(String password, String confirm) {
        if (!password.equals(confirm)) {
            throw new Fail("两次输入密码不一致");
        }
        if (password.length() < 6) {
            throw new Fail("密码不能少于6位");
        }
        return password;
    }

    /** The code that the named parameter carries must be the one sent last to the phone; it is used up. */
    private static void checkCode(Req r, String phone, String param) {
        String code = r.need(param);
        if (!code.equals(r.store.code(phone))) {
            throw new Fail("验证码错误");
        }
        r.store.putCode(phone, null);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
