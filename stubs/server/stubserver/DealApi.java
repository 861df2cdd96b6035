/* Part of the stand-in backend (stubs/server): stands in for the deal part of the app's web API beyond the home lists (deal detail, comments, search, price drops,
 * follows, topics and campaigns, share). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.Req.Fail;
import stubserver.StubServer.Handler;

final class DealApi {
    private DealApi() {
    }

    static void register() {
        StubServer.on("v2-share-detail", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.userOrNull();
                JSONObject d = dealRow(r.store, r.need("id"));
                JSONObject share = detail(r.store, d, me);
                JSONObject out = new JSONObject(true);
                out.put("share", share);
                List<JSONObject> comments = comments(r.store, d.getString("id"), null);
                out.put("comments", Store.page(comments, 1, 3));
                List<JSONObject> relate = new ArrayList<>();
                for (JSONObject o : HomeApi.newestFirst(r.store.where("deals", "state", 0))) {
                    if (!o.getString("id").equals(d.getString("id")) && o.getString("type").equals(d.getString("type"))) {
                        JSONObject one = Store.pick(o, "id", "title", "image", "sitename");
                        one.put("activeprice", o.getString("price"));
                        one.put("classify", "1"); // a deal (2 is a topic)
                        JSONObject counted = HomeApi.deal(r.store, o, me);
                        one.put("votesp", counted.get("votesp"));
                        one.put("hasVoteSp", counted.get("hasVoteSp"));
                        relate.add(one);
                    }
                }
                out.put("relateShare", relate);
                JSONObject info = r.store.find("dealinfo", "dealid", d.getString("id"));
                out.put("historyPrice", info == null ? new JSONArray() : info.getJSONArray("history"));
                return out;
            }
        });
        StubServer.on("discuss-clist", new Handler() {
            @Override
            public Object handle(Req r) {
                return Store.page(comments(r.store, r.need("id"), r.get("type")), r.num("p", 1), r.num("limit", 15));
            }
        });
        StubServer.on("discuss-com", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                String content = r.get("content");
                if (content == null) {
                    throw new Fail("评论内容不能为空");
                }
                JSONObject c = new JSONObject(true);
                c.put("dealid", r.need("id"));
                c.put("type", r.get("type"));
                c.put("userid", me.getString("id"));
                c.put("content", content);
                c.put("referid", r.get("referid"));
                c.put("touserid", r.get("touserid"));
                c.put("atuserids", r.get("atuserids"));
                String images = r.get("images");
                if (images != null) {
                    JSONArray pics = new JSONArray();
                    for (String url : images.split(",")) {
                        JSONObject p = new JSONObject(true);
                        p.put("orgin", url);
                        p.put("thumb", url);
                        pics.add(p);
                    }
                    c.put("pics", pics.toJSONString());
                }
                c.put("createtime", String.valueOf(Store.now()));
                return r.store.add("comments", c).getString("id");
            }
        });
        StubServer.on("discuss-dovote", new Handler() {
            @Override
            public Object handle(Req r) {
                String key = r.get("userkey", "userid");
                JSONObject me = key == null ? null : r.store.find("users", "userKey", key);
                if (me == null) {
                    throw new Fail("请先登录");
                }
                String id = r.need("id");
                for (JSONObject v : r.store.where("votes", "dealid", id)) {
                    if (me.getString("id").equals(v.getString("userid"))) {
                        throw new Fail("您已经投过票了");
                    }
                }
                JSONObject v = new JSONObject(true);
                v.put("dealid", id);
                v.put("userid", me.getString("id"));
                r.store.table("votes").add(v);
                return String.valueOf(r.store.where("votes", "dealid", id).size());
            }
        });
        StubServer.on("customer-favorite", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                String id = r.need("id");
                String type = r.get("fetype") == null ? "1" : r.get("fetype");
                JSONObject f = fav(r.store, me, id, type);
                if (f != null) {
                    r.store.table("favorites").remove(f);
                    return "0";
                }
                f = new JSONObject(true);
                f.put("userid", me.getString("id"));
                f.put("dealid", id);
                f.put("type", type);
                f.put("createtime", String.valueOf(Store.now()));
                r.store.table("favorites").add(f);
                return "1";
            }
        });
        StubServer.on("v2-follow-addfollow", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                String userid = r.need("userid");
                if (r.store.find("users", "id", userid) == null) {
                    throw new Fail("用户不存在");
                }
                if (userid.equals(me.getString("id"))) {
                    throw new Fail("不能关注自己");
                }
                if (HomeApi.following(r.store, me.getString("id"), userid)) {
                    throw new Fail("已经关注过了");
                }
                JSONObject f = new JSONObject(true);
                f.put("userid", me.getString("id"));
                f.put("followid", userid);
                r.store.table("follows").add(f);
                return "关注成功";
            }
        });
        StubServer.on("share-guoqi", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                JSONObject d = dealRow(r.store, r.need("id"));
                JSONObject report = new JSONObject(true);
                report.put("dealid", d.getString("id"));
                report.put("userid", me.getString("id"));
                report.put("feedback", r.get("feedback") == null ? "" : r.get("feedback"));
                report.put("createtime", String.valueOf(Store.now()));
                r.store.table("reports").add(report);
                return "举报成功";
            }
        });
        StubServer.on("v2-search-words", new Handler() {
            @Override
            public Object handle(Req r) {
                List<String> out = new ArrayList<>();
                for (JSONObject w : HomeApi.hotWords(r.store)) {
                    out.add(w.getString("word"));
                }
                return out;
            }
        });
        StubServer.on("v2-search-fullword", new Handler() {
            @Override
            public Object handle(Req r) {
                String pre = r.need("pre");
                List<String> out = new ArrayList<>();
                for (JSONObject w : HomeApi.hotWords(r.store)) {
                    if (w.getString("word").contains(pre)) {
                        out.add(w.getString("word"));
                    }
                }
                for (JSONObject d : r.store.where("deals", null, null)) {
                    if (d.getString("title").contains(pre) && out.size() < 10) {
                        out.add(d.getString("title"));
                    }
                }
                return out;
            }
        });
        StubServer.on("v2-search-s", new Handler() {
            @Override
            public Object handle(Req r) {
                String wd = r.get("wd");
                if (wd == null) {
                    throw new Fail("请输入搜索关键词");
                }
                int t = r.num("t", 0);
                List<JSONObject> found = new ArrayList<>();
                if (t == 4) {
                    for (JSONObject o : HomeApi.newestFirst(r.store.where("originals", null, null))) {
                        if (o.getString("title").contains(wd) || o.getString("content").contains(wd)) {
                            JSONObject one = Store.pick(o, "id", "title", "content", "createtime");
                            one.put("image", HomeApi.cover(o));
                            found.add(one);
                        }
                    }
                } else {
                    for (JSONObject d : searchable(r.store, t)) {
                        if (d.getString("title").contains(wd)) {
                            found.add(result(d));
                        }
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("total", found.size());
                out.put("results", Store.page(found, r.num("p", 1), 10));
                List<JSONObject> hot = new ArrayList<>();
                if (found.isEmpty()) {
                    for (JSONObject d : searchable(r.store, 0)) {
                        if (d.getIntValue("recommend") == 1) {
                            hot.add(result(d));
                        }
                    }
                }
                out.put("hot", hot);
                return out;
            }
        });
        StubServer.on("v2-search-searchcoupon", new Handler() {
            @Override
            public Object handle(Req r) {
                String keyword = r.need("keyword");
                final String order = r.get("order") == null ? "sell" : r.get("order");
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject c : r.store.where("discounts", null, null)) {
                    JSONObject cat = r.store.find("discount_categories", "itemid", c.getString("itemid"));
                    if (c.getString("title").contains(keyword) || cat != null && keyword.equals(cat.getString("category"))) {
                        found.add(c);
                    }
                }
                Collections.sort(found, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        if ("price".equals(order)) {
                            return Double.compare(a.getDoubleValue("activeprice"), b.getDoubleValue("activeprice"));
                        }
                        String field = "coupon".equals(order) ? "denomination" : "salesnum";
                        return Double.compare(b.getDoubleValue(field), a.getDoubleValue(field));
                    }
                });
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject c : Store.page(found, r.num("page", 1), r.num("pageSize", 20))) {
                    JSONObject one = Store.pick(c, "title", "denomination");
                    one.put("pict_url", c.getString("itempic"));
                    one.put("final_price", c.getString("activeprice"));
                    one.put("volume", c.getString("salesnum"));
                    one.put("coupon_click_url", "https://www.deals.example/coupon/" + c.getString("itemid") + ".html");
                    out.add(one);
                }
                return out;
            }
        });
        StubServer.on("v2-follow-links", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject f : followed(r.store, r.user(), "link")) {
                    JSONObject d = r.store.find("deals", "id", f.getString("id"));
                    if (d != null) {
                        out.add(Store.pick(d, "id", "title", "price", "image"));
                    }
                }
                return Store.page(out, r.num("page", 1), 10);
            }
        });
        StubServer.on("v2-follow-sites v2-follow-tags", new Handler() {
            @Override
            public Object handle(Req r) {
                boolean sites = r.path.endsWith("sites");
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject f : followed(r.store, r.user(), sites ? "site" : "tag")) {
                    JSONObject row = r.store.find(sites ? "sites" : "tags", "id", f.getString("id"));
                    if (row != null) {
                        JSONObject one = Store.pick(row, "id", "name");
                        if (!sites) {
                            one.put("seourl", row.getString("name"));
                        }
                        out.add(one);
                    }
                }
                return out;
            }
        });
        StubServer.on("v2-user-myfollowlist", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject f : r.store.where("follows", "userid", r.user().getString("id"))) {
                    JSONObject u = r.store.find("users", "id", f.getString("followid"));
                    if (u != null) {
                        JSONObject one = Store.pick(u, "id", "nickname");
                        one.put("avatar", u.getString("photo"));
                        out.add(one);
                    }
                }
                return out;
            }
        });
        StubServer.on("v2-follow-add", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                String type = r.need("type");
                String id = r.need("id");
                if (!"site".equals(type) && !"tag".equals(type) || r.store.find(type + "s", "id", id) == null) {
                    throw new Fail("关注对象不存在");
                }
                follow(r.store, me, type, id, true);
                return "关注成功";
            }
        });
        StubServer.on("v2-follow-link", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                String id = r.need("share_id");
                dealRow(r.store, id);
                boolean on = r.num("status", 1) == 1;
                follow(r.store, me, "link", id, on);
                String done = on ? "关注成功" : "取消关注成功";
                return StubServer.Reply.ok(done, done);
            }
        });
        StubServer.on("share-alllist share-allhotlist", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.userOrNull();
                JSONObject site = r.get("siteid") == null ? null : r.store.find("sites", "id", r.get("siteid"));
                if (r.get("siteid") != null && site == null) {
                    throw new Fail("商城不存在");
                }
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject d : HomeApi.newestFirst(r.store.where("deals", "state", 0))) {
                    if ((site == null || site.getString("name").equals(d.getString("sitename")))
                            && (r.get("cats") == null || tagged(r.store, d, r.get("cats")))
                            && (r.get("type") == null || "0".equals(r.get("type")) || r.get("type").equals(d.getString("type")))) {
                        all.add(HomeApi.deal(r.store, d, me));
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("linklist", Store.page(all, r.num("p", 1), r.num("limit", 20)));
                if (site != null) {
                    JSONObject s = Store.pick(site, "id", "name");
                    s.put("followd", me != null && isFollowed(r.store, me, "site", site.getString("id")));
                    out.put("site", s);
                }
                return out;
            }
        });
        StubServer.on("share-taglist", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.userOrNull();
                String name = r.need("seourl");
                JSONObject tag = r.store.find("tags", "name", name);
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject d : HomeApi.newestFirst(r.store.where("deals", "state", 0))) {
                    JSONArray tags = d.getJSONArray("tagstr");
                    if (tags != null && tags.contains(name)) {
                        all.add(HomeApi.deal(r.store, d, me));
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("linklist", Store.page(all, r.num("p", 1), 20));
                if (tag != null) {
                    JSONObject t = Store.pick(tag, "id");
                    t.put("followd", me != null && isFollowed(r.store, me, "tag", tag.getString("id")));
                    out.put("tag", t);
                }
                return out;
            }
        });
        StubServer.on("v2-share-reductions", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject d : HomeApi.newestFirst(r.store.where("deals", "state", 0))) {
                    JSONObject info = r.store.find("dealinfo", "dealid", d.getString("id"));
                    JSONArray history = info == null ? null : info.getJSONArray("history");
                    if (history == null || history.size() < 2) {
                        continue;
                    }
                    double now = d.getDoubleValue("price");
                    double last = history.getJSONObject(history.size() - 2).getDoubleValue("price");
                    if (last <= now) {
                        continue;
                    }
                    double lowest = now;
                    for (int i = 0; i < history.size(); i++) {
                        lowest = Math.min(lowest, history.getJSONObject(i).getDoubleValue("price"));
                    }
                    JSONObject one = Store.pick(d, "id", "title", "image", "sitename");
                    one.put("activeprice", now);
                    one.put("last_price", last);
                    one.put("lowpricetype", now <= lowest ? 1 : 0);
                    one.put("createtime", history.getJSONObject(history.size() - 1).getString("createtime"));
                    out.add(one);
                }
                if ("reduction".equals(r.get("order"))) {
                    Collections.sort(out, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject a, JSONObject b) {
                            return Double.compare(b.getDoubleValue("last_price") - b.getDoubleValue("activeprice"),
                                    a.getDoubleValue("last_price") - a.getDoubleValue("activeprice"));
                        }
                    });
                } else {
                    HomeApi.newestFirst(out);
                }
                return Store.page(out, r.num("p", 1), 10);
            }
        });
        StubServer.on("v2-discount-details", new Handler() {
            @Override
            public Object handle(Req r) {
                String id = r.need("id");
                JSONObject c = r.store.find("discounts", "itemid", id);
                if (c == null) {
                    throw new Fail("优惠不存在");
                }
                JSONObject details = Store.pick(c, "title", "itempic", "activeprice", "proprice", "denomination", "salesnum");
                details.put("remark", "领券立减" + c.getString("denomination") + "元");
                details.put("twoinoneurl", "https://www.deals.example/coupon/" + id + ".html");
                List<JSONObject> likes = new ArrayList<>();
                for (JSONObject o : r.store.where("discounts", "shoptype", c.getString("shoptype"))) {
                    if (!id.equals(o.getString("itemid"))) {
                        likes.add(o);
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("details", details);
                out.put("likes", likes);
                return out;
            }
        });
        StubServer.on("v2-showdan-detailv2", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.userOrNull();
                String id = r.need("id");
                JSONObject show = r.store.find("deals", "id", id);
                JSONObject out = new JSONObject(true);
                JSONObject bean;
                String userid;
                if (show != null && show.getIntValue("state") == 1) {
                    JSONObject info = r.store.find("dealinfo", "dealid", id);
                    bean = Store.pick(show, "id", "title", "pic", "createtime");
                    bean.put("tags", show.getJSONArray("tagstr"));
                    bean.put("content", info == null ? "" : info.getString("content"));
                    userid = info == null ? "" : info.getString("userid");
                } else if ((show = r.store.find("originals", "id", id)) != null) {
                    bean = Store.pick(show, "id", "title", "content", "createtime");
                    bean.put("pic", HomeApi.cover(show));
                    userid = show.getString("userid");
                } else {
                    throw new Fail("晒单不存在");
                }
                JSONObject u = r.store.find("users", "id", userid);
                if (u != null) {
                    bean.put("userid", userid);
                    bean.put("name", u.getString("nickname"));
                    bean.put("headphoto", u.getString("photo"));
                    bean.put("user_level", u.getString("level"));
                    bean.put("is_follow", me != null && HomeApi.following(r.store, me.getString("id"), userid) ? "1" : "0");
                }
                List<JSONObject> comments = comments(r.store, id, null);
                bean.put("commentcount", String.valueOf(comments.size()));
                bean.put("votesp", HomeApi.likes(r.store, show));
                bean.put("hasVoteSp", HomeApi.voter(r.store.where("votes", "dealid", id), me));
                bean.put("isfav", me != null && fav(r.store, me, id, "2") != null ? "1" : "0");
                out.put("showdan", bean);
                out.put("comments", Store.page(comments, 1, 3));
                List<JSONObject> more = new ArrayList<>();
                for (JSONObject o : r.store.where("deals", "state", 1)) {
                    if (!id.equals(o.getString("id"))) {
                        JSONObject one = Store.pick(o, "id", "title", "pic");
                        JSONObject info = r.store.find("dealinfo", "dealid", o.getString("id"));
                        JSONObject counted = HomeApi.deal(r.store, o, null);
                        one.put("shortcontent", HomeApi.shortText(info == null ? null : info.getString("content")));
                        one.put("countNum", counted.getString("coountNum"));
                        one.put("likeNum", String.valueOf(counted.getIntValue("votesp")));
                        more.add(one);
                    }
                }
                out.put("more", more);
                return out;
            }
        });
        StubServer.on("share-onepresent", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject p = r.store.find("presents", "id", r.need("id"));
                if (p == null) {
                    throw new Fail("礼品不存在");
                }
                JSONObject out = Store.pick(p, "id", "title", "copper");
                out.put("image", p.getString("pic"));
                out.put("description", p.getString("desc") == null ? "" : p.getString("desc"));
                out.put("minlevel", p.getString("buylevel"));
                String end = p.getString("getend");
                if (end != null && end.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    end = String.valueOf(java.time.LocalDate.parse(end).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond());
                }
                out.put("endtime", end);
                out.put("iscard", "virtual".equals(p.getString("gifttype")) ? 1 : 0);
                return out;
            }
        });
        StubServer.on("resources-getmall", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONArray guonei = new JSONArray();
                JSONArray haitao = new JSONArray();
                for (JSONObject site : r.store.where("sites", null, null)) {
                    JSONObject one = Store.pick(site, "id", "name");
                    one.put("androidicon", "https://img.dealhub.example/site/" + site.getString("id") + ".png");
                    (site.getIntValue("abroad") == 1 ? haitao : guonei).add(one);
                }
                JSONObject out = new JSONObject(true);
                out.put("guonei", guonei);
                out.put("haitao", haitao);
                return out;
            }
        });
        StubServer.on("resources-category", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject group : r.store.where("tag_groups", null, null)) {
                    JSONArray children = new JSONArray();
                    for (Object id : group.getJSONArray("tags")) {
                        JSONObject tag = r.store.find("tags", "id", id);
                        if (tag != null) {
                            JSONObject one = Store.pick(tag, "id", "name");
                            one.put("icon", "https://img.dealhub.example/tag/" + tag.getString("id") + ".png");
                            children.add(one);
                        }
                    }
                    JSONObject g = Store.pick(group, "name");
                    g.put("category", children.toJSONString());
                    out.add(g);
                }
                return out;
            }
        });
        StubServer.on("home-customer-commentv2", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                boolean mine = r.num("type", 1) == 1;
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject c : HomeApi.newestFirst(r.store.where("comments", mine ? "userid" : "touserid", me.getString("id")))) {
                    String from = c.getString("dealid");
                    JSONObject d = r.store.find("deals", "id", from);
                    JSONObject o = d == null ? r.store.find("originals", "id", from) : null;
                    JSONObject one = Store.pick(c, "pics");
                    one.put("comment", c.getString("content"));
                    one.put("createtime", Store.time(c.getLongValue("createtime")));
                    one.put("fromid", from);
                    one.put("fromtitle", d != null ? d.getString("title") : o != null ? o.getString("title") : "");
                    one.put("fromtype", d != null && d.getIntValue("state") == 0 ? 1 : d != null && d.getIntValue("state") == 3 ? 3 : 2);
                    one.put("pose", c.getString("touserid") == null ? "comment" : "reply");
                    JSONObject other = r.store.find("users", "id", mine ? c.getString("touserid") : c.getString("userid"));
                    one.put("ouserid", other == null ? "" : other.getString("id"));
                    one.put("ousername", other == null ? "" : other.getString("nickname"));
                    out.add(one);
                }
                return Store.page(out, r.num("p", 1), r.num("limit", 15));
            }
        });
        StubServer.on("home-discuss-aboutuser", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                String keyword = r.get("keyword");
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject u : r.store.where("users", null, null)) {
                    boolean match = keyword == null ? HomeApi.following(r.store, me.getString("id"), u.getString("id"))
                            : u.getString("nickname").contains(keyword);
                    if (match && !u.getString("id").equals(me.getString("id"))) {
                        JSONObject one = Store.pick(u, "id");
                        one.put("name", u.getString("nickname"));
                        out.add(one);
                    }
                }
                return out;
            }
        });
        StubServer.on("v2-subject-specials", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject t : HomeApi.newestFirst(r.store.where("topics", "category", r.get("category")))) {
                    JSONObject one = Store.pick(t, "id", "title", "image", "type", "content", "praisecount");
                    one.put("commentcount", String.valueOf(r.store.where("comments", "dealid", t.getString("id")).size()));
                    out.add(one);
                }
                return Store.page(out, r.num("p", 1), 10);
            }
        });
        StubServer.on("v2-subject-specialdetail", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.userOrNull();
                JSONObject t = r.store.find("topics", "id", r.need("id"));
                if (t == null) {
                    throw new Fail("专题不存在");
                }
                JSONObject special = Store.pick(t, "id", "title", "image", "content", "createtime", "browsecounts");
                List<JSONObject> comments = comments(r.store, t.getString("id"), null);
                special.put("commentcount", String.valueOf(comments.size()));
                special.put("praisecount", t.getIntValue("praisecount"));
                special.put("like", t.getString("praisecount"));
                special.put("favnum", saves(r.store, t.getString("id"), "6"));
                special.put("isfav", me != null && fav(r.store, me, t.getString("id"), "6") != null ? "1" : "0");
                JSONObject u = r.store.find("users", "id", t.getString("userid"));
                JSONObject user = new JSONObject(true);
                user.put("id", t.getString("userid"));
                user.put("username", u == null ? "" : u.getString("nickname"));
                user.put("avatar", u == null ? "" : u.getString("photo"));
                user.put("is_follow", me != null && HomeApi.following(r.store, me.getString("id"), t.getString("userid")) ? "1" : "0");
                special.put("user", user);
                JSONObject out = new JSONObject(true);
                out.put("special", special);
                out.put("comments", Store.page(comments, 1, 3));
                return out;
            }
        });
        StubServer.on("share-getshare v2-subject-specialshare v2-main-share v2-subject-activityjoindetailshare v2-bargainactivity-share", new Handler() {
            @Override
            public Object handle(Req r) {
                String title;
                String image;
                String page;
                if (r.path.equals("v2-main-share")) {
                    title = "每日签到领铜币";
                    image = "https://img.dealhub.example/share/sign.png";
                    page = "sign";
                } else {
                    String id = r.get("id", "j_id", "c_id");
                    if (id == null) {
                        throw new Fail("缺少参数: id");
                    }
                    JSONObject row = r.store.find(r.path.equals("v2-subject-specialshare") ? "topics" : "deals", "id", id);
                    if (row == null) {
                        throw new Fail("分享内容不存在");
                    }
                    title = row.getString("title");
                    image = row.getString(row.containsKey("image") ? "image" : "img");
                    page = r.path + "/" + id;
                }
                JSONObject out = new JSONObject(true);
                out.put("url", "https://www.deals.example/share/" + page + ".html");
                out.put("uni_url", out.getString("url"));
                out.put("applet_url", "");
                out.put("image", image);
                out.put("price_str", "");
                out.put("qq_share_title", title);
                out.put("qq_share_content", title);
                out.put("qq_share_user_default_word", title);
                out.put("qq_weibocontent", title);
                out.put("sina_weibocontent", title + " " + out.getString("url"));
                return out;
            }
        });
        StubServer.on("v2-subject-activitydetail", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.userOrNull();
                JSONObject a = campaign(r);
                JSONObject activity = a.clone();
                activity.put("userissigned", me != null && joined(r.store, a.getString("id"), me.getString("id")) ? "1" : "0");
                return campaign(r, a, activity);
            }
        });
        StubServer.on("v2-bargainactivity-index", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject a = campaign(r);
                JSONObject activity = Store.pick(a, "id", "image", "content", "explain", "starttime", "endtime",
                        "praisecount", "browsecount");
                JSONArray goods = new JSONArray();
                for (JSONObject b : r.store.where("bargains", "activiti_id", a.getString("id"))) {
                    JSONObject one = Store.pick(b, "id", "title", "cover", "number", "price", "required");
                    one.put("participants", String.valueOf(r.store.where("bargain_joins", "bargainid", b.getString("id")).size()));
                    goods.add(one);
                }
                activity.put("commodity", goods);
                return campaign(r, a, activity);
            }
        });
        StubServer.on("v2-bargainactivity-commodity", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.userOrNull();
                JSONObject b = bargain(r.store, r.need("id"));
                JSONObject out = Store.pick(b, "id", "activiti_id", "title", "cover", "endtime", "number", "price",
                        "share_id", "status");
                out.put("description", "v2-bargainActivity-description.html?id=" + b.getString("id"));
                out.put("participant", String.valueOf(r.store.where("bargain_joins", "bargainid", b.getString("id")).size()));
                JSONObject join = me == null ? null : bargainJoin(r.store, b.getString("id"), me.getString("id"));
                JSONArray helps = join == null ? new JSONArray() : join.getJSONArray("helps");
                int left = Math.max(0, b.getIntValue("required") - helps.size());
                out.put("required", String.valueOf(left));
                out.put("is_part", join == null ? "0" : "1");
                out.put("is_self", join != null && helps.contains(me.getString("id")) ? "1" : "0");
                out.put("is_winning", join != null && left == 0 ? "1" : "0");
                out.put("user_id", me == null ? "" : me.getString("id"));
                return out;
            }
        });
        StubServer.on("v2-bargainactivity-description", new Handler() {
            @Override
            public Object handle(Req r) {
                return new StubServer.Page(bargain(r.store, r.need("id")).getString("description"));
            }
        });
        StubServer.on("v2-bargainactivity-join", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                JSONObject b = bargain(r.store, r.need("id"));
                if (!"1".equals(b.getString("status")) || b.getIntValue("number") <= 0) {
                    throw new Fail("活动已结束");
                }
                if (bargainJoin(r.store, b.getString("id"), me.getString("id")) != null) {
                    throw new Fail("您已参与该砍价");
                }
                JSONObject join = new JSONObject(true);
                join.put("bargainid", b.getString("id"));
                join.put("userid", me.getString("id"));
                join.put("helps", new JSONArray());
                join.put("createtime", String.valueOf(Store.now()));
                r.store.table("bargain_joins").add(join);
                return "参与成功";
            }
        });
        StubServer.on("v2-bargainactivity-haggle", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                JSONObject b = bargain(r.store, r.need("c_id"));
                JSONObject join = bargainJoin(r.store, b.getString("id"), r.need("u_id"));
                if (join == null) {
                    throw new Fail("对方尚未参与该砍价");
                }
                JSONArray helps = join.getJSONArray("helps");
                if (helps.contains(me.getString("id"))) {
                    throw new Fail("您已经砍过了");
                }
                if (helps.size() >= b.getIntValue("required")) {
                    throw new Fail("已砍至0元");
                }
                helps.add(me.getString("id"));
                return String.valueOf(b.getIntValue("required") - helps.size());
            }
        });
        StubServer.on("v2-subject-activityjoinlist", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> entries = HomeApi.newestFirst(r.store.where("campaign_entries", "campaignid", r.need("id")));
                if ("1".equals(r.get("hot"))) {
                    Collections.sort(entries, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject a, JSONObject b) {
                            return b.getIntValue("like") - a.getIntValue("like");
                        }
                    });
                }
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject e : Store.page(entries, r.num("p", 1), 10)) {
                    JSONObject one = Store.pick(e, "id", "description", "like");
                    one.put("image", HomeApi.cover(e));
                    JSONObject u = r.store.find("users", "id", e.getString("userid"));
                    one.put("username", u == null ? "" : u.getString("nickname"));
                    one.put("avatar", u == null ? "" : u.getString("photo"));
                    out.add(one);
                }
                return out;
            }
        });
        StubServer.on("v2-subject-activityjoindetail", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.userOrNull();
                JSONObject e = r.store.find("campaign_entries", "id", r.need("id"));
                if (e == null) {
                    throw new Fail("作品不存在");
                }
                JSONObject campaign = r.store.find("campaigns", "id", e.getString("campaignid"));
                JSONObject a = Store.pick(e, "id", "description", "images", "like", "createtime", "userid");
                a.put("actid", e.getString("campaignid"));
                a.put("title", campaign == null ? "" : campaign.getString("title"));
                a.put("image", HomeApi.cover(e));
                a.put("praisecount", e.getIntValue("like"));
                List<JSONObject> comments = comments(r.store, e.getString("id"), null);
                a.put("commentcount", comments.size());
                a.put("commentcountNum", String.valueOf(comments.size()));
                a.put("countNum", "0");
                a.put("favnum", String.valueOf(saves(r.store, e.getString("id"), "7")));
                a.put("isfav", me != null && fav(r.store, me, e.getString("id"), "7") != null ? "1" : "0");
                JSONObject u = r.store.find("users", "id", e.getString("userid"));
                if (u != null) {
                    a.put("username", u.getString("nickname"));
                    a.put("avatar", u.getString("photo"));
                    a.put("user_level", u.getString("level"));
                    a.put("share_num", String.valueOf(r.store.where("dealinfo", "userid", u.getString("id")).size()));
                    a.put("showdan_num", String.valueOf(r.store.where("originals", "userid", u.getString("id")).size()));
                    a.put("is_follow", me != null && HomeApi.following(r.store, me.getString("id"), u.getString("id")) ? "1" : "0");
                }
                JSONObject out = new JSONObject(true);
                out.put("activity", a);
                out.put("comments", Store.page(comments, 1, 3));
                return out;
            }
        });
        StubServer.on("v2-subject-activityjoinadd", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.user();
                JSONObject campaign = campaign(r);
                if (Store.now() > campaign.getLongValue("endtime")) {
                    throw new Fail("活动已经结束~");
                }
                if (joined(r.store, campaign.getString("id"), me.getString("id"))) {
                    throw new Fail("当前活动只能参加一次哦，下次再来吧~ ");
                }
                String images = r.get("images");
                if (images == null) {
                    throw new Fail("请选择图片内容");
                }
                JSONObject e = new JSONObject(true);
                e.put("campaignid", campaign.getString("id"));
                e.put("userid", me.getString("id"));
                e.put("description", r.need("description"));
                e.put("images", JSONArray.parseArray(JSONArray.toJSONString(images.split(","))));
                e.put("like", "0");
                e.put("createtime", String.valueOf(Store.now()));
                return r.store.add("campaign_entries", e).getString("id");
            }
        });
    }

    private static boolean joined(Store store, String campaignId, String userId) {
        for (JSONObject e : store.where("campaign_entries", "campaignid", campaignId)) {
            if (userId.equals(e.getString("userid"))) {
                return true;
            }
        }
        return false;
    }

    /** The campaign that the request names. */
    private static JSONObject campaign(Req r) {
        JSONObject a = r.store.find("campaigns", "id", r.need("id"));
        if (a == null) {
            throw new Fail("活动不存在");
        }
        return a;
    }

    /** A campaign's answer: its fields with the comment count, how many saved it and whether the user did, whether it
     * ended, and its first comments. */
    private static JSONObject campaign(Req r, JSONObject a, JSONObject activity) {
        JSONObject me = r.userOrNull();
        List<JSONObject> comments = comments(r.store, a.getString("id"), null);
        activity.put("commentcount", String.valueOf(comments.size()));
        activity.put("favnum", saves(r.store, a.getString("id"), "6"));
        activity.put("isfav", me != null && fav(r.store, me, a.getString("id"), "6") != null ? "1" : "0");
        activity.put("timeout", Store.now() > a.getLongValue("endtime") ? "1" : "0");
        JSONObject out = new JSONObject(true);
        out.put("activity", activity);
        out.put("comments", Store.page(comments, 1, 3));
        return out;
    }

    private static JSONObject bargain(Store store, String id) {
        JSONObject b = store.find("bargains", "id", id);
        if (b == null) {
            throw new Fail("砍价商品不存在");
        }
        return b;
    }

    private static JSONObject bargainJoin(Store store, String bargainId, String userId) {
        for (JSONObject j : store.where("bargain_joins", "bargainid", bargainId)) {
            if (userId.equals(j.getString("userid"))) {
                return j;
            }
        }
        return null;
    }

    private static List<JSONObject> followed(Store store, JSONObject me, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : store.where("follow_items", "userid", me.getString("id"))) {
            if (type.equals(f.getString("type"))) {
                out.add(f);
            }
        }
        return out;
    }

    private static boolean isFollowed(Store store, JSONObject me, String type, String id) {
        for (JSONObject f : followed(store, me, type)) {
            if (id.equals(f.getString("id"))) {
                return true;
            }
        }
        return false;
    }

    /** Follows (on) or unfollows an item; refuses a follow that is already there or an unfollow that isn't. */
    private static void follow(Store store, JSONObject me, String type, String id, boolean on) {
        for (JSONObject f : followed(store, me, type)) {
            if (id.equals(f.getString("id"))) {
                if (on) {
                    throw new Fail("已经关注过了");
                }
                store.table("follow_items").remove(f);
                return;
            }
        }
        if (!on) {
            throw new Fail("尚未关注");
        }
        JSONObject f = new JSONObject(true);
        f.put("userid", me.getString("id"));
        f.put("type", type);
        f.put("id", id);
        store.table("follow_items").add(f);
    }

    private static boolean tagged(Store store, JSONObject d, String tagId) {
        JSONObject tag = store.find("tags", "id", tagId);
        JSONArray tags = d.getJSONArray("tagstr");
        return tag != null && tags != null && tags.contains(tag.getString("name"));
    }

    /** The deals a search tab looks in: 0 all deals, 2 domestic (type 1), 1 overseas (type 2), 3 coupons. */
    private static List<JSONObject> searchable(Store store, int t) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : HomeApi.newestFirst(store.where("deals", null, null))) {
            int state = d.getIntValue("state");
            int type = d.getIntValue("type");
            if (t == 3 ? state == 3 : state == 0 && (t == 0 || t == 2 && type == 1 || t == 1 && type == 2)) {
                out.add(d);
            }
        }
        return out;
    }

    /** A deal as a search result (SearchResuls). */
    private static JSONObject result(JSONObject d) {
        JSONObject one = Store.pick(d, "id", "title", "price", "timeout", "createtime");
        one.put("image", d.getString(d.containsKey("image") ? "image" : "img"));
        one.put("site", d.getString("sitename"));
        one.put("content", d.getString(d.containsKey("desc") ? "desc" : "prodescription"));
        one.put("coupon_denomination", "0");
        return one;
    }

    static JSONObject dealRow(Store store, String id) {
        JSONObject d = store.find("deals", "id", id);
        if (d == null) {
            throw new Fail("爆料不存在");
        }
        return d;
    }

    /** A deal (MsgDetailBean) with its author, text, counts and what the user has done with it. */
    static JSONObject detail(Store store, JSONObject d, JSONObject me) {
        JSONObject out = HomeApi.deal(store, d, me);
        out.put("commentcount", out.getString("coountNum"));
        JSONObject info = store.find("dealinfo", "dealid", d.getString("id"));
        if (info != null) {
            out.put("content", info.getString("content"));
            out.put("linkurl", info.getString("linkurl"));
            JSONObject u = store.find("users", "id", info.getString("userid"));
            if (u != null) {
                out.put("userid", u.getString("id"));
                out.put("name", u.getString("nickname"));
                out.put("headphoto", u.getString("photo"));
                out.put("user_level", u.getString("level"));
                out.put("is_follow", me != null && HomeApi.following(store, me.getString("id"), u.getString("id")) ? "1" : "0");
            }
        }
        out.put("isfav", me != null && fav(store, me, d.getString("id"), "1") != null ? "1" : "0");
        return out;
    }

    /** How many users saved the item with this favourite type. */
    private static int saves(Store store, String id, String type) {
        int n = 0;
        for (JSONObject f : store.where("favorites", "dealid", id)) {
            n += type.equals(f.getString("type")) ? 1 : 0;
        }
        return n;
    }

    private static JSONObject fav(Store store, JSONObject me, String id, String type) {
        for (JSONObject f : store.where("favorites", "userid", me.getString("id"))) {
            if (id.equals(f.getString("dealid")) && type.equals(f.getString("type"))) {
                return f;
            }
        }
        return null;
    }

    /** The comments (CommentBean) of one item, newest first; type null or a row without type matches any. */
    static List<JSONObject> comments(Store store, String id, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : HomeApi.newestFirst(store.where("comments", "dealid", id))) {
            if (type != null && c.getString("type") != null && !type.equals(c.getString("type"))) {
                continue;
            }
            JSONObject u = store.find("users", "id", c.getString("userid"));
            JSONObject one = Store.pick(c, "id", "userid", "createtime", "pics");
            one.put("comment", c.getString("content"));
            one.put("username", u == null ? "" : u.getString("nickname"));
            one.put("photo", u == null ? "" : u.getString("photo"));
            out.add(one);
        }
        return out;
    }
}
