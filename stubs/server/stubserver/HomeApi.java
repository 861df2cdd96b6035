/* Part of the stand-in backend (stubs/server): stands in for the deals part of the app's web API (home banners, hot
 * words, home tabs and their lists, overseas, 9.9 and coupon deal lists, whole-net discounts, JD goods, coupon search
 * page, explore posts) and the pages that the app opens in its in-app browser. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.Req.Fail;
import stubserver.StubServer.Handler;

final class HomeApi {
    /** The highest price of a deal on the 9.9包邮 (白菜) list. */
    private static final double BAICAI_PRICE = 9.9;

    private HomeApi() {
    }

    static void register() {
        StubServer.on("v2-slide-index", new Handler() {
            @Override
            public Object handle(Req r) {
                return banners(r.store, "index");
            }
        });
        StubServer.on("share-searchkeyword", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> words = hotWords(r.store);
                if (words.isEmpty()) {
                    throw new Fail("暂无热词");
                }
                return words.get(0).getString("word");
            }
        });
        StubServer.on("v2-search-index share-gethotwords", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONArray words = new JSONArray();
                JSONArray brands = new JSONArray();
                for (JSONObject w : hotWords(r.store)) {
                    words.add(Store.pick(w, "word"));
                    if (!w.getString("image").isEmpty()) {
                        brands.add(Store.pick(w, "word", "image"));
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("count", String.valueOf(r.store.table("discounts").size()));
                out.put("hotSearchWord", words);
                out.put("hotSearchBrand", brands);
                return out;
            }
        });
        StubServer.on("v2-main-typename", new Handler() {
            @Override
            public Object handle(Req r) {
                return r.store.table("tabs");
            }
        });
        StubServer.on("v2-main-choiceness_v2 v2-main-choiceness", new Handler() {
            @Override
            public Object handle(Req r) {
                return linkList(r, deals(r, null));
            }
        });
        StubServer.on("v2-main-typelist", new Handler() {
            @Override
            public Object handle(Req r) {
                return linkList(r, deals(r, r.need("type")));
            }
        });
        StubServer.on("share-haitaodirect share-baicai", new Handler() {
            @Override
            public Object handle(Req r) {
                // Overseas (type 2) deals, or the 9.9包邮 ones: deals at no more than 9.9.
                boolean haitao = r.path.equals("share-haitaodirect");
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject d : deals(r, null)) {
                    if (d.getIntValue("state") == 0
                            && (haitao ? d.getIntValue("type") == 2 : d.getDoubleValue("price") <= BAICAI_PRICE)) {
                        all.add(d);
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("linklist", Store.page(all, r.num("p", 1), r.num("limit", 20)));
                return out;
            }
        });
        StubServer.on("v2-share-coupontmall", new Handler() {
            @Override
            public Object handle(Req r) {
                // The deals that carry a coupon; order 1 newest, 2 price (lowest first), 3 coupon (highest first).
                String keyword = r.get("keyword");
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject d : deals(r, null)) {
                    JSONObject coupon = r.store.find("deal_coupons", "dealid", d.getString("id"));
                    if (coupon != null && (keyword == null || d.getString("title").contains(keyword))) {
                        d.put("denomination", coupon.getString("denomination"));
                        d.put("commentcount", d.remove("coountNum"));
                        all.add(d);
                    }
                }
                final String field = r.num("order", 1) == 2 ? "price" : r.num("order", 1) == 3 ? "denomination" : null;
                if (field != null) {
                    Collections.sort(all, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject a, JSONObject b) {
                            int low = Double.compare(a.getDoubleValue(field), b.getDoubleValue(field));
                            return field.equals("price") ? low : -low;
                        }
                    });
                }
                JSONObject out = new JSONObject(true);
                out.put("linklist", Store.page(all, r.num("page", 1), r.num("limit", 20)));
                return out;
            }
        });
        StubServer.on("360 v2-aboutus-article search-help content-taskrule h5-invite-invitationcode-", new Handler() {
            @Override
            public Object handle(Req r) {
                // A page of the pages table by its name and key; the invitation page ends with the code from its path.
                // The explanation articles are read as JSON (data.content, a fragment the screen wraps); the rest load in a WebView.
                String key = r.get("key") == null ? "" : r.get("key");
                String tail = r.get("tail") == null ? "" : r.get("tail");
                for (JSONObject p : r.store.where("pages", "name", r.path)) {
                    if (key.equals(p.getString("key"))) {
                        String title = p.getString("title");
                        String body = "<h3>" + title + "</h3><p>" + p.getString("text") + tail + "</p>";
                        if (r.path.equals("v2-aboutus-article")) {
                            JSONObject out = new JSONObject();
                            out.put("content", body);
                            return out;
                        }
                        return new StubServer.Page("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                                + body + "</body></html>");
                    }
                }
                throw new Fail("页面不存在");
            }
        });
        StubServer.on("v2-discount-all", new Handler() {
            @Override
            public Object handle(Req r) {
                return Store.page(r.store.table("discounts"), r.num("p", 1), 10);
            }
        });
        StubServer.on("v2-share-jdlist", new Handler() {
            @Override
            public Object handle(Req r) {
                // pd is the cursor the previous page handed out ("p2" for page 2); it wins over p.
                String pd = r.get("pd");
                int page = pd != null && pd.matches("p\\d+") ? Integer.parseInt(pd.substring(1)) : r.num("p", 1);
                List<Object> list = Store.page(r.store.table("jdgoods"), page, 10);
                JSONObject out = new JSONObject(true);
                out.put("list", list);
                out.put("pageData", list.isEmpty() ? "" : "p" + (page + 1));
                return out;
            }
        });
        StubServer.on("v2-unboxing-index", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> all = newestFirst(r.store.where("originals", null, null));
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject o : Store.page(all, r.num("p", 1), 10)) {
                    out.add(original(r.store, o));
                }
                return out;
            }
        });
        StubServer.on("v2-showdan-index", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.userOrNull();
                JSONArray users = new JSONArray();
                for (JSONObject u : r.store.where("users", null, null)) {
                    JSONObject one = Store.pick(u, "username", "photo");
                    one.put("userid", u.getString("id"));
                    if (u.getString("username").isEmpty()) {
                        one.put("username", u.getString("nickname"));
                    }
                    one.put("hasFollowed", me != null && following(r.store, me.getString("id"), u.getString("id")));
                    users.add(one);
                }
                JSONObject out = new JSONObject(true);
                out.put("slides", banners(r.store, "explore"));
                out.put("users", users);
                return out;
            }
        });
    }

    static List<JSONObject> banners(Store store, String place) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : store.where("banners", "place", place)) {
            out.add(Store.pick(b, "imgUrl", "title", "linkType", "link", "linkId"));
        }
        return out;
    }

    static boolean following(Store store, String userid, String followid) {
        for (JSONObject f : store.where("follows", "userid", userid)) {
            if (followid.equals(f.getString("followid"))) {
                return true;
            }
        }
        return false;
    }

    static List<JSONObject> hotWords(Store store) {
        List<JSONObject> words = store.where("hotwords", null, null);
        Collections.sort(words, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getIntValue("count") - a.getIntValue("count");
            }
        });
        return words;
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("createtime"), a.getLongValue("createtime"));
            }
        });
        return rows;
    }

    /** Deals (MsgDetailBean) of one home tab type, or all, newest first, with their counts. */
    private static List<JSONObject> deals(Req r, String type) {
        JSONObject me = r.userOrNull();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : newestFirst(r.store.where("deals", "type", type))) {
            out.add(deal(r.store, d, me));
        }
        return out;
    }

    static JSONObject deal(Store store, JSONObject d, JSONObject me) {
        JSONObject out = d.clone();
        String id = d.getString("id");
        out.put("coountNum", String.valueOf(store.where("comments", "dealid", id).size()));
        List<JSONObject> votes = store.where("votes", "dealid", id);
        out.put("votesp", votes.size());
        out.put("hasVoteSp", voter(votes, me));
        return out;
    }

    /** hasVoteSp: the user's id when the user is among these votes (赞) of a deal or post, else empty. */
    static String voter(List<JSONObject> votes, JSONObject me) {
        for (JSONObject v : votes) {
            if (me != null && me.getString("id").equals(v.getString("userid"))) {
                return me.getString("id");
            }
        }
        return "";
    }

    /** The LinkListJson data: one page of the list and the last id as the cursor of the next page. */
    private static JSONObject linkList(Req r, List<JSONObject> all) {
        int size = r.num("pagesize", 20);
        List<JSONObject> page = Store.page(all, r.num("page", 1), size);
        JSONObject out = new JSONObject(true);
        out.put("linklist", page);
        out.put("old_artice", page.isEmpty() ? r.get("old_artice") : page.get(page.size() - 1).getString("id"));
        return out;
    }

    /** An explore post (ModelOriginal) with its author and counts. */
    /** A post (ModelOriginal) as the explore lists give it, its videos marked as such (videoType) so that a tap plays them. */
    static JSONObject original(Store store, JSONObject o) {
        JSONObject out = o.clone();
        JSONObject u = store.find("users", "id", o.getString("userid"));
        JSONObject user = new JSONObject(true);
        user.put("userid", o.getString("userid"));
        user.put("nickname", u == null ? "" : u.getString("nickname"));
        user.put("avatar", u == null ? "" : u.getString("photo"));
        out.put("user", user);
        String comments = String.valueOf(store.where("comments", "dealid", o.getString("id")).size());
        out.put("countNum", comments);
        out.put("comment_count", comments);
        int likes = likes(store, o);
        out.put("thumb", String.valueOf(likes));
        out.put("like", String.valueOf(likes));
        out.put("votesp", likes);
        out.remove("userid");
        JSONArray video = new JSONArray();
        JSONArray clips = o.getJSONArray("video");
        for (Object v : clips == null ? new JSONArray() : clips) {
            JSONObject clip = ((JSONObject) v).clone();
            clip.put("videoType", true);
            video.add(clip);
        }
        out.put("video", video);
        out.put("videoType", !video.isEmpty());
        return out;
    }

    /** A post's likes: those it came with and the votes (赞) given since. */
    static int likes(Store store, JSONObject o) {
        return o.getIntValue("like") + store.where("votes", "dealid", o.getString("id")).size();
    }

    /** The start of a text without its markup, as a list row shows it. */
    static String shortText(String html) {
        String text = html == null ? "" : html.replaceAll("<[^>]*>", "");
        return text.length() > 40 ? text.substring(0, 40) : text;
    }

    /** The first of a post's or a campaign entry's pictures, or "" when it has none. */
    static String cover(JSONObject o) {
        JSONArray images = o.getJSONArray("images");
        return images == null || images.isEmpty() ? "" : images.getString(0);
    }
}
