/* Part of the stand-in backend (stubs/server): stands in for the orders part of the app's web API (order lists and
 * their actions, the freight top-up notice; checkout and payment are in PayApi, order messages in CenterApi). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.Req.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Reply;

final class OrderApi {
    private OrderApi() {
    }

    static void register() {
        registerOrders();
        StubServer.on("v2-daigou-popup_window_to_fill", new Handler() {
            @Override
            public Object handle(Req r) {
                for (JSONObject o : r.store.where("orders", "userid", r.user().getString("id"))) {
                    JSONObject fill = o.getJSONObject("fill");
                    if (fill != null && !fill.getBooleanValue("known")) {
                        JSONObject out = Store.pick(fill, "weight", "actual_weight", "refund_freight");
                        out.put("orderid", o.getString("id"));
                        out.put("orderno", o.getString("orderno"));
                        return out;
                    }
                }
                return Reply.ok("暂无补款订单", null);
            }
        });
        StubServer.on("v2-daigou-i_know", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = order(r);
                if (o.getJSONObject("fill") != null) {
                    o.getJSONObject("fill").put("known", true);
                }
                return Reply.ok("已读", null);
            }
        });
    }

    private static void registerOrders() {
        StubServer.on("v2-daigouorder-my_orderv2 v2-daigouorder-my_order", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                int type = r.num("type", 0);
                String key = r.get("keywords", "keyword", "orderno");
                List<JSONObject> fit = new ArrayList<>();
                for (JSONObject o : HomeApi.newestFirst(r.store.where("orders", "userid", u.getString("id")))) {
                    if (o.getBooleanValue("deleted") || (type > 0 && type != tab(o)) || (key != null && !matches(o, key))) {
                        continue;
                    }
                    fit.add(view(r.store, o));
                }
                return Store.page(fit, r.num("page", 1), 10);
            }
        });
        StubServer.on("v2-daigouorder-order_detailv2", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = r.get("orderno") == null ? order(r) : r.store.find("orders", "orderno", r.get("orderno"));
                if (o == null || !o.getString("userid").equals(r.user().getString("id"))) {
                    throw new Fail("订单不存在");
                }
                return detail(r.store, o);
            }
        });
        StubServer.on("v2-daigouorder-order_detail", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = order(r);
                JSONObject out = detail(r.store, o);
                JSONObject line = out.getJSONArray("goodsinfo").getJSONObject(0);
                out.putAll(Store.pick(line, "snap_goodsinfo", "price", "num", "share_id", "endtime", "name"));
                out.put("transfertype", line.getIntValue("transfertype") == 1);
                JSONObject carriage = out.getJSONObject("new_carriage");
                out.put("guoji_cost", carriage == null ? 0 : carriage.getDoubleValue("hpostage_cost")
                        + carriage.getDoubleValue("transfer_cost") + carriage.getDoubleValue("directmail_cost"));
                out.put("orderpoundage", r.store.config("checkout").getDoubleValue("orderpoundage"));
                return out;
            }
        });
        StubServer.on("v2-daigouorder-remove_reason", new Handler() {
            @Override
            public Object handle(Req r) {
                return r.store.table("cancel_reasons");
            }
        });
        StubServer.on("v2-daigouorder-remove_order", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = order(r);
                if (o.getIntValue("status") != 0) {
                    throw new Fail("只有待付款的订单可以取消");
                }
                o.put("status", 10);
                o.put("reason", r.get("reason"));
                o.put("canceltime", String.valueOf(Store.now()));
                return Reply.ok("订单已取消", null);
            }
        });
        StubServer.on("v2-daigouorder-del_order", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = order(r);
                if (o.getIntValue("status") != 10 && o.getIntValue("status") != 5) {
                    throw new Fail("该订单不能删除");
                }
                o.put("deleted", true);
                return Reply.ok("订单已删除", null);
            }
        });
        StubServer.on("v2-daigouorder-confirm_order", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = order(r);
                if (o.getIntValue("status") != 4) {
                    throw new Fail("订单尚未发货");
                }
                o.put("status", 5);
                return Reply.ok("已确认收货", null);
            }
        });
        StubServer.on("v2-daigouorder-refund_detail_v2", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = order(r);
                JSONObject out = new JSONObject(true);
                out.put("refund", o.containsKey("refunds") ? o.getJSONArray("refunds") : new JSONArray());
                out.put("service", "");
                return out;
            }
        });
        StubServer.on("v2-daigouorder-see_logistics", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = order(r);
                JSONObject l = o.getJSONObject("logistics");
                if (l == null) {
                    throw new Fail("暂无物流信息");
                }
                JSONObject site = r.store.find("businesses", "site_id", o.getString("site_id"));
                JSONObject out = Store.pick(l, "expressname", "expressnumber", "nodestatus", "avg_time");
                out.put("transfertype", site.getIntValue("transfertype"));
                out.put("is_directly_to_user", site.getIntValue("transfertype") == 2 ? 1 : 0);
                out.put("logistics", l.getJSONArray("traces"));
                return out;
            }
        });
    }

    /** The order tab (OrderActivity's order_tab_text) an order falls under. */
    private static int tab(JSONObject o) {
        if (o.getIntValue("refundstatus") != 0) {
            return 7;
        }
        switch (o.getIntValue("status")) {
            case 0:
                return 1;
            case 1:
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 6;
        }
    }

    private static boolean matches(JSONObject o, String key) {
        if (o.getString("orderno").contains(key)) {
            return true;
        }
        for (Object line : o.getJSONArray("goods")) {
            if (String.valueOf(((JSONObject) line).getString("title")).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** An order as the order list reads it (OrderListResult.DataBean). */
    static JSONObject view(Store store, JSONObject o) {
        JSONObject out = Store.pick(o, "id", "orderno", "status", "refundstatus", "daigoutype", "totalprice", "createtime",
                "canceltime", "remark");
        JSONObject site = store.find("businesses", "site_id", o.getString("site_id"));
        out.put("name", site.getString("name"));
        out.put("re_status", "");
        out.put("accident_xpln", "");
        out.put("colonel", 0);
        out.put("is_directly_to_user", site.getIntValue("transfertype") == 2 ? 1 : 0);
        JSONArray goods = new JSONArray();
        Set<String> buyers = new LinkedHashSet<>();
        int remain = 0;
        for (Object l : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) l;
            JSONObject one = Store.pick(line, "price", "num", "goods_id", "spec_val");
            one.put("snap_goodsinfo", Store.pick(line, "title", "image"));
            one.put("remark", o.getString("remark"));
            one.put("isGift", 0);
            one.put("daigoutype", o.getIntValue("daigoutype"));
            one.put("colonel", 0);
            goods.add(one);
            JSONObject g = store.find("goods", "id", line.getString("goods_id"));
            if (g != null && g.getIntValue("pindannum") > 0) {
                remain = Math.max(remain, ShopApi.remain(store, g));
                for (JSONObject other : store.where("orders", null, null)) {
                    for (Object ol : other.getJSONArray("goods")) {
                        if (line.getString("goods_id").equals(((JSONObject) ol).getString("goods_id"))) {
                            JSONObject buyer = store.find("users", "id", other.getString("userid"));
                            if (buyer != null && !buyer.getString("photo").isEmpty()) {
                                buyers.add(buyer.getString("photo"));
                            }
                        }
                    }
                }
            }
        }
        out.put("goodsinfo", goods);
        out.put("remain_pindannum", remain);
        out.put("userimg", new ArrayList<>(buyers));
        if (o.getJSONObject("gift") != null) {
            out.put("snap_giftinfo", o.getJSONObject("gift"));
        }
        return out;
    }

    /** An order as the order detail reads it (OrderDetailResult.data). */
    static JSONObject detail(Store store, JSONObject o) {
        JSONObject out = view(store, o);
        JSONObject site = store.find("businesses", "site_id", o.getString("site_id"));
        for (Object l : out.getJSONArray("goodsinfo")) {
            JSONObject line = (JSONObject) l;
            JSONObject g = store.find("goods", "id", line.getString("goods_id"));
            line.getJSONObject("snap_goodsinfo").put("price", line.get("price"));
            line.put("name", site.getString("name"));
            line.put("transfertype", site.getIntValue("transfertype"));
            line.put("share_id", g == null ? "" : g.getString("share_id"));
            line.put("endtime", g == null ? "" : g.getString("endtime"));
        }
        if (o.getJSONObject("costs") != null) {
            out.putAll(o.getJSONObject("costs"));
        }
        JSONObject a = store.find("addresses", "id", o.getString("addressid"));
        if (a != null) {
            out.put("truename", a.getString("truename"));
            out.put("mobile", a.getString("mobile"));
            out.put("address", a.getString("prov_name") + a.getString("city_name") + a.getString("county_name") + a.getString("address"));
            for (JSONObject card : store.where("idcards", "truename", a.getString("truename"))) {
                if (card.getString("userid").equals(o.getString("userid"))) {
                    out.putAll(Store.pick(card, "idcard", "front_pic", "back_pic"));
                }
            }
        }
        JSONObject express = store.find("expresses", "id", o.getString("expressid"));
        out.put("express", express == null ? "" : express.getString("name"));
        JSONObject l = o.getJSONObject("logistics");
        out.put("logistics", l == null ? "" : l.getJSONArray("traces").getJSONObject(0).getString("content"));
        out.put("nodestatus", l == null ? 0 : l.getIntValue("nodestatus"));
        out.put("addtime", o.getString("createtime"));
        out.put("pindanusers", out.get("userimg"));
        out.put("pay", o.getString("paytime") != null);
        out.put("way", false);
        boolean single = true;
        for (Object line : o.getJSONArray("goods")) {
            JSONObject g = store.find("goods", "id", ((JSONObject) line).getString("goods_id"));
            single &= g == null || g.getIntValue("pindannum") == 0;
        }
        out.put("single", single);
        JSONObject refund = new JSONObject();
        refund.put("status", o.getIntValue("refundstatus"));
        out.put("refund", refund);
        out.put("cancel_reason", o.getString("reason"));
        out.put("couponinfo", new JSONObject(Collections.<String, Object>singletonMap("type", 0)));
        out.put("gift", o.getJSONObject("gift"));
        out.put("is_slow", store.config("checkout").getIntValue("is_slow"));
        return out;
    }

    /** The request's order (orderid), which must belong to the request's user. */
    static JSONObject order(Req r) {
        String id = r.get("orderid", "order_id", "id");
        JSONObject o = id == null ? null : r.store.find("orders", "id", id);
        if (o == null || !o.getString("userid").equals(r.user().getString("id"))) {
            throw new Fail("订单不存在");
        }
        return o;
    }
}
