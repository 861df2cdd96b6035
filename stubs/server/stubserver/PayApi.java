/* Part of the stand-in backend (stubs/server): stands in for the checkout and payment part of the app's web API
 * (checkout, postage, ID card, gifts, new orders, balance payment, payment success, WeChat and Alipay payment
 * parameters, pay password, tips to the buying agent). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubserver.Req.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Reply;

final class PayApi {
    private PayApi() {
    }

    static void register() {
        registerCheckout();
        registerPayment();
        registerOnline();
        registerReward();
    }

    private static void registerPayment() {
        StubServer.on("v2-popularize-account_balance", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                BigDecimal charge = BigDecimal.ZERO;
                if (r.get("order_nos") != null) {
                    for (JSONObject o : unpaid(r, u)) {
                        charge = charge.add(poundage(o));
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("balance", u.getString("balance"));
                out.put("not_balance_accounts", u.getString("commission_balance"));
                out.put("order_service_charge", charge.toPlainString());
                out.put("show_promotion", u.getBooleanValue("show_promotion"));
                return out;
            }
        });
        StubServer.on("v2-daigoupayment-balancepay", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                if (u.getString("pay_password").isEmpty()) {
                    throw new Fail("请先设置支付密码");
                }
                if (!u.getString("pay_password").equals(r.need("pay_password"))) {
                    throw new Fail("支付密码错误");
                }
                List<JSONObject> orders = unpaid(r, u);
                BigDecimal due = BigDecimal.ZERO;
                for (JSONObject o : orders) {
                    due = due.add(o.getBigDecimal("totalprice")).subtract(poundage(o));
                }
                BigDecimal balance = new BigDecimal(u.getString("balance"));
                if (balance.compareTo(due) < 0) {
                    throw new Fail("余额不足");
                }
                u.put("balance", balance.subtract(due).setScale(2).toPlainString());
                for (JSONObject o : orders) {
                    paid(r.store, o);
                }
                return Reply.ok("支付成功", null);
            }
        });
        StubServer.on("v2-daigouorder-paysuccess", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                JSONObject out = new JSONObject(true);
                out.put("needshare", 0);
                for (String no : r.need("orderNos").split(",")) {
                    JSONObject o = r.store.find("orders", "orderno", no);
                    if (o == null || !o.getString("userid").equals(u.getString("id"))) {
                        throw new Fail("订单不存在: " + no);
                    }
                    if (o.getIntValue("status") == 1) {
                        out.put("needshare", 1);
                        out.put("info", share(r.store, o));
                    }
                }
                return out;
            }
        });
        StubServer.on("v2-daigouorder-sharemessage", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = r.store.find("orders", "orderno", r.need("orderno"));
                if (o == null || !o.getString("userid").equals(r.user().getString("id"))) {
                    throw new Fail("订单不存在");
                }
                return share(r.store, o);
            }
        });
    }

    /** Payment parameters for WeChat and Alipay (whose stand-ins never pay), pay password, red packages. */
    private static void registerOnline() {
        StubServer.on("v2-daigoupayment-buildorderbatch", new Handler() {
            @Override
            public Object handle(Req r) {
                BigDecimal due = BigDecimal.ZERO;
                for (JSONObject o : unpaid(r, r.user())) {
                    due = due.add(o.getBigDecimal("totalprice"));
                }
                return payParameters(r.need("paytype"), r.get("orderNos"), due);
            }
        });
        StubServer.on("v2-daigoucoupon-popordercouponinfo", new Handler() {
            @Override
            public Object handle(Req r) {
                r.user();
                throw new Fail("暂无红包");
            }
        });
        StubServer.on("v2-accountsecurity-create_pay_password", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                if (!u.getString("pay_password").isEmpty()) {
                    throw new Fail("已设置过支付密码");
                }
                u.put("pay_password", newPayPassword(r.need("pay_password"), r.need("confirm_password")));
                return Reply.ok("设置成功", null);
            }
        });
        StubServer.on("v2-accountsecurity-update_pay_password", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                if (!u.getString("pay_password").equals(r.need("pay_password"))) {
                    throw new Fail("原支付密码错误");
                }
                u.put("pay_password", newPayPassword(r.need("new_password"), r.need("confirm_password")));
                return Reply.ok("修改成功", null);
            }
        });
    }

    private static String newPayPassword(String password, String again) {
        if (!password.matches("[0-9]{6}")) {
            throw new Fail("支付密码必须为6位数字");
        }
        if (!password.equals(again)) {
            throw new Fail("两次输入密码不一致");
        }
        return password;
    }

    /** What the app hands to the WeChat or Alipay SDK for paying this amount. */
    private static Object payParameters(String type, String trade, BigDecimal due) {
        String no = trade.replace(",", "_");
        if (type.startsWith("weixin") || type.startsWith("wechat")) {
            JSONObject wx = new JSONObject(true);
            // partnerid is a fixed text and prepayid is built here from the order numbers. In
            // WeChat Pay, the merchant ID is one WeChat assigns, and the prepay ID is what
            // WeChat's unified-order request returns.
            wx.put("partnerid", "stand-in");
            wx.put("prepayid", "wx" + no);
            wx.put("package", "Sign=WXPay");
            // noncestr is the hex of the order numbers' String.hashCode, so repeated requests for
            // the same orders get the same value. WeChat Pay expects a fresh random string on each
            // request.
            wx.put("noncestr", Integer.toHexString(no.hashCode()));
            wx.put("timestamp", String.valueOf(Store.now()));
            // The sign is the hex of Java's String.hashCode over the joined order numbers and the
            // plain amount, with no key involved. WeChat Pay's app payment sign is an MD5 or
            // HMAC-SHA256 digest over the sorted fields, keyed with the merchant's API key.
            wx.put("sign", Integer.toHexString((no + due.toPlainString()).hashCode()));
            return wx;
        }
        if ("alipay".equals(type)) {
            // out_trade_no and total_amount are plain top-level pairs here, with no app_id,
            // method, biz_content or sign. Alipay's app payment takes a signed order string with
            // these details inside biz_content. total_amount is rounded half-up to two places, so
            // 12.345 becomes 12.35.
            return "out_trade_no=" + no + "&total_amount=" + due.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        }
        throw new Fail("不支持的支付方式: " + type);
    }

    /** Tips to the buying agent (打赏代购菌). */
    private static void registerReward() {
        StubServer.on("v2-daigoureward", new Handler() {
            @Override
            public Object handle(Req r) {
                int orders = 0;
                for (JSONObject o : r.store.where("orders", null, null)) {
                    orders += o.getIntValue("status") > 0 ? 1 : 0;
                }
                List<JSONObject> rewards = r.store.where("rewards", null, null);
                List<String> avatars = new ArrayList<>();
                for (int i = rewards.size() - 1; i >= 0 && avatars.size() < 4; i--) {
                    avatars.add(r.store.find("users", "id", rewards.get(i).getString("userid")).getString("photo"));
                }
                JSONObject out = new JSONObject(true);
                out.put("order_quantity", orders);
                out.put("reward_number", rewards.size());
                out.put("new_reward_avatar", avatars);
                return out;
            }
        });
        StubServer.on("v2-daigoureward-record", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject one : r.store.where("rewards", null, null)) {
                    JSONObject u = r.store.find("users", "id", one.getString("userid"));
                    JSONObject row = Store.pick(one, "money", "reward_time");
                    row.put("reward_time", Store.time(one.getLongValue("reward_time")));
                    row.put("avatar", u.getString("photo"));
                    row.put("name", u.getString("nickname"));
                    out.add(0, row);
                }
                return Store.page(out, r.num("p", 1), 10);
            }
        });
        StubServer.on("v2-daigoureward-create_order", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                BigDecimal money;
                try {
                    money = new BigDecimal(r.need("money")).setScale(2, java.math.RoundingMode.HALF_UP);
                } catch (NumberFormatException e) {
                    throw new Fail("金额不正确");
                }
                if (money.signum() <= 0 || money.compareTo(BigDecimal.valueOf(50)) > 0) {
                    throw new Fail("打赏金额须在0.01到50元之间");
                }
                String type = r.need("pay_type");
                if (!"balancepay".equals(type)) {
                    return payParameters(type, "RW" + u.getString("id") + Store.now(), money);
                }
                JSONObject out = new JSONObject(true);
                BigDecimal balance = new BigDecimal(u.getString("balance"));
                if (u.getString("pay_password").isEmpty() || !u.getString("pay_password").equals(r.get("pay_password"))) {
                    out.put("code", 1);
                    out.put("msg", "支付密码错误");
                } else if (balance.compareTo(money) < 0) {
                    out.put("code", 2);
                    out.put("msg", "余额不足");
                } else {
                    u.put("balance", balance.subtract(money).setScale(2).toPlainString());
                    JSONObject reward = new JSONObject(true);
                    reward.put("userid", u.getString("id"));
                    reward.put("money", money.toPlainString());
                    reward.put("reward_time", String.valueOf(Store.now()));
                    r.store.add("rewards", reward);
                    out.put("code", 0);
                    out.put("msg", "打赏成功");
                }
                return out;
            }
        });
    }

    /** The user's unpaid orders named by order_nos (or orderNos), comma-separated. */
    private static List<JSONObject> unpaid(Req r, JSONObject u) {
        String nos = r.get("order_nos", "orderNos");
        if (nos == null) {
            throw new Fail("缺少参数: order_nos");
        }
        List<JSONObject> out = new ArrayList<>();
        for (String no : nos.split(",")) {
            JSONObject o = r.store.find("orders", "orderno", no);
            if (o == null || !o.getString("userid").equals(u.getString("id"))) {
                throw new Fail("订单不存在: " + no);
            }
            if (o.getIntValue("status") != 0) {
                throw new Fail("订单不是待付款状态: " + no);
            }
            out.add(o);
        }
        return out;
    }

    private static BigDecimal poundage(JSONObject o) {
        BigDecimal p = o.getBigDecimal("poundage");
        return p == null ? BigDecimal.ZERO : p;
    }

    /** A paid order waits for its group (status 1) while a group-buy item still lacks units, else for purchase (2). */
    static void paid(Store store, JSONObject o) {
        int status = 2;
        for (Object line : o.getJSONArray("goods")) {
            JSONObject g = store.find("goods", "id", ((JSONObject) line).getString("goods_id"));
            if (g != null && g.getIntValue("pindannum") > 0 && ShopApi.remain(store, g) > 0) {
                status = 1;
            }
        }
        o.put("status", status);
        o.put("paytime", String.valueOf(Store.now()));
    }

    /** What sharing a group-buy order shows (ShareOrder). */
    private static JSONObject share(Store store, JSONObject o) {
        JSONObject line = o.getJSONArray("goods").getJSONObject(0);
        JSONObject g = ShopApi.goodsRow(store, line.getString("goods_id"));
        JSONObject out = Store.pick(g, "title", "image", "price", "single");
        out.put("shortdescription", "还差" + ShopApi.remain(store, g) + "件成团，一起拼单吧");
        out.put("remain_pindannum", ShopApi.remain(store, g));
        out.put("link", "https://m.shop.example/pindan/" + o.getString("orderno"));
        out.put("applet_url", "");
        return out;
    }

    private static void registerCheckout() {
        StubServer.on("v2-daigoucart-checkout", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                List<JSONObject> groups = checkedGroups(r.store, u);
                JSONObject cfg = r.store.config("checkout");
                JSONObject out = new JSONObject(true);
                out.put("goodsinfo", groups);
                out.put("defaultaddress", defaultAddress(r.store, u));
                JSONArray express = new JSONArray();
                for (JSONObject e : r.store.where("expresses", null, null)) {
                    JSONObject one = Store.pick(e, "id", "name");
                    one.put("transMoney", 0);
                    one.put("select", false);
                    express.add(one);
                }
                out.put("guoneiexpress", express);
                out.put("useablecoupons", coupons(r.store, u, goodsTotal(groups)));
                out.put("carriage_discount", u.getDoubleValue("carriage_discount"));
                out.put("remain_bonus", u.getDoubleValue("bonus"));
                out.put("needIdcard", needIdcard(r.store, groups));
                out.put("ordercount", groups.size());
                out.put("orderpoundage", cfg.getDoubleValue("orderpoundage"));
                out.put("is_slow", cfg.getIntValue("is_slow"));
                return out;
            }
        });
        StubServer.on("v2-daigou-getpostagecart", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                address(r, u);
                List<JSONObject> groups = checkedGroups(r.store, u);
                List<Double> out = new ArrayList<>();
                for (String id : r.need("expressid").split(",")) {
                    BigDecimal sum = BigDecimal.ZERO;
                    for (JSONObject g : groups) {
                        sum = sum.add(postage(r.store, id, g));
                    }
                    out.add(sum.doubleValue());
                }
                return out;
            }
        });
        StubServer.on("v2-daigou-getuseridcard", new Handler() {
            @Override
            public Object handle(Req r) {
                String id = r.user().getString("id");
                for (JSONObject c : r.store.where("idcards", "truename", r.need("truename"))) {
                    if (id.equals(c.getString("userid"))) {
                        return Store.pick(c, "truename", "idcard", "front_pic", "back_pic");
                    }
                }
                throw new Fail("暂无该收货人的身份证信息");
            }
        });
        StubServer.on("v2-daigouorder-get_gift_list", new Handler() {
            @Override
            public Object handle(Req r) {
                r.user();
                BigDecimal total = new BigDecimal(r.need("order_total_price"));
                List<JSONObject> fit = new ArrayList<>();
                for (JSONObject g : r.store.where("gifts", null, null)) {
                    if (total.compareTo(g.getBigDecimal("min_total")) >= 0) {
                        fit.add(Store.pick(g, "id", "goods_name", "goods_img_url", "goods_price"));
                    }
                }
                return Store.page(fit, r.num("p", 1), 4);
            }
        });
        StubServer.on("v2-daigoucart-neworder", new Handler() {
            @Override
            public Object handle(Req r) {
                return newOrders(r);
            }
        });
    }

    private static JSONObject newOrders(Req r) {
        JSONObject u = r.user();
        List<JSONObject> groups = checkedGroups(r.store, u);
        JSONObject addr = address(r, u);
        String express = r.need("expressid");
        if (r.store.find("expresses", "id", express) == null) {
            throw new Fail("请选择快递");
        }
        for (JSONObject g : groups) {
            for (Object line : g.getJSONArray("goodsinfo")) {
                if (((JSONObject) line).getIntValue("isend") == 1) {
                    throw new Fail("商品已截单: " + ((JSONObject) line).getString("title"));
                }
            }
        }
        String idcard = r.get("idcard");
        if (needIdcard(r.store, groups)) {
            if (idcard == null || (idcard.length() != 15 && idcard.length() != 18)) {
                throw new Fail("请填写收货人的身份证号");
            }
            if (r.get("front_pic") == null || r.get("back_pic") == null) {
                throw new Fail("请上传身份证照片");
            }
            JSONObject card = new JSONObject(true);
            card.put("userid", u.getString("id"));
            card.put("truename", addr.getString("truename"));
            card.put("idcard", idcard);
            card.put("front_pic", r.get("front_pic"));
            card.put("back_pic", r.get("back_pic"));
            r.store.table("idcards").add(card);
        }
        BigDecimal off = BigDecimal.ZERO;
        JSONObject coupon = null;
        if (r.get("couponid") != null) {
            for (JSONObject c : coupons(r.store, u, goodsTotal(groups))) {
                if (c.getString("id").equals(r.get("couponid"))) {
                    coupon = r.store.find("coupons", "id", c.getString("id"));
                }
            }
            if (coupon == null) {
                throw new Fail("优惠券不可用");
            }
            off = coupon.getBigDecimal("denomination");
            coupon.put("used", 1);
        }
        JSONObject gift = r.get("gift_id") == null ? null : r.store.find("gifts", "id", r.get("gift_id"));
        JSONObject cfg = r.store.config("checkout");
        BigDecimal rate = cfg.getBigDecimal("orderpoundage");
        double discount = u.getDoubleValue("carriage_discount");
        List<String> ids = new ArrayList<>();
        List<String> nos = new ArrayList<>();
        for (JSONObject g : groups) {
            BigDecimal post = postage(r.store, express, g);
            BigDecimal sum = post.subtract(off);
            JSONObject costs = new JSONObject(true);
            costs.put("coupon_cost", off.doubleValue());
            off = BigDecimal.ZERO;
            BigDecimal cut = BigDecimal.ZERO;
            if (ids.isEmpty() && r.num("is_deduction", 0) == 1) {
                BigDecimal bonus = u.getBigDecimal("bonus") == null ? BigDecimal.ZERO : u.getBigDecimal("bonus");
                cut = bonus.min(cfg.getBigDecimal("max_deduction")).min(post);
                u.put("bonus", bonus.subtract(cut).doubleValue());
                sum = sum.subtract(cut);
            }
            BigDecimal[] fees = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            JSONObject order = new JSONObject(true);
            JSONArray lines = new JSONArray();
            for (Object o : g.getJSONArray("goodsinfo")) {
                JSONObject line = (JSONObject) o;
                BigDecimal price = line.getBigDecimal("price");
                int num = line.getIntValue("num");
                sum = sum.add(price.multiply(BigDecimal.valueOf(num)));
                for (Object f : line.getJSONArray("incidentals")) {
                    JSONObject fee = (JSONObject) f;
                    if (fee.getIntValue("count") == num) {
                        BigDecimal transfer = fee.getBigDecimal("transfermoney");
                        if (discount > 0 && discount < 10 && line.getBooleanValue("is_enjoy_discount")) {
                            transfer = transfer.multiply(BigDecimal.valueOf(discount / 10));
                            fees[4] = fees[4].add(fee.getBigDecimal("transfermoney")).subtract(transfer);
                        }
                        fees[0] = fees[0].add(fee.getBigDecimal("hpostage"));
                        fees[1] = fees[1].add(transfer);
                        fees[2] = fees[2].add(fee.getBigDecimal("directmailmoney"));
                        fees[3] = fees[3].add(fee.getBigDecimal("tariff"));
                    }
                }
                JSONObject kept = Store.pick(line, "goods_id", "num", "price", "title", "image", "spec_val");
                kept.put("goodsdetailid", line.getString("goodsdetail_id"));
                lines.add(kept);
                r.store.table("carts").remove(r.store.find("carts", "id", line.getString("id")));
            }
            sum = sum.add(fees[0]).add(fees[1]).add(fees[2]).add(fees[3]);
            JSONObject carriage = new JSONObject(true);
            carriage.put("carriage_discount", discount);
            carriage.put("hpostage_cost", fees[0].doubleValue());
            carriage.put("transfer_cost", fees[1].setScale(2, java.math.RoundingMode.HALF_UP).doubleValue());
            carriage.put("directmail_cost", fees[2].doubleValue());
            carriage.put("discount_amount", fees[4].setScale(2, java.math.RoundingMode.HALF_UP).doubleValue());
            costs.put("new_carriage", carriage);
            costs.put("tariff_cost", fees[3].doubleValue());
            costs.put("guonei_cost", post.doubleValue());
            costs.put("bounty_cost", cut.doubleValue());
            sum = sum.max(BigDecimal.ZERO);
            BigDecimal fee = sum.multiply(rate).setScale(2, java.math.RoundingMode.HALF_UP);
            sum = sum.add(fee);
            order.put("poundage", fee.doubleValue());
            costs.put("poundage_cost", fee.doubleValue());
            order.put("costs", costs);
            order.put("orderno", "DG" + Store.now() + (r.store.table("orders").size() + 1));
            order.put("userid", u.getString("id"));
            order.put("site_id", g.getJSONObject("siteinfo").getString("site_id"));
            order.put("status", 0);
            order.put("refundstatus", 0);
            order.put("daigoutype", 1);
            order.put("totalprice", sum.setScale(2, java.math.RoundingMode.HALF_UP).doubleValue());
            order.put("createtime", String.valueOf(Store.now()));
            order.put("addressid", addr.getString("id"));
            order.put("expressid", express);
            order.put("remark", r.get("remark"));
            order.put("couponid", coupon == null || !ids.isEmpty() ? null : coupon.getString("id"));
            order.put("goods", lines);
            if (gift != null && ids.isEmpty()) {
                order.put("gift", Store.pick(gift, "id", "goods_name", "goods_img_url", "goods_price"));
            }
            r.store.add("orders", order);
            ids.add(order.getString("id"));
            nos.add(order.getString("orderno"));
        }
        JSONObject out = new JSONObject(true);
        out.put("orderids", ids);
        out.put("ordernos", nos);
        return out;
    }

    private static List<JSONObject> checkedGroups(Store store, JSONObject u) {
        List<JSONObject> groups = ShopApi.cart(store, u, true);
        if (groups.isEmpty()) {
            throw new Fail("请选择要结算的商品");
        }
        return groups;
    }

    private static BigDecimal goodsTotal(List<JSONObject> groups) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject g : groups) {
            for (Object o : g.getJSONArray("goodsinfo")) {
                JSONObject line = (JSONObject) o;
                sum = sum.add(line.getBigDecimal("price").multiply(BigDecimal.valueOf(line.getIntValue("num"))));
            }
        }
        return sum;
    }

    /** Domestic postage of one package (one site's lines): the first unit's price and each further unit's. */
    private static BigDecimal postage(Store store, String expressId, JSONObject group) {
        JSONObject e = store.find("expresses", "id", expressId);
        if (e == null) {
            throw new Fail("快递不存在: " + expressId);
        }
        int units = 0;
        for (Object o : group.getJSONArray("goodsinfo")) {
            units += ((JSONObject) o).getIntValue("num");
        }
        return e.getBigDecimal("first").add(e.getBigDecimal("next").multiply(BigDecimal.valueOf(Math.max(0, units - 1))));
    }

    private static boolean needIdcard(Store store, List<JSONObject> groups) {
        for (JSONObject g : groups) {
            JSONObject site = store.find("businesses", "site_id", g.getJSONObject("siteinfo").getString("site_id"));
            if (site.getIntValue("transfertype") == 2) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> coupons(Store store, JSONObject u, BigDecimal goodsTotal) {
        List<JSONObject> out = new ArrayList<>();
        long now = Store.now();
        for (JSONObject c : store.where("coupons", "userid", u.getString("id"))) {
            if (c.getIntValue("used") == 0 && c.getLongValue("use_starttime") <= now && now <= c.getLongValue("use_endtime")
                    && goodsTotal.compareTo(c.getBigDecimal("usecondition")) >= 0) {
                out.add(Store.pick(c, "id", "title", "denomination", "usecondition", "use_starttime", "use_endtime"));
            }
        }
        return out;
    }

    static JSONObject addressView(JSONObject a) {
        JSONObject out = Store.pick(a, "truename", "mobile", "province", "city", "county", "prov_name", "city_name",
                "county_name", "address", "postcode");
        out.put("address_id", a.getString("id"));
        out.put("checkBox", a.getIntValue("isdefault") == 1);
        return out;
    }

    private static JSONObject defaultAddress(Store store, JSONObject u) {
        List<JSONObject> all = store.where("addresses", "userid", u.getString("id"));
        for (JSONObject a : all) {
            if (a.getIntValue("isdefault") == 1) {
                return addressView(a);
            }
        }
        return all.isEmpty() ? null : addressView(all.get(0));
    }

    static JSONObject address(Req r, JSONObject u) {
        return r.address(u, r.need("addressid"));
    }
}
