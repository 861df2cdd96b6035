/* Part of the stand-in backend (stubs/server): stands in for the user-center part of the app's web API (profile, settings, push settings, messages, balance
 * and withdrawal, rebates, welfare, footprints, fans and follows). */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

import stubserver.Req.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Reply;

/**
 * Registers the user-center endpoints on StubServer. Each anonymous Handler reads parameters from
 * a Req, reads and updates the JSONObject rows held in r.store, and returns plain JSON data or a
 * Reply. It rejects bad input by throwing Req.Fail with a user-facing message. Counters such as
 * copper and balance are kept as strings and are written back as strings after each change.
 */
final class CenterApi {
    /**
     * Every other message type, including a missing one, counts as system in messages() and
     * customer-readmessage, while only "order" is listed as an order message, so comment and vote
     * messages show in neither list.
     */
    private static final List<String> NOT_SYSTEM = Arrays.asList("order", "comment", "vote");
    /**
     * Coins added by each daily sign-in; sign-info also quotes it in its prompt text.
     */
    private static final int SIGN_COPPER = 5;
    /**
     * Coins charged for each draw after the day's first, which is free.
     */
    private static final int LOTTERY_COST = 10;
    /**
     * Shared source for the weighted prize roll in v2-lottery-dolottery.
     */
    private static final Random RANDOM = new Random();
    /** Present list types of the welfare page: 0 all, 1 coupons, 2 virtual presents, 3 real ones. */
    private static final String[] TYPES = {"", "coupon", "virtual", "real"};

    /**
     * Only static members; never instantiated.
     */
    private CenterApi() {
    }

    /**
     * Adds each group of handlers through StubServer.on; the endpoint names used by the groups
     * don't overlap.
     */
    static void register() {
        registerMessages();
        registerPush();
        registerBalance();
        registerSign();
        registerProfile();
        registerFootprints();
        registerRebates();
        registerInvitation();
        registerLottery();
    }

    private static void registerLottery() {
        StubServer.on("v2-lottery-lotterylist", new Handler() {
            @Override
            public Object handle(Req r) {
                // Guests may read the list: with no user the draw count is 0, so is_free reads "1"
                // and copper reads "0".
                JSONObject u = r.userOrNull();
                int today = u == null ? 0 : drawsToday(r.store, u);
                JSONObject out = new JSONObject(true);
                out.put("is_free", today == 0 ? "1" : "0");
                out.put("lotteryToDayCount", String.valueOf(today));
                out.put("copper", u == null ? "0" : u.getString("copper"));
                List<JSONObject> winners = new ArrayList<>();
                // A log of type "0" is the no-prize result (is_win below uses the same test), so
                // only wins are listed. Inserting each at index 0 reverses the order in which
                // where returns the logs, and only the first ten of that list are sent.
                for (JSONObject log : r.store.where("lottery_log", null, null)) {
                    if (!"0".equals(log.getString("type"))) {
                        JSONObject who = r.store.find("users", "id", log.getString("userid"));
                        JSONObject one = Store.pick(log, "prize", "createtime");
                        one.put("user_id", log.getString("userid"));
                        one.put("username", who == null ? "" : who.getString("nickname"));
                        one.put("photo", who == null ? "" : who.getString("photo"));
                        winners.add(0, one);
                    }
                }
                out.put("list", Store.page(winners, 1, 10));
                return out;
            }
        });
        StubServer.on("v2-lottery-dolottery", new Handler() {
            @Override
            public Object handle(Req r) {
                // Drawing needs a logged-in user, unlike the list.
                JSONObject u = r.user();
                int copper = u.getIntValue("copper");
                boolean free = drawsToday(r.store, u) == 0;
                // The day's first draw goes through even with too few coins. With 4 copper and one
                // draw already logged today, 4 < 10 fails; with no draw yet it succeeds.
                if (!free && copper < LOTTERY_COST) {
                    throw new Fail("铜币不足" + LOTTERY_COST + "，无法抽奖");
                }
                List<JSONObject> prizes = r.store.where("lottery_prizes", null, null);
                int weight = 0;
                for (JSONObject p : prizes) {
                    weight += p.getIntValue("weight");
                }
                // Weighted pick: roll lies in [0, total), and each prize's weight is subtracted
                // until the roll drops below zero. With weights 50, 30 and 20, a roll of 65 leaves
                // 15 after the first prize and -15 after the second, so the second prize wins. A
                // total of zero, as with no prize rows, makes nextInt throw
                // IllegalArgumentException.
                int roll = RANDOM.nextInt(weight);
                // Fallback used when no weight takes the roll below zero.
                JSONObject won = prizes.get(0);
                for (JSONObject p : prizes) {
                    roll -= p.getIntValue("weight");
                    if (roll < 0) {
                        won = p;
                        break;
                    }
                }
                // The cost is taken before winnings are added, so a paid draw that wins coins
                // changes the balance by the prize minus 10.
                copper -= free ? 0 : LOTTERY_COST;
                // Only type "2" prizes add their copper value to the balance; other winning types
                // are only logged.
                if ("2".equals(won.getString("type"))) {
                    copper += won.getIntValue("copper");
                }
                u.put("copper", String.valueOf(copper));
                JSONObject log = new JSONObject(true);
                log.put("userid", u.getString("id"));
                log.put("prize", won.getString("prize"));
                log.put("type", won.getString("type"));
                // drawsToday matches this day field, so every draw, free or paid, counts toward
                // today's total.
                log.put("day", UserApi.today());
                log.put("createtime", String.valueOf(Store.now()));
                r.store.add("lottery_log", log);
                // The reply carries the whole prize list (sort, prize, picurl) together with the
                // sort of the prize that was won.
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject p : prizes) {
                    all.add(Store.pick(p, "sort", "prize", "picurl"));
                }
                JSONObject out = new JSONObject(true);
                out.put("copper", String.valueOf(copper));
                out.put("is_win", "0".equals(won.getString("type")) ? "0" : "1");
                out.put("lotteries", all);
                out.put("msg", won.getString("prize"));
                out.put("sort", won.getString("sort"));
                out.put("type", won.getString("type"));
                return out;
            }
        });
        StubServer.on("v2-lottery-lotterylog", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                // Lists the user's own draws, newest at the front by the same index-0 reversal,
                // paged by page and limit (defaults 1 and 10).
                for (JSONObject log : r.store.where("lottery_log", "userid", r.user().getString("id"))) {
                    out.add(0, Store.pick(log, "prize", "type", "createtime"));
                }
                return Store.page(out, r.num("page", 1), r.num("limit", 10));
            }
        });
    }

    /**
     * Counts the user's lottery logs whose day string equals UserApi.today(). The match is plain
     * string equality, so both values must use the same text format.
     */
    private static int drawsToday(Store store, JSONObject u) {
        int n = 0;
        for (JSONObject log : store.where("lottery_log", "userid", u.getString("id"))) {
            if (UserApi.today().equals(log.getString("day"))) {
                n++;
            }
        }
        return n;
    }

    private static void registerFootprints() {
        StubServer.on("v2-user-footprint", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> days = new ArrayList<>();
                List<JSONObject> events = null;
                String last = null;
                // footprints() comes back sorted newest first, so entries with equal createtime
                // are adjacent, and each change of createtime opens a new group. Createtimes A, A,
                // B give two groups, of two events and one. Paging then counts groups, not events.
                for (JSONObject f : footprints(r.store, r.user())) {
                    if (!f.getString("createtime").equals(last)) {
                        last = f.getString("createtime");
                        events = new ArrayList<>();
                        JSONObject day = new JSONObject(true);
                        day.put("event", events);
                        days.add(day);
                    }
                    // events is set before this line is reached: the first entry always opens a
                    // group, because equals(null) is false.
                    events.add(Store.pick(f, "id", "type", "title", "image", "price", "site_name", "createtime"));
                }
                return Store.page(days, r.num("page", 1), r.num("limit", 10));
            }
        });
        StubServer.on("v2-user-footprintinfo", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                List<JSONObject> all = footprints(r.store, u);
                JSONObject out = new JSONObject(true);
                // count includes the synthesized sign-in entry when the user has one.
                out.put("username", u.getString("nickname"));
                out.put("photo", u.getString("photo"));
                out.put("count", String.valueOf(all.size()));
                // The oldest footprint is last in the newest-first list. With no footprints, today
                // is used, which gives regDay 1.
                String first = all.isEmpty() ? UserApi.today() : all.get(all.size() - 1).getString("createtime");
                try {
                    // SimpleDateFormat.parse(String) reads only the leading yyyy-MM-dd and ignores
                    // any further text; the result is local midnight of that day. regDay is whole
                    // days since then, plus one. A first footprint dated two days back, read at
                    // noon, gives 2.5 days, truncated to 2, so 3.
                    long since = new SimpleDateFormat("yyyy-MM-dd").parse(first).getTime();
                    out.put("regDay", String.valueOf((System.currentTimeMillis() - since) / 86400000L + 1));
                } catch (ParseException e) {
                    // A createtime that does not start with a date ends the request with
                    // IllegalStateException instead of a Fail reply.
                    throw new IllegalStateException(e);
                }
                // bestShare is always an empty list.
                out.put("bestShare", new ArrayList<JSONObject>());
                return out;
            }
        });
    }

    /** The user's footprints, newest day first: seeded views and posts, and a sign-in for the last sign-in day. */
    private static List<JSONObject> footprints(Store store, JSONObject u) {
        // Copied into a new list, so adding the sign-in entry and sorting change only this list,
        // not the one where returned.
        List<JSONObject> all = new ArrayList<>(store.where("footprints", "userid", u.getString("id")));
        // Only the latest sign-in appears, since the user row keeps a single signdate. It gets
        // type "1" and an id built from that date, and it is not stored.
        if (u.getString("signdate") != null && !u.getString("signdate").isEmpty()) {
            JSONObject sign = new JSONObject(true);
            sign.put("id", "sign-" + u.getString("signdate"));
            sign.put("type", "1");
            sign.put("createtime", u.getString("signdate"));
            all.add(sign);
        }
        // Descending string order matches newest-first only while every createtime uses the same
        // fixed-width date text. A row with no createtime makes compare throw
        // NullPointerException.
        Collections.sort(all, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("createtime").compareTo(a.getString("createtime"));
            }
        });
        return all;
    }

    private static void registerRebates() {
        StubServer.on("v2-popularize-commission_detailed", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> rows = r.store.where("rebates", "userid", r.user().getString("id"));
                SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                // Months and days are compared as formatted strings in the default time zone, and
                // yesterday is taken as exactly 24 hours before now.
                long now = System.currentTimeMillis();
                String thisMonth = month.format(new Date(now));
                Calendar c = Calendar.getInstance();
                // Calendar arithmetic gives the previous month, rolling January back to December
                // of the previous year.
                c.add(Calendar.MONTH, -1);
                String lastMonth = month.format(c.getTime());
                String today = day.format(new Date(now));
                String yesterday = day.format(new Date(now - 86400000L));
                BigDecimal estimate = BigDecimal.ZERO;
                BigDecimal effective = BigDecimal.ZERO;
                BigDecimal lastEffective = BigDecimal.ZERO;
                BigDecimal total = BigDecimal.ZERO;
                // Slot 0 holds today and slot 1 yesterday; the which index below fills them.
                BigDecimal[] dayEstimate = {BigDecimal.ZERO, BigDecimal.ZERO};
                int[] dayOrders = {0, 0};
                for (JSONObject b : rows) {
                    // create_time is stored in seconds; multiplying by 1000 gives the milliseconds
                    // that Date expects.
                    Date at = new Date(b.getLongValue("create_time") * 1000);
                    BigDecimal est = new BigDecimal(b.getString("estimate_rebate_amount"));
                    // Only state 2 rows count their real rebate; rows in other states add zero to
                    // the effective and total sums.
                    BigDecimal real = b.getIntValue("state") == 2 ? new BigDecimal(b.getString("reality_rebate_amount")) : BigDecimal.ZERO;
                    // State 3 rows are left out of every estimate, both this month's and the daily
                    // ones.
                    if (b.getIntValue("state") != 3 && month.format(at).equals(thisMonth)) {
                        estimate = estimate.add(est);
                    }
                    if (month.format(at).equals(thisMonth)) {
                        effective = effective.add(real);
                    }
                    if (month.format(at).equals(lastMonth)) {
                        lastEffective = lastEffective.add(real);
                    }
                    total = total.add(real);
                    // which picks the daily slot: 0 for today, 1 for yesterday, -1 for neither. A
                    // state 1 row from today with estimate 3.50 adds 3.50 to this month's and
                    // today's estimates and 1 to today's order count. Effective stays the same,
                    // because its real amount counts as zero.
                    int which = day.format(at).equals(today) ? 0 : day.format(at).equals(yesterday) ? 1 : -1;
                    if (which >= 0 && b.getIntValue("state") != 3) {
                        dayEstimate[which] = dayEstimate[which].add(est);
                        dayOrders[which]++;
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("this_month_estimate_commission", money(estimate));
                out.put("this_month_effective_commission", money(effective));
                out.put("last_month_effective_commission", money(lastEffective));
                out.put("total_commission", money(total));
                // Writes two objects, today and yesterday, each with the same two fields.
                for (int i = 0; i < 2; i++) {
                    JSONObject d = new JSONObject(true);
                    d.put("estimate_commission", money(dayEstimate[i]));
                    d.put("pay_order_number", String.valueOf(dayOrders[i]));
                    out.put(i == 0 ? "today" : "yesterday", d);
                }
                return out;
            }
        });
        StubServer.on("v2-popularize-order_detailed", new Handler() {
            @Override
            public Object handle(Req r) {
                // Type 0 lists every row, 1 to 3 list only rows in that state, and any other value
                // fails.
                int type = r.num("type", 0);
                if (type < 0 || type > 3) {
                    throw new Fail("订单类型不存在");
                }
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject b : r.store.where("rebates", "userid", r.user().getString("id"))) {
                    if (type == 0 || b.getIntValue("state") == type) {
                        JSONObject one = Store.pick(b, "estimate_carriage_amount", "estimate_rebate_amount", "reality_carriage_amount",
                                "reality_rebate_amount", "order_type", "goods");
                        one.put("create_time", Store.time(b.getLongValue("create_time")));
                        // rebate_computational_state is false only for state 1 rows.
                        one.put("rebate_computational_state", b.getIntValue("state") != 1);
                        // Newest first by index-0 insertion, paged by p with a fixed 10 per page.
                        out.add(0, one);
                    }
                }
                return Store.page(out, r.num("p", 1), 10);
            }
        });
        StubServer.on("v2-popularize-get_rebate_explain", new Handler() {
            @Override
            public Object handle(Req r) {
                // Returns the rebate_explain config object itself.
                return r.store.config("rebate_explain");
            }
        });
    }

    /**
     * Rounds half up to two places and prints without an exponent: 1.005 gives "1.01" and zero
     * gives "0.00".
     */
    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static void registerInvitation() {
        StubServer.on("v2-invitation-index", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                JSONObject out = new JSONObject(true);
                // The config fields are merged into the reply, integral_each among them.
                // integral_each is used to compute integral and then removed, from the reply only.
                out.putAll(r.store.config("invitation"));
                // Invited users are those whose invited_by holds this user's invitation code.
                int invited = r.store.where("users", "invited_by", u.getString("invitation_code")).size();
                out.put("invitation_code", u.getString("invitation_code"));
                out.put("invitation_num", String.valueOf(invited));
                // For example, 3 invited friends at an integral_each of 20 give "60".
                out.put("integral", String.valueOf(invited * r.store.config("invitation").getIntValue("integral_each")));
                out.remove("integral_each");
                return out;
            }
        });
        StubServer.on("v2-invitation-invitationlist", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject friend : r.store.where("users", "invited_by", r.user().getString("invitation_code"))) {
                    JSONObject one = new JSONObject(true);
                    one.put("username", friend.getString("nickname"));
                    // A friend with no regtime gets an empty string.
                    one.put("createtime", friend.getString("regtime") == null ? "" : friend.getString("regtime"));
                    out.add(one);
                }
                // Any sort value other than "asc", or none at all, reverses the order in which
                // where returned the friends.
                if (!"asc".equals(r.get("sort"))) {
                    Collections.reverse(out);
                }
                return out;
            }
        });
    }

    private static void registerProfile() {
        StubServer.on("customer-avatar", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                // The upload must be a non-empty file named avatar. Its bytes are only checked,
                // not kept. The photo is set to a URL built from the user id and the current time,
                // and the reply returns that URL.
                byte[] image = r.files.get("avatar");
                if (image == null || image.length == 0) {
                    throw new Fail("请选择头像图片");
                }
                String url = "https://img.dealhub.example/avatar/" + u.getString("id") + "-" + Store.now() + ".png";
                u.put("photo", url);
                return Reply.ok("修改成功", url);
            }
        });
        StubServer.on("v2-homepage-index", new Handler() {
            @Override
            public Object handle(Req r) {
                // Any user's page can be read: userid is required and an unknown id fails. The
                // viewer is optional and only affects is_follow.
                JSONObject who = r.store.find("users", "id", r.need("userid"));
                if (who == null) {
                    throw new Fail("用户不存在");
                }
                JSONObject me = r.userOrNull();
                String id = who.getString("id");
                JSONObject out = Store.pick(who, "nickname", "photo");
                out.put("totallevel", who.getString("level"));
                // Fans are follow rows that point at this user; follow_num counts the rows this
                // user made.
                out.put("fans_num", String.valueOf(r.store.where("follows", "followid", id).size()));
                out.put("follow_num", String.valueOf(r.store.where("follows", "userid", id).size()));
                // is_follow is "0" for guests.
                out.put("is_follow", me != null && HomeApi.following(r.store, me.getString("id"), id) ? "1" : "0");
                out.put("title", who.getString("nickname") + "的主页");
                out.put("content", "来看看" + who.getString("nickname") + "的爆料和晒单");
                out.put("share_url", "https://www.deals.example/user/" + id);
                return out;
            }
        });
        StubServer.on("v2-homepage-mybrokethenews", new Handler() {
            @Override
            public Object handle(Req r) {
                // The state-0 deals whose detail names the user as author and the user's tip-offs still waiting for review (no
                // comments or votes yet), newest first.
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject info : r.store.where("dealinfo", "userid", r.need("userid"))) {
                    JSONObject d = r.store.find("deals", "id", info.getString("dealid"));
                    if (d != null && d.getIntValue("state") == 0) {
                        out.add(HomeApi.deal(r.store, d, r.userOrNull()));
                    }
                }
                for (JSONObject t : r.store.where("tipoffs", "userid", r.need("userid"))) {
                    // Tip-offs are still awaiting review, so they get zero comment and vote
                    // counts. These are set on a clone rather than on the row itself.
                    JSONObject d = t.clone();
                    d.put("coountNum", "0");
                    d.put("votesp", 0);
                    out.add(d);
                }
                // Deals and tip-offs are merged by HomeApi.newestFirst before paging, so one page
                // may mix both.
                return Store.page(HomeApi.newestFirst(out), r.num("page", 1), r.num("limit", 10));
            }
        });
        StubServer.on("v2-homepage-myshowdan", new Handler() {
            @Override
            public Object handle(Req r) {
                // The user's posts and order shows (state-1 deals whose detail names the user), newest first.
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject o : r.store.where("originals", "userid", r.need("userid"))) {
                    JSONObject one = HomeApi.original(r.store, o);
                    one.put("cover", HomeApi.cover(o));
                    // Originals carry the count as countNum and deals as coountNum. Both are
                    // copied to commentcount so the merged list uses one key.
                    one.put("commentcount", one.getString("countNum"));
                    out.add(one);
                }
                for (JSONObject info : r.store.where("dealinfo", "userid", r.need("userid"))) {
                    JSONObject d = r.store.find("deals", "id", info.getString("dealid"));
                    if (d != null && d.getIntValue("state") == 1) {
                        JSONObject one = HomeApi.deal(r.store, d, null);
                        // The show's text comes from the dealinfo row, shortened by
                        // HomeApi.shortText, and its cover is the deal's pic.
                        one.put("content", HomeApi.shortText(info.getString("content")));
                        one.put("commentcount", one.getString("coountNum"));
                        one.put("cover", d.getString("pic"));
                        out.add(one);
                    }
                }
                return Store.page(HomeApi.newestFirst(out), r.num("page", 1), r.num("limit", 10));
            }
        });
        StubServer.on("v2-user-myfanslist", new Handler() {
            @Override
            public Object handle(Req r) {
                String me = r.user().getString("id");
                List<JSONObject> out = new ArrayList<>();
                // Fans are follow rows whose followid is this user; rows whose follower no longer
                // exists are skipped.
                for (JSONObject f : r.store.where("follows", "followid", me)) {
                    JSONObject fan = r.store.find("users", "id", f.getString("userid"));
                    if (fan != null) {
                        JSONObject one = Store.pick(fan, "nickname");
                        one.put("uid", fan.getString("id"));
                        one.put("avatar", fan.getString("photo"));
                        one.put("fans_time", f.getString("createtime") == null ? "" : f.getString("createtime"));
                        // direction is "3" when the user follows the fan back, otherwise "1".
                        one.put("direction", HomeApi.following(r.store, me, fan.getString("id")) ? "3" : "1");
                        out.add(one);
                    }
                }
                return out;
            }
        });
        StubServer.on("v2-follow-delfollow", new Handler() {
            @Override
            public Object handle(Req r) {
                String me = r.user().getString("id");
                String userid = r.need("userid");
                // Only the first matching follow row is removed, and the handler returns right
                // after removing it. With no match it fails.
                for (JSONObject f : r.store.where("follows", "userid", me)) {
                    if (userid.equals(f.getString("followid"))) {
                        r.store.table("follows").remove(f);
                        return Reply.ok("已取消关注", null);
                    }
                }
                throw new Fail("还没有关注该用户");
            }
        });
    }

    private static void registerPush() {
        StubServer.on("pushconfig-setconfig", new Handler() {
            @Override
            public Object handle(Req r) {
                // Only the keys present among push, starttime and endtime are overwritten; absent
                // ones keep their values.
                JSONObject push = push(r);
                for (String key : new String[]{"push", "starttime", "endtime"}) {
                    if (r.get(key) != null) {
                        push.put(key, r.get(key));
                    }
                }
                return Reply.ok("设置成功", null);
            }
        });
        StubServer.on("pushconfig-newsetconfig", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject push = push(r);
                // All six keys are required. push is then derived from close: close "1" gives push
                // "0", and any other value gives "1".
                for (String key : new String[]{"close", "sound", "shake", "starttime", "endtime", "jing"}) {
                    push.put(key, r.need(key));
                }
                push.put("push", "1".equals(r.get("close")) ? "0" : "1");
                return Reply.ok("设置成功", null);
            }
        });
        StubServer.on("pushconfig-getsubscrib", new Handler() {
            @Override
            public Object handle(Req r) {
                String keywords = push(r).getString("keywords");
                // A keyword list that was never set reads as "".
                return keywords == null ? "" : keywords;
            }
        });
        StubServer.on("pushconfig-setsubscrib", new Handler() {
            @Override
            public Object handle(Req r) {
                String keywords = r.get("keyword");
                // More than 15 comma-separated pieces fail. split drops trailing empty pieces, so
                // "a,b," counts as 2.
                if (keywords != null && keywords.split(",").length > 15) {
                    throw new Fail("最多只能设置15个关键词！");
                }
                push(r).put("keywords", keywords == null ? "" : keywords);
                // The keyword flag records whether a keyword parameter was sent, as a boolean,
                // while keywords keeps the text.
                push(r).put("keyword", keywords != null);
                return Reply.ok("设置成功", null);
            }
        });
        StubServer.on("pushconfig-recsubscribe", new Handler() {
            @Override
            public Object handle(Req r) {
                return r.store.table("hot_subscribe");
            }
        });
        StubServer.on("pushconfig-getjpushcate", new Handler() {
            @Override
            public Object handle(Req r) {
                // String.valueOf turns a missing cates into "null", so with nothing saved every
                // category gets setPush 0, unless one's id is the text null.
                List<String> chosen = Arrays.asList(String.valueOf(push(r).getString("cates")).split(","));
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject c : r.store.where("push_cates", null, null)) {
                    JSONObject one = Store.pick(c, "id", "name");
                    one.put("setPush", chosen.contains(c.getString("id")) ? 1 : 0);
                    out.add(one);
                }
                return out;
            }
        });
        StubServer.on("pushconfig-setjpushcate", new Handler() {
            @Override
            public Object handle(Req r) {
                String cates = r.get("cates");
                // A missing cates clears the selection. Otherwise every comma-separated id must
                // exist in push_cates, and the ids are checked before anything is saved, so one
                // bad id keeps the old list.
                for (String id : cates == null ? new String[0] : cates.split(",")) {
                    if (r.store.find("push_cates", "id", id) == null) {
                        throw new Fail("分类不存在: " + id);
                    }
                }
                push(r).put("cates", cates == null ? "" : cates);
                return Reply.ok("设置成功", null);
            }
        });
        StubServer.on("customer-getcity", new Handler() {
            @Override
            public Object handle(Req r) {
                String pid = r.need("pid");
                List<JSONObject> out = new ArrayList<>();
                for (Object o : r.store.table("regions")) {
                    JSONObject province = (JSONObject) o;
                    // pid "0" lists every province; any other pid lists the cities of the province
                    // with that id. An unknown pid, or a province with no cities, leaves out empty
                    // and fails.
                    if ("0".equals(pid)) {
                        out.add(region(province));
                    } else if (province.getString("id").equals(pid)) {
                        for (Object city : province.getJSONArray("city")) {
                            out.add(region((JSONObject) city));
                        }
                    }
                }
                if (out.isEmpty()) {
                    throw new Fail("地区不存在: " + pid);
                }
                return out;
            }
        });
        StubServer.on("pushconfig-setaddress pushconfig-setjpushaddress", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject push = push(r);
                // Absent parameters are stored as null, replacing earlier values.
                push.put("address", r.get("address"));
                push.put("lng", r.get("lng"));
                push.put("lat", r.get("lat"));
                return Reply.ok("设置成功", null);
            }
        });
    }

    /** The push settings of the logged-in user, or of the device named by its push token. */
    private static JSONObject push(Req r) {
        // Logged-in users keep their settings on the user row, built from push_default on first
        // use. Guests are keyed by the umengtoken parameter, and an unseen token gets a new
        // push_devices row built from push_default. With neither a user nor a token, the call
        // fails.
        JSONObject u = r.userOrNull();
        if (u != null) {
            if (u.getJSONObject("push") == null) {
                u.put("push", new JSONObject(r.store.config("push_default")));
            }
            return u.getJSONObject("push");
        }
        String token = r.get("umengtoken");
        if (token == null) {
            throw new Fail("设备未注册推送");
        }
        JSONObject device = r.store.find("push_devices", "umengtoken", token);
        if (device == null) {
            device = new JSONObject(r.store.config("push_default"));
            device.put("umengtoken", token);
            r.store.table("push_devices").add(device);
        }
        return device;
    }

    private static JSONObject region(JSONObject row) {
        // Renames id and name to the region_id and region_name fields the client reads.
        JSONObject out = new JSONObject(true);
        out.put("region_id", row.getString("id"));
        out.put("region_name", row.getString("name"));
        return out;
    }

    private static void registerBalance() {
        StubServer.on("v2-popularize-last_tixian_success_info", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                JSONObject rule = r.store.config("tixian");
                // not_balance_accounts is filled from commission_balance, and the limits come from
                // the tixian config as doubles.
                JSONObject out = Store.pick(u, "balance");
                out.put("not_balance_accounts", u.getString("commission_balance"));
                out.put("min_tixian_money", rule.getDoubleValue("min_tixian_money"));
                out.put("tixian_service_charge", rule.getDoubleValue("tixian_service_charge"));
                JSONObject last = null;
                // Prefills real_name and account from the user's last completed withdrawal on the
                // requested channel; the last match in where's order wins. r.need("tx_channel") is
                // only called inside the loop, so it is never evaluated for a user without
                // withdrawals.
                for (JSONObject w : r.store.where("withdrawals", "userid", u.getString("id"))) {
                    if ("done".equals(w.getString("state")) && r.need("tx_channel").equals(w.getString("channel"))) {
                        last = w;
                    }
                }
                if (last != null) {
                    out.putAll(Store.pick(last, "real_name", "account"));
                }
                return out;
            }
        });
        StubServer.on("v2-popularize-tixian", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                JSONObject rule = r.store.config("tixian");
                // Checks run in order: a pay password must be set and must match, then the amount
                // must parse, reach the minimum and not exceed the balance. Nothing is changed
                // until all of them pass.
                if (u.getString("pay_password").isEmpty()) {
                    throw new Fail("请先设置支付密码");
                }
                if (!u.getString("pay_password").equals(r.need("pay_password"))) {
                    throw new Fail("支付密码错误");
                }
                BigDecimal money;
                try {
                    // setScale with UNNECESSARY accepts at most two decimals. "10.5" becomes
                    // 10.50, while "10.555" throws ArithmeticException and "abc" throws
                    // NumberFormatException; both become a Fail.
                    money = new BigDecimal(r.need("money")).setScale(2, RoundingMode.UNNECESSARY);
                } catch (ArithmeticException | NumberFormatException e) {
                    throw new Fail("请正确输入提现金额");
                }
                BigDecimal balance = new BigDecimal(u.getString("balance"));
                // The minimum is checked through doubles; the upper bound is checked exactly with
                // BigDecimal. With a balance of "20.00", money "20.00" passes and "20.01" fails.
                if (money.doubleValue() < rule.getDoubleValue("min_tixian_money")) {
                    throw new Fail("提现金额不能小于" + rule.getString("min_tixian_money"));
                }
                if (money.compareTo(balance) > 0) {
                    throw new Fail("提现金额不能超过余额");
                }
                JSONObject w = new JSONObject(true);
                w.put("userid", u.getString("id"));
                w.put("channel", r.need("tx_channel"));
                w.put("real_name", r.need("real_name"));
                w.put("account", r.need("account"));
                w.put("money", money.toPlainString());
                // The withdrawal is recorded as done at once, and the balance is reduced by the
                // full amount.
                w.put("state", "done");
                w.put("time", Store.now());
                r.store.add("withdrawals", w);
                u.put("balance", balance.subtract(money).toPlainString());
                // A matching bill with the amount negated, labelled for grouping in the form
                // yyyy年MM月.
                JSONObject bill = new JSONObject(true);
                bill.put("userid", u.getString("id"));
                bill.put("money", "-" + money.toPlainString());
                bill.put("reason", "提现到支付宝 " + w.getString("account"));
                bill.put("status_text", "已提交");
                bill.put("time", Store.time(Store.now()));
                bill.put("year_month", new SimpleDateFormat("yyyy年MM月").format(new Date()));
                r.store.add("bills", bill);
                return Reply.ok("提现申请已提交", w.getString("id"));
            }
        });
        StubServer.on("v2-user-bill", new Handler() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject b : r.store.where("bills", "userid", r.user().getString("id"))) {
                    // Newest first by index-0 insertion; page p, 10 per page.
                    out.add(0, Store.pick(b, "money", "reason", "status_text", "time", "year_month"));
                }
                return Store.page(out, r.num("p", 1), 10);
            }
        });
        StubServer.on("v2-popularize-tixian_rule", new Handler() {
            @Override
            public Object handle(Req r) {
                // Sends only the tixian_rule field of the tixian config.
                return Store.pick(r.store.config("tixian"), "tixian_rule");
            }
        });
    }

    private static void registerSign() {
        StubServer.on("sign-info", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                // The user counts as signed today when signdate equals today's date string;
                // conductstep is then 2, otherwise 0.
                boolean signed = UserApi.today().equals(u.getString("signdate"));
                JSONObject out = new JSONObject(true);
                out.put("signtimes", streak(u));
                out.put("conductstep", signed ? 2 : 0);
                out.put("conducttext", signed ? "今日已签到，明天再来哦" : "签到可得" + SIGN_COPPER + "铜币");
                out.put("copper", u.getString("copper"));
                out.put("hasgift", 0);
                out.put("luckyuser", "");
                return out;
            }
        });
        StubServer.on("sign-dosign", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                String today = UserApi.today();
                if (today.equals(u.getString("signdate"))) {
                    throw new Fail("今天已经签到过了");
                }
                String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
                // The streak continues only from yesterday. signtimes 4 with a signdate of
                // yesterday becomes 5; a signdate two days ago restarts the streak at 1.
                u.put("signtimes", yesterday.equals(u.getString("signdate")) ? u.getIntValue("signtimes") + 1 : 1);
                u.put("signdate", today);
                u.put("copper", String.valueOf(u.getIntValue("copper") + SIGN_COPPER));
                // contribution is copied to score and then dropped, so the reply reports it only
                // as score. addscore is always "0".
                JSONObject out = Store.pick(u, "copper", "contribution");
                out.put("score", u.getString("contribution"));
                out.put("addcopper", String.valueOf(SIGN_COPPER));
                out.put("addscore", "0");
                out.remove("contribution");
                return out;
            }
        });
        StubServer.on("home-sign-doexchange sign-doexchange", new Handler() {
            @Override
            public Object handle(Req r) {
                return exchange(r);
            }
        });
        StubServer.on("home-sign-present", new Handler() {
            @Override
            public Object handle(Req r) {
                JSONObject u = r.user();
                // type defaults to 2 and is clamped into 0..3, so 7 gives "real" and -1 gives all
                // presents.
                String type = TYPES[Math.max(0, Math.min(3, r.num("type", 2)))];
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject p : r.store.where("presents", null, null)) {
                    if (type.isEmpty() || type.equals(p.getString("gifttype"))) {
                        all.add(p);
                    }
                }
                JSONObject out = new JSONObject(true);
                // count is the size of the whole filtered list; linklist holds one page of 10,
                // chosen by p.
                out.put("linklist", Store.page(all, r.num("p", 1), 10));
                out.put("count", all.size());
                JSONObject site = null;
                // Takes the first address, then lets any row with isdefault 1 replace it. The last
                // default in where's order wins, or the first row when none is default. site is
                // null when the user has no addresses.
                for (JSONObject a : r.store.where("addresses", "userid", u.getString("id"))) {
                    if (site == null || a.getIntValue("isdefault") == 1) {
                        site = a;
                    }
                }
                out.put("site", site == null ? null : PayApi.addressView(site));
                return out;
            }
        });
    }


    /** An exchange of coins (present_type 0) or contribution (1) for a present or coupon of the welfare shop. */
    private static Object exchange(Req r) {
        JSONObject u = r.user();
        JSONObject present = r.store.find("presents", "id", r.need("id"));
        // The present's type must equal the given type parameter. An unknown id and a mismatched
        // type fail alike.
        if (present == null || !present.getString("type").equals(r.need("type"))) {
            throw new Fail("礼品不存在");
        }
        int payWith = r.num("present_type", 0);
        int change = present.getIntValue("changetype");
        // present_type 0 pays with copper, and any other value pays with contribution. changetype
        // 2 bars copper and 1 bars contribution; other values allow both. For example,
        // present_type 1 on a changetype 1 present fails.
        if (payWith == 0 ? change == 2 : change == 1) {
            throw new Fail(payWith == 0 ? "该礼品不能用铜币兑换" : "该礼品不能用贡献值兑换");
        }
        // haveto is the remaining stock; zero or below fails.
        if (present.getIntValue("haveto") <= 0) {
            throw new Fail("礼品已兑完");
        }
        if (level(u.getString("level")) < level(present.getString("buylevel"))) {
            throw new Fail("等级达到" + present.getString("buylevel") + "才能兑换");
        }
        // The cost is read from the present's field with the same name as the user's balance
        // field.
        String field = payWith == 0 ? "copper" : "contribution";
        int cost = present.getIntValue(field);
        if (u.getIntValue(field) < cost) {
            throw new Fail(payWith == 0 ? "铜币不足" : "贡献值不足");
        }
        JSONObject address = null;
        // A real present needs an address, resolved by r.address before any balance or stock
        // changes.
        if ("real".equals(present.getString("gifttype"))) {
            address = r.address(u, r.need("address_id"));
        }
        // The deduction, the stock decrease and the exchange record happen only after every check
        // has passed.
        u.put(field, String.valueOf(u.getIntValue(field) - cost));
        present.put("haveto", String.valueOf(present.getIntValue("haveto") - 1));
        JSONObject ex = new JSONObject(true);
        ex.put("userid", u.getString("id"));
        ex.put("presentid", present.getString("id"));
        ex.put("title", present.getString("title"));
        ex.put("paid", cost + (payWith == 0 ? "铜币" : "贡献值"));
        ex.put("address_id", address == null ? null : address.getString("id"));
        ex.put("info", r.get("info"));
        ex.put("createtime", String.valueOf(Store.now()));
        r.store.add("exchanges", ex);
        return Reply.ok("已成功兑换" + present.getString("title"), ex.getString("id"));
    }

    private static int level(String level) {
        // null counts as 0. Every non-digit becomes '0' before parsing, so "3" gives 3, "V2" gives
        // 2 (parsed as "02") and "2a" gives 20. An empty string, or a number too long for int,
        // throws NumberFormatException.
        return level == null ? 0 : Integer.parseInt(level.replaceAll("\\D", "0"));
    }

    /** Days signed in a row up to today (or yesterday, when today is still open). */
    private static int streak(JSONObject u) {
        // A sign-in today or yesterday keeps signtimes; any older signdate, or none, gives 0.
        String last = u.getString("signdate");
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        return UserApi.today().equals(last) || yesterday.equals(last) ? u.getIntValue("signtimes") : 0;
    }

    private static void registerMessages() {
        StubServer.on("customer-sysmsg", new Handler() {
            @Override
            public Object handle(Req r) {
                return messages(r, false);
            }
        });
        StubServer.on("customer-ordermsg", new Handler() {
            @Override
            public Object handle(Req r) {
                return messages(r, true);
            }
        });
        StubServer.on("customer-readmessage", new Handler() {
            @Override
            public Object handle(Req r) {
                // id "all" marks every one of the user's messages in the group chosen by msg_type.
                // "system" marks system messages; any other value, or none, marks the order,
                // comment and vote ones. Any other id marks only the user's message with that id.
                String id = r.need("id");
                int read = 0;
                for (JSONObject m : r.store.where("messages", "userid", r.user().getString("id"))) {
                    boolean system = !NOT_SYSTEM.contains(m.getString("type"));
                    if ("all".equals(id) ? system == "system".equals(r.get("msg_type")) : id.equals(m.getString("id"))) {
                        m.put("isread", 1);
                        read++;
                    }
                }
                // An unknown id fails, but "all" with nothing to mark succeeds with a count of 0.
                if (read == 0 && !"all".equals(id)) {
                    throw new Fail("消息不存在");
                }
                return Reply.ok("已读", read);
            }
        });
        StubServer.on("v2-user-delmessage", new Handler() {
            @Override
            public Object handle(Req r) {
                String user = r.user().getString("id");
                List<JSONObject> gone = new ArrayList<>();
                // Ids are comma-separated and trimmed, and each must exist and belong to the user.
                // All ids are checked before any removal, so one bad id deletes nothing. A
                // repeated id is counted twice in the reply.
                for (String id : r.need("id").split(",")) {
                    JSONObject m = r.store.find("messages", "id", id.trim());
                    if (m == null || !user.equals(m.getString("userid"))) {
                        throw new Fail("消息不存在");
                    }
                    gone.add(m);
                }
                r.store.table("messages").removeAll(gone);
                return Reply.ok("删除成功", gone.size());
            }
        });
    }

    /** A page of the user's order messages, or of the other (system) ones, newest first. */
    private static List<JSONObject> messages(Req r, boolean orders) {
        List<JSONObject> out = new ArrayList<>();
        // Messages are sorted newest first before filtering, so paging sees the final order.
        for (JSONObject m : HomeApi.newestFirst(r.store.where("messages", "userid", r.user().getString("id")))) {
            String type = m.getString("type");
            // Order lists keep only type "order"; system lists keep any type outside NOT_SYSTEM.
            if (orders ? "order".equals(type) : !NOT_SYSTEM.contains(type)) {
                JSONObject one = Store.pick(m, "id", "title", "content", "createtime", "isread", "fromid", "fromtype");
                // con is the content with every <...> tag removed, so "<b>Hi</b>" gives "Hi". jump
                // tells whether fromid is present.
                one.put("con", m.getString("content").replaceAll("<[^>]*>", ""));
                one.put("jump", m.getString("fromid") != null);
                out.add(one);
            }
        }
        return Store.page(out, r.num("p", 1), r.num("limit", 10));
    }
}
