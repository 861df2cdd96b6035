/* Part of the stand-in backend (stubs/server): stands in for the originals part of the app's web API (explore lists, publishing posts with pictures and
 * drafts, my posts, tip-offs). */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import stubserver.Req.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Reply;

final class OriginalApi {
    /** Where uploaded pictures are served (the image host answers every path with a picture). */
    static final String UPLOAD_DOMAIN = "https://img.dealhub.example/upload/";
    static final String UPLOAD_HOST = "upload.example/qiniu-up";

    private OriginalApi() {
    }

    static void register() {
        registerLists();
        registerPublishing();
        registerUpload();
        registerTipOffs();
    }

    private static void registerLists() {
        StubServer.on("v2-unboxing-listv2", new Handler() {
            @Override
            public Object handle(Req r) {
                String classify = r.get("classify");
                List<JSONObject> all = HomeApi.newestFirst(r.store.where("originals", "classify", classify));
                if ("2".equals(r.get("sort"))) {
                    Collections.sort(all, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject a, JSONObject b) {
                            return HomeApi.likes(r.store, b) - HomeApi.likes(r.store, a);
                        }
                    });
                }
                List<String> people = new ArrayList<>();
                for (JSONObject o : all) {
                    if (!people.contains(o.getString("userid"))) {
                        people.add(o.getString("userid"));
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("s_count", String.valueOf(all.size()));
                out.put("c_count", String.valueOf(people.size()));
                out.put("list", originals(r.store, Store.page(all, r.num("p", 1), 10)));
                return out;
            }
        });
        StubServer.on("v2-unboxing-originalsearch", new Handler() {
            @Override
            public Object handle(Req r) {
                String key = r.need("keyword");
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject o : HomeApi.newestFirst(r.store.where("originals", null, null))) {
                    if (o.getString("title").contains(key) || o.getString("content").contains(key)) {
                        found.add(o);
                    }
                }
                List<JSONObject> page = originals(r.store, Store.page(found, r.num("p", 1), 10));
                return found.isEmpty() ? Reply.ok("暂无数据", page) : page;
            }
        });
        StubServer.on("customer-myshoppingexp", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                List<JSONObject> out = new ArrayList<>();
                List<JSONObject> mine = HomeApi.newestFirst(r.store.where("originals", "userid", u.getString("id")));
                for (JSONObject o : Store.page(mine, r.num("p", 1), 10)) {
                    JSONObject one = Store.pick(o, "id", "title", "content", "createtime", "userid");
                    JSONArray images = o.getJSONArray("images");
                    JSONArray video = o.getJSONArray("video");
                    String pic = o.getString("pic");
                    if (pic == null && images != null && !images.isEmpty()) {
                        pic = images.getString(0);
                    }
                    one.put("pic", pic);
                    one.put("cover", pic);
                    one.put("devicetype", 1);
                    one.put("status", 1);
                    one.put("unchecked", 0);
                    one.put("reason", "");
                    one.put("name", u.getString("nickname"));
                    one.put("headphoto", u.getString("photo"));
                    one.put("commentcount", String.valueOf(r.store.where("comments", "dealid", o.getString("id")).size()));
                    one.put("votesp", HomeApi.likes(r.store, o));
                    one.put("videoType", video != null && !video.isEmpty());
                    out.add(one);
                }
                return out;
            }
        });
    }

    private static void registerPublishing() {
        StubServer.on("v2-unboxing-draftlist", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                List<JSONObject> mine = HomeApi.newestFirst(r.store.where("drafts", "userid", r.user().getString("id")));
                for (JSONObject d : Store.page(mine, r.num("p", 1), 10)) {
                    out.add(draftItem(d));
                }
                return out;
            }
        });
        StubServer.on("v2-unboxing-drafrdetail", new Handler() {
            @Override
            public Object handle(Req r) {
                return draftItem(draft(r, r.need("draft_id")));
            }
        });
        StubServer.on("v2-unboxing-drafrdetailv3", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject d = draft(r, r.need("draft_id"));
                JSONObject out = Store.pick(d, "title", "content", "classify");
                out.put("contentarr", JSON.parseArray(d.getString("contentarr")));
                return out;
            }
        });
        StubServer.on("v2-unboxing-keepdraftv3", new Handler() {
            @Override
            public Object handle(Req r) {
                return keepDraft(r, contentarr(r));
            }
        });
        StubServer.on("v2-unboxing-keepdraft", new Handler() {
            @Override
            public Object handle(Req r) {
                return keepDraft(r, mediaParts(r));
            }
        });
        StubServer.on("v2-unboxing-deldraft", new Handler() {
            @Override
            public Object handle(Req r) {
                r.store.table("drafts").remove(draft(r, r.need("draft_id")));
                return "删除成功";
            }
        });
        StubServer.on("v2-unboxing-increasev3", new Handler() {
            @Override
            public Object handle(Req r) {
                return publish(r, contentarr(r), true);
            }
        });
        // The older publish screen lets some classes go without pictures (it asks for them itself).
        StubServer.on("v2-unboxing-increasev2", new Handler() {
            @Override
            public Object handle(Req r) {
                return publish(r, mediaParts(r), false);
            }
        });
        StubServer.on("customer-savese", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = new JSONObject(true);
                o.put("userid", r.user().getString("id"));
                o.put("title", text(r.get("title")));
                o.put("content", r.need("content"));
                o.put("classify", r.need("classify"));
                o.put("is_top", "0");
                o.put("isperfect", "0");
                JSONArray images = new JSONArray();
                String list = r.get("images");
                if (list != null) {
                    Collections.addAll(images, (Object[]) list.split(","));
                }
                o.put("images", images);
                o.put("video", new JSONArray());
                o.put("like", "0");
                o.put("createtime", String.valueOf(Store.now()));
                r.store.add("originals", o);
                return Reply.ok("提交成功", null);
            }
        });
        StubServer.on("v2-unboxing-getlinkinfo", new Handler() {
            @Override
            public Object handle(Req r) {
                return linkInfo(r.store, r.need("url"));
            }
        });
        StubServer.on("v2-unboxing-ordershowdandata", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject o = r.store.find("orders", "id", r.need("id"));
                if (o == null || !o.getString("userid").equals(r.user().getString("id"))) {
                    throw new Fail("订单不存在");
                }
                List<String> links = new ArrayList<>();
                for (Object g : o.getJSONArray("goods")) {
                    links.add(goodsUrl(((JSONObject) g).getString("goods_id")));
                }
                JSONObject out = new JSONObject(true);
                out.put("linkUrl", links);
                return out;
            }
        });
    }

    /** Upload tokens for the storage SDK, one token and key per file; the upload itself goes to the zone the token names. */
    private static void registerUpload() {
        StubServer.on("customer-uploadtoken", new Handler() {
            @Override
            public Object handle(Req r) {
                r.user();
                int count = r.num("count", 1);
                if (count < 1) {
                    throw new Fail("图片数量不对");
                }
                String ext = r.get("ext") == null ? "png" : r.get("ext");
                List<String> keys = new ArrayList<>();
                List<String> tokens = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    String key = "u" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
                    keys.add(key);
                    tokens.add(token(key));
                }
                JSONObject out = new JSONObject(true);
                out.put("token", String.join(",", tokens));
                out.put("key", String.join(",", keys));
                out.put("domain", UPLOAD_DOMAIN);
                return out;
            }
        });
        StubServer.on("v2-qiniu-getvideotoken", new Handler() {
            @Override
            public Object handle(Req r) {
                r.user();
                String key = "v" + UUID.randomUUID().toString().replace("-", "") + ".mp4";
                JSONObject out = new JSONObject(true);
                out.put("token", token(key));
                out.put("video_name", key);
                out.put("video_url", UPLOAD_DOMAIN + "video");
                out.put("img_name", key + ".jpg");
                out.put("img_url", UPLOAD_DOMAIN + "frame");
                return out;
            }
        });
        // The storage SDK asks its zone service (uc.qbox.me/v2/query) where to upload, then posts the file there as a form.
        StubServer.on("query", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject hosts = new JSONObject(true);
                hosts.put("main", Collections.singletonList(UPLOAD_HOST));
                hosts.put("backup", new JSONArray());
                JSONObject up = new JSONObject(true);
                for (String kind : new String[] {"acc", "src", "old_acc", "old_src"}) {
                    up.put(kind, hosts);
                }
                JSONObject zone = new JSONObject(true);
                zone.put("ttl", 86400);
                zone.put("up", up);
                return raw(zone);
            }
        });
        StubServer.on(UPLOAD_HOST.substring(UPLOAD_HOST.indexOf('/') + 1), new Handler() {
            @Override
            public Object handle(Req r) {
                String key = r.need("key");
                String[] token = r.need("token").split(":");
                byte[] file = r.files.get("file");
                // The upload is accepted whenever the token has three parts and its middle part
                // equals the form's key. The policy's deadline and scope are never checked, and no
                // signature is verified, whereas the storage service checks a keyed HMAC-SHA1
                // signature and rejects expired tokens.
                if (token.length != 3 || !token[1].equals(key) || file == null || file.length == 0) {
                    throw new IllegalArgumentException("bad upload token or file");
                }
                JSONObject stored = new JSONObject(true);
                stored.put("key", key);
                stored.put("size", file.length);
                r.store.table("uploads").add(stored);
                return raw(stored);
            }
        });
    }

    private static void registerTipOffs() {
        StubServer.on("share-getcatetree", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONArray out = new JSONArray();
                for (Object o : r.store.table("tipoff_categories")) {
                    JSONObject top = (JSONObject) o;
                    JSONObject one = new JSONObject(true);
                    one.put("name", top.getString("name"));
                    one.put("value", top.getJSONArray("children").toJSONString());
                    out.add(one);
                }
                return out.toJSONString();
            }
        });
        StubServer.on("share-getshareinfo", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                String url = r.need("url");
                JSONObject link;
                try {
                    link = linkInfo(r.store, url);
                } catch (Fail unknown) {
                    link = new JSONObject();
                }
                JSONObject info = new JSONObject(true);
                info.put("linkurl", url);
                info.put("title", link.getString("title"));
                info.put("linkimge", link.getString("image"));
                info.put("proprice", link.getString("price"));
                JSONObject session = new JSONObject(true);
                session.put("session", UUID.randomUUID().toString());
                session.put("token", UUID.randomUUID().toString());
                session.put("userid", u.getString("id"));
                session.put("url", url);
                r.store.table("tipoff_sessions").add(session);
                JSONObject token = new JSONObject(true);
                token.put("value", session.getString("token"));
                JSONObject out = new JSONObject(true);
                out.put("linkinfo", info.toJSONString());
                out.put("token", token.toJSONString());
                out.put("session", session.getString("session"));
                out.put("site", link.getString("site"));
                out.put("resubmit", r.store.find("tipoffs", "url", url) == null ? 0 : 1);
                return out.toJSONString();
            }
        });
        StubServer.on("share-saveshareinfo", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                JSONObject session = r.store.find("tipoff_sessions", "session", r.need("session"));
                if (session == null || !session.getString("token").equals(r.get("token"))
                        || !session.getString("userid").equals(u.getString("id"))) {
                    throw new Fail("爆料已过期，请重新提交链接");
                }
                JSONObject t = new JSONObject(true);
                t.put("userid", u.getString("id"));
                t.put("url", session.getString("url"));
                t.put("title", r.need("title"));
                t.put("image", r.need("image"));
                t.put("category", r.need("category"));
                t.put("description", r.need("description"));
                t.put("share_type", r.need("share_type"));
                if ("dp".equals(t.getString("share_type"))) {
                    t.put("price", r.need("proprice"));
                } else {
                    t.put("starttime", r.need("starttime"));
                    t.put("endtime", r.need("endtime"));
                    t.put("promotion", r.need("type"));
                    t.put("prodescription", r.need("prodescription"));
                }
                t.put("createtime", String.valueOf(Store.now()));
                r.store.add("tipoffs", t);
                r.store.table("tipoff_sessions").remove(session);
                return Reply.ok("爆料成功", "");
            }
        });
    }

    /** An upload token in the storage SDK's form (access key, signature, policy); here the signature is the key it allows. */
    private static String token(String key) {
        JSONObject policy = new JSONObject(true);
        policy.put("scope", "uploads:" + key);
        policy.put("deadline", Store.now() + 3600);
        return "stand-in:" + key + ":" + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** An answer without the app's envelope, as the storage SDK reads it (a bad upload answers HTTP 500 through the exception above). */
    private static Reply raw(JSONObject body) {
        Reply out = new Reply(1, "");
        out.clear();
        out.putAll(body);
        return out;
    }

    private static List<JSONObject> originals(Store store, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            out.add(HomeApi.original(store, o));
        }
        return out;
    }

    private static JSONObject draft(Req r, String id) {
        JSONObject d = r.store.find("drafts", "id", id);
        if (d == null || !d.getString("userid").equals(r.user().getString("id"))) {
            throw new Fail("草稿不存在");
        }
        return d;
    }

    /** A draft as the draft list and the older publish screen read it (ModelDraft). */
    private static JSONObject draftItem(JSONObject d) {
        JSONObject one = Store.pick(d, "id", "title", "content", "createtime");
        List<String> pics = new ArrayList<>();
        boolean video = false;
        for (Object item : JSON.parseArray(d.getString("contentarr"))) {
            JSONObject part = (JSONObject) item;
            if (("image".equals(part.getString("type")) || "video".equals(part.getString("type")))
                    && part.getString("imageurl") != null) {
                pics.add(part.getString("imageurl"));
            }
            video |= "video".equals(part.getString("type"));
        }
        one.put("pics", pics);
        one.put("type", d.getString("classify"));
        one.put("videoType", video);
        return one;
    }

    /** Saves the user's draft with these parts, a new one when the request names none. */
    private static JSONObject keepDraft(Req r, JSONArray parts) {
        JSONObject u = r.user();
        String id = r.get("draft_id");
        JSONObject d = id == null ? r.store.add("drafts", new JSONObject(true)) : draft(r, id);
        d.put("userid", u.getString("id"));
        d.put("title", text(r.get("title")));
        d.put("content", text(r.get("content")));
        d.put("classify", text(r.get("classify")));
        d.put("contentarr", parts.toJSONString());
        d.put("createtime", String.valueOf(Store.now()));
        JSONObject out = new JSONObject(true);
        out.put("draft_id", d.getString("id"));
        return out;
    }

    /** Publishes a post of these parts, dropping the draft it came from. */
    private static Reply publish(Req r, JSONArray parts, boolean needsMedia) {
        JSONObject u = r.user();
        String title = r.need("title");
        String content = r.need("content");
        String classify = r.need("classify");
        JSONArray images = new JSONArray();
        JSONArray video = new JSONArray();
        for (Object item : parts) {
            JSONObject part = (JSONObject) item;
            if ("image".equals(part.getString("type"))) {
                images.add(part.getString("imageurl"));
            } else if ("video".equals(part.getString("type"))) {
                JSONObject v = new JSONObject(true);
                v.put("video_img", part.getString("imageurl"));
                v.put("video_url", part.getString("videourl"));
                v.put("videoType", true);
                video.add(v);
            }
        }
        if (needsMedia && images.isEmpty() && video.isEmpty()) {
            throw new Fail("请添加图片或视频");
        }
        String draftId = r.get("draft_id");
        if (draftId != null) {
            r.store.table("drafts").remove(draft(r, draftId));
        }
        JSONObject o = new JSONObject(true);
        o.put("userid", u.getString("id"));
        o.put("title", title);
        o.put("content", content);
        o.put("classify", classify);
        o.put("is_top", "0");
        o.put("isperfect", "0");
        o.put("pic", r.get("pic") != null ? r.get("pic") : !images.isEmpty() ? images.getString(0)
                : video.isEmpty() ? null : video.getJSONObject(0).getString("video_img"));
        o.put("images", images);
        o.put("video", video);
        o.put("contentarr", parts);
        o.put("like", "0");
        o.put("createtime", String.valueOf(Store.now()));
        r.store.add("originals", o);
        return Reply.ok("发布成功", null);
    }

    /** The parts the older publish screen sends as fields: its video (video_type 1) with the cover, or its pictures. */
    private static JSONArray mediaParts(Req r) {
        JSONArray parts = new JSONArray();
        if ("1".equals(r.get("video_type"))) {
            if (r.get("video") != null) {
                JSONObject v = new JSONObject(true);
                v.put("type", "video");
                v.put("imageurl", r.get("cover"));
                v.put("videourl", r.get("video"));
                parts.add(v);
            }
        } else if (r.get("images") != null) {
            for (String pic : r.get("images").split(",")) {
                JSONObject p = new JSONObject(true);
                p.put("type", "image");
                p.put("imageurl", pic);
                parts.add(p);
            }
        }
        return parts;
    }

    private static JSONArray contentarr(Req r) {
        String parts = r.get("contentarr");
        try {
            return parts == null ? new JSONArray() : JSON.parseArray(parts);
        } catch (RuntimeException e) {
            throw new Fail("内容格式不对");
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    static String goodsUrl(String goodsId) {
        return "https://www.shop.example/goods/" + goodsId;
    }

    /**
     * What a link shows (GoodsInfo data): a goods page of the store gives a goods card (type 2) with its site; a deal's
     * link gives a plain link (type 1) with the deal's title.
     */
    private static JSONObject linkInfo(Store store, String url) {
        if (!url.startsWith("http")) {
            throw new Fail("无效链接");
        }
        String last = url.substring(url.lastIndexOf('/') + 1);
        JSONObject out = new JSONObject(true);
        out.put("url", url);
        JSONObject g = url.startsWith(goodsUrl("")) ? store.find("goods", "id", last) : null;
        if (g != null) {
            JSONObject site = store.find("businesses", "site_id", g.getString("site_id"));
            out.put("type", 2);
            out.put("title", g.getString("title"));
            out.put("image", g.getString("image"));
            out.put("price", g.getString("price"));
            out.put("sitename", site == null ? "" : site.getString("name"));
            if (site != null) {
                JSONObject s = new JSONObject(true);
                s.put("id", site.getString("site_id"));
                s.put("name", site.getString("name"));
                s.put("coinsign", "¥");
                s.put("exchange", 1.0);
                out.put("site", s.toJSONString());
            }
            return out;
        }
        for (JSONObject info : store.where("dealinfo", null, null)) {
            if (url.equals(info.getString("linkurl"))) {
                JSONObject d = store.find("deals", "id", info.getString("dealid"));
                out.put("type", 1);
                out.put("title", d.getString("title"));
                out.put("image", d.getString("image"));
                out.put("price", d.getString("price"));
                out.put("sitename", d.getString("sitename"));
                return out;
            }
        }
        throw new Fail("暂不支持该链接");
    }
}
