/* Part of the stand-in backend (stubs/server): stands in for the buying-agent (daigou) shop of the app's web API
 * (channel home, goods lists and search, goods specs and prices, cart, coupons, ranking, group-order bonus,
 * ambassador grade). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import stubserver.Req.Fail;
import stubserver.StubServer.Handler;

final class ShopApi {
    private ShopApi() {
    }

    static void register() {
        registerCart();
        registerLists();
        registerAwards();
        StubServer.on("v2-daigouchannel-channel_index", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> all = r.store.where("goods", null, null);
                JSONArray notices = new JSONArray();
                JSONArray spell = new JSONArray();
                JSONArray spot = new JSONArray();
                for (JSONObject g : all) {
                    if (g.getIntValue("pindannum") > 0) {
                        JSONObject notice = new JSONObject(true);
                        notice.put("goods", Store.pick(g, "share_id", "title", "image", "price"));
                        notice.put("remain_pindannum", remain(r.store, g));
                        notices.add(notice);
                        spell.add(goods(r.store, g));
                    }
                    if (g.getIntValue("isspotgoods") == 1) {
                        spot.add(goods(r.store, g));
                    }
                }
                List<JSONObject> liked = new ArrayList<>(all);
                Collections.sort(liked, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getIntValue("purchased_nums") - a.getIntValue("purchased_nums");
                    }
                });
                JSONArray like = new JSONArray();
                for (JSONObject g : Store.page(liked, 1, 6)) {
                    like.add(goods(r.store, g));
                }
                JSONObject out = new JSONObject(true);
                out.put("channel_banner", HomeApi.banners(r.store, "channel"));
                out.put("channel_banner_notice", notices);
                out.put("recommend_shop", businesses(r.store));
                out.put("four_spell_list", spell);
                out.put("four_spot_list", spot);
                out.put("you_may_like_list", like);
                return out;
            }
        });
        StubServer.on("v2-daigouchannel-hot_business", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONArray direct = new JSONArray();
                JSONArray transfer = new JSONArray();
                for (JSONObject b : businesses(r.store)) {
                    boolean mail = r.store.find("businesses", "site_id", b.getString("site_id")).getIntValue("transfertype") == 2;
                    (mail ? direct : transfer).add(b);
                }
                JSONObject out = new JSONObject(true);
                out.put("direct_mail", direct);
                out.put("transfer", transfer);
                return out;
            }
        });
        StubServer.on("v2-daigouchannel-today_pindan", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject g : HomeApi.newestFirst(r.store.where("goods", null, null))) {
                    if (g.getIntValue("pindannum") > 0 && g.getIntValue("isend") == 0) {
                        out.add(goods(r.store, g));
                    }
                }
                return Store.page(out, r.num("page", 1), 10);
            }
        });
        StubServer.on("v2-daigouchannel-goods v2-daigouchannel-hot_business_goods", new Handler() {
            @Override
            public Object handle(Req r) {
                // Category 0 is all goods; the channel's entry for other goods sends -1, the category of 1.
                String type = "-1".equals(r.get("type")) ? "1" : r.get("type");
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject g : HomeApi.newestFirst(r.store.where("goods", "site_id", r.get("site_id")))) {
                    JSONObject category = r.store.find("goods_categories", "goods_id", g.getString("id"));
                    if (type == null || "0".equals(type) || category != null && type.equals(category.getString("type"))) {
                        all.add(g);
                    }
                }
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject g : Store.page(all, r.num("page", 1), 10)) {
                    out.add(goods(r.store, g));
                }
                return out;
            }
        });
        StubServer.on("v2-daigoucart-getcartgoodsnum", new Handler() {
            @Override
            public Object handle(Req r) {
                int num = 0;
                for (JSONObject c : r.store.where("carts", "userid", r.user().getString("id"))) {
                    num += c.getIntValue("num");
                }
                JSONObject out = new JSONObject();
                out.put("num", num);
                return out;
            }
        });
        StubServer.on("v2-daigougoodsspec-getgoodsspecs", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject line = r.get("cartid") == null ? null : cartLine(r);
                JSONObject g = goodsRow(r.store, line == null ? r.need("id") : line.getString("goods_id"));
                List<BigDecimal> prices = new ArrayList<>();
                for (Object d : g.getJSONArray("detail")) {
                    if (((JSONObject) d).getIntValue("availability") == 1) {
                        prices.add(((JSONObject) d).getBigDecimal("price_change"));
                    }
                }
                if (prices.isEmpty()) {
                    throw new Fail("该商品已售罄");
                }
                JSONObject specs = Store.pick(g, "spec", "detail", "onelimit", "purchased_nums");
                specs.put("bottom_price_change", Collections.min(prices));
                specs.put("top_price_change", Collections.max(prices));
                specs.put("bottom_price", Collections.min(prices).toPlainString());
                specs.put("top_price", Collections.max(prices).toPlainString());
                JSONObject out = new JSONObject(true);
                out.put("goodsspecs", specs);
                if (line != null) {
                    JSONObject selected = new JSONObject(true);
                    selected.put("cartid", line.getString("id"));
                    selected.put("selectspecs", Arrays.asList(detailById(g, line.getString("goodsdetailid"))
                            .getString("spec_id").split("_")));
                    out.put("cartgoodsinfo", selected);
                }
                return out;
            }
        });
        StubServer.on("v2-daigougoodsspec-getgoodsonespec", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject g = goodsRow(r.store, r.need("id"));
                JSONObject d = detail(g, new HashSet<>(Arrays.asList(r.need("specids").split(","))));
                if (d == null || d.getIntValue("availability") != 1) {
                    throw new Fail("暂时无货");
                }
                JSONObject out = Store.pick(d, "goodsdetailid", "price_change");
                out.put("image", g.getString("image"));
                return out;
            }
        });
        StubServer.on("v2-daigoucart-addtocart", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                JSONObject g = goodsRow(r.store, r.need("id"));
                int num = r.num("num", 1);
                if (num < 1) {
                    throw new Fail("数量不正确");
                }
                if (g.getIntValue("isend") == 1) {
                    throw new Fail("该商品已截单");
                }
                JSONObject d = null;
                for (Object o : g.getJSONArray("detail")) {
                    JSONObject one = (JSONObject) o;
                    if (r.get("goodsdetailid") == null ? one.getIntValue("availability") == 1
                            : one.getString("goodsdetailid").equals(r.get("goodsdetailid"))) {
                        d = one;
                        break;
                    }
                }
                if (d == null || d.getIntValue("availability") != 1) {
                    throw new Fail("请选择有货的规格");
                }
                JSONObject line = null;
                for (JSONObject c : r.store.where("carts", "userid", u.getString("id"))) {
                    if (d.getString("goodsdetailid").equals(c.getString("goodsdetailid"))) {
                        line = c;
                    }
                }
                int total = num + (line == null ? 0 : line.getIntValue("num"));
                int limit = g.getIntValue("onelimit");
                if (limit > 0 && total > limit) {
                    throw new Fail("该商品限购" + limit + "件");
                }
                if (line == null) {
                    line = new JSONObject(true);
                    line.put("userid", u.getString("id"));
                    line.put("goods_id", g.getString("id"));
                    line.put("goodsdetailid", d.getString("goodsdetailid"));
                    line.put("checked", 1);
                    r.store.add("carts", line);
                }
                line.put("num", total);
                JSONObject out = new JSONObject();
                out.put("cartid", line.getString("id"));
                return out;
            }
        });
    }

    private static void registerLists() {
        StubServer.on("v2-daigouchannel-search", new Handler() {
            @Override
            public Object handle(Req r) {
                String kw = r.need("kw").toLowerCase();
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject g : HomeApi.newestFirst(r.store.where("goods", null, null))) {
                    if (g.getString("title").toLowerCase().contains(kw)) {
                        out.add(goods(r.store, g));
                    }
                }
                return Store.page(out, r.num("page", 1), 10);
            }
        });
        StubServer.on("v2-daigouchannel-spot", new Handler() {
            @Override
            public Object handle(Req r) {
                String q = r.get("q");
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject g : HomeApi.newestFirst(r.store.where("goods", "isspotgoods", 1))) {
                    if (q == null || g.getString("title").contains(q)) {
                        out.add(goods(r.store, g));
                    }
                }
                return Store.page(out, r.num("page", 1), 10);
            }
        });
        StubServer.on("v2-daigouchannel-they_buy_ranking_list", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> all = new ArrayList<>(r.store.where("goods", null, null));
                Collections.sort(all, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getIntValue("purchased_nums") - a.getIntValue("purchased_nums");
                    }
                });
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject g : Store.page(all, r.num("page", 1), 10)) {
                    out.add(goods(r.store, g));
                }
                return out;
            }
        });
        StubServer.on("v2-daigouchannel-shop_raiders", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject article = r.store.config("raiders").getJSONObject(r.get("type") == null ? "1" : r.get("type"));
                if (article == null) {
                    throw new Fail("文章不存在");
                }
                return article;
            }
        });
        StubServer.on("v2-daigoucoupon-mycoupons", new Handler() {
            @Override
            public Object handle(Req r) {
                int type = r.num("listtype", 1);
                long now = Store.now();
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject c : r.store.where("coupons", "userid", r.user().getString("id"))) {
                    boolean used = c.getIntValue("used") == 1;
                    boolean expired = !used && c.getLongValue("use_endtime") < now;
                    if (type == 1 ? !used && !expired : type == 2 ? used : expired) {
                        JSONObject one = Store.pick(c, "id", "title", "use_starttime", "use_endtime", "usecondition");
                        one.put("denomination", c.getString("denomination"));
                        out.add(one);
                    }
                }
                return Store.page(out, r.num("page", r.num("page ", 1)), 10);
            }
        });
    }

    /** Bonus (bounty) of group orders, and the buying-agent ambassador's grade. */
    private static void registerAwards() {
        StubServer.on("v2-daigoubounty-bountycount", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                BigDecimal total = BigDecimal.ZERO;
                for (JSONObject b : r.store.where("bounties", "userid", u.getString("id"))) {
                    total = total.add(b.getBigDecimal("money"));
                }
                int groups = 0;
                int formed = 0;
                for (JSONObject o : r.store.where("orders", "userid", u.getString("id"))) {
                    JSONObject g = r.store.find("goods", "id", o.getJSONArray("goods").getJSONObject(0).getString("goods_id"));
                    if (g != null && g.getIntValue("pindannum") > 0 && o.getIntValue("status") > 0) {
                        groups++;
                        formed += o.getIntValue("status") >= 2 ? 1 : 0;
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("total_bonus", total.setScale(2).toPlainString());
                out.put("remain_bonus", BigDecimal.valueOf(u.getDoubleValue("bonus")).setScale(2).toPlainString());
                out.put("total_num", String.valueOf(groups));
                out.put("finish_num", String.valueOf(formed));
                return out;
            }
        });
        StubServer.on("v2-daigoubounty-bountymonth", new Handler() {
            @Override
            public Object handle(Req r) {
                java.util.Map<String, JSONObject> months = new java.util.TreeMap<>(Collections.<String>reverseOrder());
                java.text.SimpleDateFormat month = new java.text.SimpleDateFormat("yyyy-MM");
                for (JSONObject b : r.store.where("bounties", "userid", r.user().getString("id"))) {
                    String key = month.format(new java.util.Date(b.getLongValue("createtime") * 1000));
                    JSONObject m = months.get(key);
                    if (m == null) {
                        m = new JSONObject(true);
                        m.put("monthtime", key);
                        m.put("month_money", "0.00");
                        m.put("month_num", "0");
                        months.put(key, m);
                    }
                    m.put("month_money", new BigDecimal(m.getString("month_money")).add(b.getBigDecimal("money")).toPlainString());
                    m.put("month_num", String.valueOf(m.getIntValue("month_num") + 1));
                    m.put("complete_num", m.getString("month_num"));
                }
                return new ArrayList<>(months.values());
            }
        });
        StubServer.on("v2-daigoubounty-bountyrecord", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject b : r.store.where("bounties", "userid", r.user().getString("id"))) {
                    JSONObject one = Store.pick(b, "money", "orderno");
                    one.put("createtime", Store.time(b.getLongValue("createtime")));
                    out.add(0, one);
                }
                return Store.page(out, r.num("page", 1), 10);
            }
        });
        StubServer.on("v2-daigoubounty-bountyrule", new Handler() {
            @Override
            public Object handle(Req r) {
                return r.store.config("raiders").getJSONObject("bounty");
            }
        });
        StubServer.on("v2-popularize-ambassador", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                int paid = 0;
                for (JSONObject o : r.store.where("orders", "userid", u.getString("id"))) {
                    paid += o.getIntValue("status") > 0 ? 1 : 0;
                }
                JSONArray grades = r.store.config("ambassador").getJSONArray("grades");
                JSONObject grade = grades.getJSONObject(0);
                JSONObject next = null;
                for (Object o : grades) {
                    JSONObject one = (JSONObject) o;
                    if (paid >= one.getIntValue("personal_order_number")) {
                        grade = one;
                    } else if (next == null) {
                        next = one;
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("grade", grade.getString("grade"));
                out.put("carriage_discount", grade.getString("carriage_discount"));
                out.put("avatar_url", u.getString("photo"));
                out.put("share_order_number", paid);
                out.put("take_effect_order_number", paid);
                out.put("commission_total", u.getString("commission_balance"));
                out.put("rule_description", r.store.config("ambassador").getString("rule_description"));
                out.put("grade_description", grades);
                out.put("next_grade_num", -1);
                if (next != null) {
                    JSONObject again = new JSONObject(true);
                    again.put("order_number", next.getIntValue("personal_order_number") - paid);
                    again.put("enjoy_carriage_discount", next.getString("carriage_discount"));
                    out.put("order_again", again);
                    int reached = 0;
                    for (JSONObject other : r.store.where("users", null, null)) {
                        int count = 0;
                        for (JSONObject o : r.store.where("orders", "userid", other.getString("id"))) {
                            count += o.getIntValue("status") > 0 ? 1 : 0;
                        }
                        reached += count >= next.getIntValue("personal_order_number") ? 1 : 0;
                    }
                    out.put("next_grade_num", reached);
                }
                return out;
            }
        });
    }

    private static void registerCart() {
        StubServer.on("v2-daigoucart-cartlist", new Handler() {
            @Override
            public Object handle(Req r) {
                return cart(r.store, r.user(), false);
            }
        });
        StubServer.on("v2-daigoucart-changegoodsnum", new Handler() {
            @Override
            public Object handle(Req r) {
                int num = r.num("num", -1);
                if (num < 0) {
                    throw new Fail("数量不正确");
                }
                for (String id : r.need("cartids").split(",")) {
                    JSONObject line = cartLine(r, id);
                    int limit = goodsRow(r.store, line.getString("goods_id")).getIntValue("onelimit");
                    if (limit > 0 && num > limit) {
                        throw new Fail("该商品限购" + limit + "件");
                    }
                    if (num == 0) {
                        r.store.table("carts").remove(line);
                    } else {
                        line.put("num", num);
                    }
                }
                return StubServer.Reply.ok("修改成功", null);
            }
        });
        StubServer.on("v2-daigoucart-goodschecked", new Handler() {
            @Override
            public Object handle(Req r) {
                for (String id : r.need("cartid").split(",")) {
                    cartLine(r, id).put("checked", r.num("ischecked", 1) == 1 ? 1 : 0);
                }
                return StubServer.Reply.ok("操作成功", null);
            }
        });
        StubServer.on("v2-daigoucart-changecartgoodsspec", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject line = cartLine(r);
                JSONObject d = detailById(goodsRow(r.store, line.getString("goods_id")), r.need("goodsdetailid"));
                if (d == null || d.getIntValue("availability") != 1) {
                    throw new Fail("该规格暂时无货");
                }
                line.put("goodsdetailid", d.getString("goodsdetailid"));
                return StubServer.Reply.ok("修改成功", null);
            }
        });
    }

    /** The request's cart line (cartid), which must belong to the request's user. */
    static JSONObject cartLine(Req r) {
        return cartLine(r, r.need("cartid"));
    }

    static JSONObject cartLine(Req r, String id) {
        JSONObject line = r.store.find("carts", "id", id);
        if (line == null || !line.getString("userid").equals(r.user().getString("id"))) {
            throw new Fail("购物车中没有该商品");
        }
        return line;
    }

    /** The user's cart lines (all, or the checked ones) grouped by site, as the cart and checkout read them. */
    static List<JSONObject> cart(Store store, JSONObject u, boolean checkedOnly) {
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject line : store.where("carts", "userid", u.getString("id"))) {
            if (checkedOnly && line.getIntValue("checked") != 1) {
                continue;
            }
            JSONObject g = goodsRow(store, line.getString("goods_id"));
            JSONObject site = store.find("businesses", "site_id", g.getString("site_id"));
            JSONObject group = null;
            for (JSONObject one : groups) {
                if (one.getJSONObject("siteinfo").getString("site_id").equals(site.getString("site_id"))) {
                    group = one;
                }
            }
            if (group == null) {
                group = new JSONObject(true);
                group.put("siteinfo", Store.pick(site, "site_id"));
                group.getJSONObject("siteinfo").put("sitename", site.getString("name"));
                group.put("goodsinfo", new JSONArray());
                groups.add(group);
            }
            group.getJSONArray("goodsinfo").add(line(store, line, g, site));
        }
        return groups;
    }

    private static JSONObject line(Store store, JSONObject line, JSONObject g, JSONObject site) {
        JSONObject d = detailById(g, line.getString("goodsdetailid"));
        JSONObject out = Store.pick(g, "title", "image", "isend", "isspotgoods", "onelimit");
        out.put("id", line.getString("id"));
        out.put("goods_id", g.getString("id"));
        out.put("goodsdetail_id", d.getString("goodsdetailid"));
        out.put("price", d.getDoubleValue("price_change"));
        out.put("num", line.getIntValue("num"));
        out.put("ischecked", line.getIntValue("checked") == 1 ? "1" : "0");
        out.put("spec_val", specText(g, d));
        out.put("transfertype", site.getIntValue("transfertype"));
        out.put("daigoutype", 1);
        out.put("is_enjoy_discount", g.getIntValue("isspotgoods") != 1);
        JSONArray fees = new JSONArray();
        int most = Math.max(line.getIntValue("num"), g.getIntValue("onelimit") > 0 ? g.getIntValue("onelimit") : 10);
        for (int count = 1; count <= most; count++) {
            fees.add(fees(site, d.getBigDecimal("price_change"), count));
        }
        out.put("incidentals", fees);
        return out;
    }

    /** Estimated fees for count units of one line: local postage and transfer fee, or direct-mail postage, and tax. */
    static JSONObject fees(JSONObject site, BigDecimal price, int count) {
        boolean direct = site.getIntValue("transfertype") == 2;
        BigDecimal units = BigDecimal.valueOf(count);
        BigDecimal unitFee = site.getBigDecimal("unitfee").multiply(units);
        JSONObject out = new JSONObject(true);
        out.put("count", count);
        out.put("hpostage", direct ? 0 : site.getDoubleValue("hpostage"));
        out.put("transfermoney", direct ? 0 : unitFee.doubleValue());
        out.put("directmailmoney", direct ? unitFee.doubleValue() : 0);
        out.put("tariff", price.multiply(units).multiply(site.getBigDecimal("taxrate")).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue());
        return out;
    }

    static String specText(JSONObject g, JSONObject d) {
        StringBuilder text = new StringBuilder();
        List<String> ids = Arrays.asList(d.getString("spec_id").split("_"));
        for (Object spec : g.getJSONArray("spec")) {
            for (Object val : ((JSONObject) spec).getJSONArray("specvals")) {
                if (ids.contains(((JSONObject) val).getString("spec_val_id"))) {
                    text.append(text.length() == 0 ? "" : " ").append(((JSONObject) val).getString("spec_val"));
                }
            }
        }
        return text.toString();
    }

    static JSONObject detailById(JSONObject g, String goodsdetailid) {
        for (Object o : g.getJSONArray("detail")) {
            if (((JSONObject) o).getString("goodsdetailid").equals(goodsdetailid)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<JSONObject> businesses(Store store) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : store.where("businesses", null, null)) {
            JSONObject one = Store.pick(b, "site_id", "name", "logo1");
            one.put("id", b.getString("site_id"));
            out.add(one);
        }
        return out;
    }

    static JSONObject goodsRow(Store store, String id) {
        JSONObject g = store.find("goods", "id", id);
        if (g == null) {
            throw new Fail("商品不存在: " + id);
        }
        return g;
    }

    /** The detail (one spec combination) whose spec_id, "a_b", holds exactly the given spec value ids. */
    static JSONObject detail(JSONObject g, java.util.Set<String> specIds) {
        for (Object o : g.getJSONArray("detail")) {
            JSONObject d = (JSONObject) o;
            if (new HashSet<>(Arrays.asList(d.getString("spec_id").split("_"))).equals(specIds)) {
                return d;
            }
        }
        return null;
    }

    /** A goods item as the lists show it (ModelRecommend, Commodity, YouMayLikeBean, FourSpotListBean). */
    static JSONObject goods(Store store, JSONObject g) {
        JSONObject out = Store.pick(g, "id", "share_id", "title", "image", "price", "addtime", "isspotgoods",
                "isspiderorder", "isend", "single", "timeout", "pindannum", "purchased_nums", "endtime");
        out.put("goods_id", g.getString("id"));
        out.put("siteid", g.getString("site_id"));
        JSONObject site = store.find("businesses", "site_id", g.getString("site_id"));
        out.put("name", site == null ? "" : site.getString("name"));
        out.put("remain_pindannum", remain(store, g));
        return out;
    }

    /** Units still missing for the group order (pindan) of this goods item to form. */
    static int remain(Store store, JSONObject g) {
        int ordered = 0;
        for (JSONObject o : store.where("orders", null, null)) {
            for (Object line : o.getJSONArray("goods")) {
                if (g.getString("id").equals(((JSONObject) line).getString("goods_id"))) {
                    ordered += ((JSONObject) line).getIntValue("num");
                }
            }
        }
        return Math.max(0, g.getIntValue("pindannum") - ordered);
    }
}
