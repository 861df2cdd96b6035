/* Part of the stand-in backend (stubs/server): stands in for the account part of the app's web API (login by password
 * or phone code, registration, user info, addresses, push config, update check, start-up ad). */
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
        StubServer.on("customer-login v2-customer-login", new Handler() {
            @Override
            public Object handle(Req r) {
                String name = r.get("username", "account", "name", "phone", "mobile", "loginname");
                if (name == null) {
                    throw new Fail("请输入用户名");
                }
                String password = r.need("password");
                JSONObject u = r.store.find("users", "username", name);
                if (u == null) {
                    u = r.store.find("users", "telphone", name);
                }
                if (u == null) {
                    throw new Fail("用户不存在");
                }
                String real = u.getString("password");
                if (real.isEmpty() || !(real.equals(password) || md5(real).equalsIgnoreCase(password))) {
                    throw new Fail("密码错误");
                }
                return login(u);
            }
        });
        StubServer.on("v2-customer-sendverify customer-sendverify", new Handler() {
            @Override
            public Object handle(Req r) {
                String phone = phone(r);
                String sign = r.get("sign");
                String imei = String.valueOf(r.get("uniquetoken"));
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
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                r.store.putCode(phone, code);
                System.out.println("stand-in text message to " + phone + ": verification code " + code);
                return "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
            }
        });
        StubServer.on("v2-customer-doverify customer-doverify", new Handler() {
            @Override
            public Object handle(Req r) {
                String phone = phone(r);
                checkCode(r, phone);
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
                checkCode(r, phone);
                return login(u);
            }
        });
        StubServer.on("v2-customer-mobilereg customer-mobilereg", new Handler() {
            @Override
            public Object handle(Req r) {
                String phone = phone(r);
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
                checkCode(r, phone);
                JSONObject u = r.store.add("users", new JSONObject(true));
                String id = u.getString("id");
                u.put("username", "");
                u.put("nickname", "用户" + phone.substring(7));
                u.put("telphone", phone);
                u.put("password", password);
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
                u.put("invited_by", invite);
                u.put("emailcomfirm", "0");
                u.put("pay_password", "");
                u.put("show_promotion", false);
                u.put("signdate", "");
                return Reply.ok("注册成功", id);
            }
        });
        StubServer.on("v2-customer-mobilefindpass customer-findpass", new Handler() {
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
                r.store.table("verified").remove(v);
                r.store.find("users", "telphone", v.getString("phone")).put("password", password);
                return Reply.ok("密码已重置", null);
            }
        });
        StubServer.on("customer-usercenter", new Handler() {
            @Override
            public Object handle(Req r) {
                return info(r.store, r.user());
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

    private static void registerAddresses() {
        StubServer.on("v2-daigouorder-addr_list resources-addresslist", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject a : r.store.where("addresses", "userid", r.user().getString("id"))) {
                    out.add(OrderApi.addressView(a));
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
                return StubServer.Reply.ok("保存成功", OrderApi.addressView(a));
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
                return StubServer.Reply.ok("删除成功", a.getString("id"));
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
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return phone;
    }

    private static void checkCode(Req r, String phone) {
        String code = r.need("code");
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
