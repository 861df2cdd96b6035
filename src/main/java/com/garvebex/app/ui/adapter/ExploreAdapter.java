/*
 * Drives a feed of posts with a header block. The header shows invited-user avatars in a
 * four-column grid, a horizontal strip of post categories, and a banner pager that turns by itself
 * and has position dots. Each list row shows one post with its text, images, category label,
 * author and counts. Banner and user data arrive through setters that refresh the whole list when
 * the header is in use, and bindHeader rebuilds the header widgets from them on every bind.
 * HeadHolder keeps the banner dot index and a dragging flag that its handler reads before it
 * advances the pager, and clicks on rows, image covers and banners open detail or browser screens
 * with an id or link from the bound model.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.msg.OrderBannerModel;
import com.garvebex.app.service.bean.msg.OrderUsersModel;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.view.LoopViewPager;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.ui.widget.ScrollSpeedLinearLayoutManger;
import com.garvebex.app.ui.xbase.ArticleModel;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.ui.view.BannerTurner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class ExploreAdapter extends LoadMoreRecyclerViewAdapter {

    /**
     * Starts as an empty list so the size checks in bindHeader and the pager count work before any
     * banners are set. Callers must pass a non-null list to setBanner_list, since bindHeader calls
     * size() on it without a check.
     */
    private List<OrderBannerModel> banner_list = new ArrayList<>();
    /**
     * May stay null; bindHeader builds the avatar grid only when this list is non-null and
     * non-empty.
     */
    private List<OrderUsersModel> list_users;
    /**
     * Handed to OrderUsersAdapter together with list_users when the header is bound.
     */
    private Fragment fragment;
    public ExploreAdapter(Context context, List list, ReloadListener listener) {
        super(context, list, listener);
    }

    public List<OrderUsersModel> getList_users() {
        return list_users;
    }

    /**
     * Stores the avatar list and its fragment. The refresh is skipped when the header is off,
     * because only the header shows this data.
     */
    public void setList_users(List<OrderUsersModel> list_users, Fragment fragment) {
        this.list_users = list_users;
        this.fragment = fragment;
        if (getUseHeader()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the banner data. As with the user list, a full refresh is requested only when the
     * header is shown, and bindHeader then rebuilds the pager and the dots.
     */
    public void setBanner_list(List<OrderBannerModel> banner_list) {
        this.banner_list = banner_list;
        if (getUseHeader()) {
            notifyDataSetChanged();
        }
    }

    public List<OrderBannerModel> getBanner_list() {
        return banner_list;
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.explore_item, parent, false);
        return view;
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.explore_head, parent, false);
        return view;
    }

    /**
     * Rebuilds every header widget on each bind, reading list_users, fragment and banner_list as
     * they are at that moment.
     */
    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder) {
        final HeadHolder holder = (HeadHolder) viewHolder;

        //邀请用户头像
        if (list_users != null && list_users.size() > 0) {
            // Four avatars per row. When the list is null or empty, this view keeps whatever
            // layout manager and adapter it already had.
            holder.usersView.setLayoutManager(new GridLayoutManager(context, 4));
            holder.usersView.setAdapter(new OrderUsersAdapter(fragment, context, list_users));
        }


        //typelist
        List<String> typelist = new ArrayList<>();
        // Category codes in display order. ExploreTypeAdapter.bindData gives each code from 1 to 7
        // its label and icon.
        typelist.add("1");
        typelist.add("3");
        typelist.add("2");
        typelist.add("4");
        typelist.add("6");
        typelist.add("7");
        holder.typeList.setLayoutManager(new ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false));
        holder.typeList.setAdapter(new ExploreTypeAdapter(context, typelist, null));

        //typelist滑动提示
        new Handler().postDelayed(new Runnable() {
            public void run() {
                holder.typeList.smoothScrollToPosition(6);
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                holder.typeList.smoothScrollToPosition(0);
            }
        }, 3000);

        //轮播代码----starts

        double ratio = (double) Math.round(Utility.getScreenWidth(context) * 100 / 750.0) / 100;

        // The banner height uses the same scale: 308 * 1.44 = 443.52, which the cast truncates to
        // 443 pixels.
        holder.vp_height = (int) (308 * ratio);

        // Makes the pager full screen width at the scaled height, replacing the layout params from
        // the header layout.
        holder.activie_vp.setLayoutParams(new FrameLayout.LayoutParams(Utility.getScreenWidth(context), holder.vp_height));
        holder.activie_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Moves the highlighted dot; setCurDot ignores positions outside the banner list.
                holder.setCurDot(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ViewPager reports 0 for idle and 1 for dragging. The settling state (2) leaves
                // the flag as it was, so after a drag the pager does not turn by itself until it
                // is idle again.
                switch (state) {
                    case 0:
                        holder.isscrolling = false;
                        break;

                    case 1:
                        holder.isscrolling = true;
                        break;
                    default:
                        break;
                }
            }
        });

        // With no banners, the pager, banner frame and dot row keep the visibility the layout
        // gives them, and no adapter is attached.
        if (banner_list.size() > 0) {

            holder.ll_vp.setVisibility(View.VISIBLE);

            holder.ll_banner.setVisibility(View.VISIBLE);

            holder.activie_vp.setVisibility(View.VISIBLE);

            // Keeps every banner page alive instead of rebuilding pages as they scroll off.
            holder.activie_vp.setOffscreenPageLimit(banner_list.size());

            // The holder's single BannerAdapter is set again on each bind, and notifying it
            // afterwards makes the pager pick up a changed banner count.
            holder.activie_vp.setAdapter(holder.adapter);

            holder.adapter.notifyDataSetChanged();

        }
        if (banner_list.size() > 0) {
            // Rebuilds the dot row to match the current banner count and resets the highlight to
            // the first dot.
            holder.initPoint();
        }
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;

        // Items in list are cast to ArticleModel. Content must be non-null, since replace is
        // called on it directly.
        final ArticleModel model = (ArticleModel) list.get(position);

        String str = model.getContent();
        // Removes line breaks and the literal "&nbsp;" entity and then trims, so the preview text
        // reads as one block.
        str = str.replace("\n", "");
        str = str.replaceAll("&nbsp;", "");
        str= str.trim();
        holder.content.setText(str);

        // The images field holds a JSON array of URL strings. The check below treats a null result
        // the same as an empty array.
        final List<String> imges = JSON.parseArray(model.getImages(), String.class);
        // A post with no images hides every image view and allows three lines of text.
        if (imges == null || imges.size() == 0) {
            holder.img.setVisibility(View.GONE);
            holder.imgGrid.setVisibility(View.GONE);
            holder.coverView.setVisibility(View.GONE);

            holder.content.setMaxLines(3);

        }
        else {
            // A single image is shown large, and the text gets four lines.
            if (imges.size() == 1) {
                holder.img.setVisibility(View.VISIBLE);
                holder.imgGrid.setVisibility(View.GONE);
                holder.coverView.setVisibility(View.GONE);
                imageLoader.displayImage(imges.get(0), holder.img, options, animateFirstListener);

                holder.content.setMaxLines(4);
            }
            else {
                // Two or more images go into a three-column grid. The cover view shown with the
                // grid opens the same detail screen as the row.
                holder.img.setVisibility(View.GONE);
                holder.imgGrid.setVisibility(View.VISIBLE);
                holder.coverView.setVisibility(View.VISIBLE);
                holder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.start_activity((Activity) context, OrderShowDetailActivity.class, new BasicNameValuePair("id", model.getId()));
                    }
                });

                holder.content.setMaxLines(3);

                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3);
                holder.imgGrid.setLayoutManager(layoutManager);
                // ExploreImgAdapter shows at most three thumbnails. Its reload callback is left
                // empty here because load-more is switched off in that adapter.
                holder.imgGrid.setAdapter(new ExploreImgAdapter(context, imges, new ReloadListener() {
                    @Override
                    public void reload() {

                    }
                }));
            }
        }

        // Maps the classify code to a display label, using the same code-to-label pairs as
        // ExploreTypeAdapter. Any other code keeps the default label.
        String from = "未知";
        if ("1".equals(model.getClassify())) {
            from = "晒单广场";
        }
        if ("2".equals(model.getClassify())) {
            from = "生活经验";
        }

        if ("3".equals(model.getClassify())) {
            from = "必买清单";
        }

        if ("4".equals(model.getClassify())) {
            from = "匿名吐槽";
        }

        if ("5".equals(model.getClassify())) {
            from = "日常话题";
        }

        if ("6".equals(model.getClassify())) {
            from = "穿搭导购";
        }

        if ("7".equals(model.getClassify())) {
            from = "评测试用";
        }

        // A post whose is_top is "1" shows the tag_top drawable even when isperfect is also "1".
        // The tag is hidden only when neither flag is "1".
        if ("1".equals(model.getIs_top())) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tag_top));

        }
        else if ("1".equals(model.getIsperfect())) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tag_jing));
        }
        else {
            holder.tag.setVisibility(View.GONE);
        }

        // A null or empty title hides the title view, so a recycled row does not show an earlier
        // post's title.
        if (TextUtils.isEmpty(model.getTitle())) {
            holder.title.setVisibility(View.GONE);
        }
        else {
            holder.title.setText(model.getTitle());
            holder.title.setVisibility(View.VISIBLE);
        }

        holder.from.setText("来自：" + from);

        // The user field is a JSON object. It must contain both nickname and avatar, because
        // toString is called on each lookup.
        Map<String, String> map = (Map<String, String>) JSON.parseObject(model.getUser(), Map.class);

        holder.name.setText(map.get("nickname").toString());

        imageLoader.displayImage(map.get("avatar").toString(), holder.head, headOption, animateFirstListener);

        holder.voteNum.setText(model.getThumb());
        holder.commentNum.setText(model.getComment_count());

        // createtime is a decimal string parsed to int before TimeUtil.getListTime formats it;
        // text that is not numeric throws NumberFormatException.
        String time = model.getCreatetime();
        holder.time.setText(TimeUtil.getListTime(Integer.parseInt(time)));

        // A tap anywhere on the row opens the post detail screen with the post id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                IntentUtil.start_activity((Activity) context, OrderShowDetailActivity.class, new BasicNameValuePair("id", model.getId()));
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ItemHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return new HeadHolder(view);
    }

    /**
     * Looks up the row's views once per inflated layout, so bindData only has to set their
     * content.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        protected TextView name;
        protected TextView content;
        protected TextView from;
        protected TextView time;
        protected RecyclerView imgGrid;
        protected RoundedImageView img;
        protected RoundedImageView head;
        protected TextView voteNum;
        protected TextView commentNum;
        protected TextView title;

        protected View tag;

        protected View coverView;

        public ItemHolder(View rootView) {
            super(rootView);
            this.name = (TextView) rootView.findViewById(R.id.name);
            this.from = (TextView) rootView.findViewById(R.id.from);
            this.tag = rootView.findViewById(R.id.tag);
            this.content = (TextView) rootView.findViewById(R.id.content);
            this.img = (RoundedImageView) rootView.findViewById(R.id.img);
            this.head = (RoundedImageView) rootView.findViewById(R.id.head);
            this.imgGrid = (RecyclerView) rootView.findViewById(R.id.img_grid);
            this.time = (TextView) rootView.findViewById(R.id.time);
            this.voteNum = (TextView) rootView.findViewById(R.id.vote_num);
            this.commentNum = (TextView) rootView.findViewById(R.id.comment_num);
            this.coverView = rootView.findViewById(R.id.cover_view);
            this.title = (TextView) rootView.findViewById(R.id.title);
        }
    }

    /**
     * Holds the header views plus the banner state that the page listener, the dot helpers and the
     * handler share.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        LoopViewPager activie_vp;
        RecyclerView usersView;
        LinearLayout ll_vp;
        FrameLayout ll_banner;

        View[] points;

        /**
         * currentIndex is the highlighted dot; bindHeader sets vp_height to the banner height.
         */
        private int currentIndex, vp_height;

        /**
         * True while the user drags the banner. Both the handler and BannerTurner.isDragging read
         * it.
         */
        private boolean isscrolling;

        RecyclerView typeList;

        private BannerAdapter adapter = new BannerAdapter();

        public HeadHolder(View itemView) {
            super(itemView);
            usersView = (RecyclerView) itemView.findViewById(R.id.user_list);
            activie_vp = (LoopViewPager) itemView.findViewById(R.id.common_vp);
            ll_vp = (LinearLayout) itemView.findViewById(R.id.ll_vp);
            ll_banner = (FrameLayout) itemView.findViewById(R.id.ll_banner);
            typeList = (RecyclerView) itemView.findViewById(R.id.type_list);

            //轮播图自动切换
            itemView.addOnAttachStateChangeListener(new BannerTurner(handler, 5000) {
                @Override
                protected boolean isDragging() {
                    return isscrolling;
                }
            });
        }

        /**
         * On each message, advances the banner one page when there are at least two banners and no
         * drag is in progress. If setCurrentItem throws, it falls back to the first page and
         * ignores a second failure.
         */
        private Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (banner_list != null && banner_list.size() > 1 && !isscrolling) {
                    int index = activie_vp.getCurrentItem();
                    try {
                        activie_vp.setCurrentItem(index + 1);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        try {
                            activie_vp.setCurrentItem(0);
                        }
                        catch (Exception e1) {
                        }
                    }
                }
            }
        };

        /**
         * Builds one dot per banner from point_img, all in the normal state, and then selects the
         * first. The banner list must not be empty, since points[0] is indexed directly.
         */
        private void initPoint() {
            points = new View[banner_list.size()];
            ll_vp.setGravity(Gravity.CENTER_VERTICAL);
            ll_vp.removeAllViews();
            for (int i = 0; i < banner_list.size(); i++) {
                View ll = LayoutInflater.from(context).inflate(R.layout.point_img, ll_vp, false);
                ImageView imageView = (ImageView) ll.findViewById(R.id.img);
                imageView.setTag(Integer.valueOf(i));
                ll_vp.addView(ll);
                points[i] = imageView;
                points[i].setEnabled(false);
                points[i].setBackgroundResource(R.drawable.iv_guide_point_normal);
                points[i].setTag(Integer.valueOf(i));
            }
            currentIndex = 0;
            points[currentIndex].setBackgroundResource(R.drawable.iv_guide_point_select);
        }

        private void setCurDot(int positon) {
            // Ignores positions outside the list and a repeat of the current dot. For example,
            // moving from 0 to 2 highlights dot 2, resets dot 0 and stores 2.
            if (positon < 0 || positon > banner_list.size() - 1 || currentIndex == positon) {
                return;
            }
            points[positon].setBackgroundResource(R.drawable.iv_guide_point_select);
            points[currentIndex].setBackgroundResource(R.drawable.iv_guide_point_normal);
            currentIndex = positon;
        }
    }

    /**
     * Supplies one banner page per entry of banner_list, reading the list at the time each page is
     * built.
     */
    public class BannerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Pages are inflated with the application context and no parent; addView below
            // attaches them to the pager.
            View view = LayoutInflater.from(XApplication.getInstance()).inflate(R.layout.hd_adapter_main_vp, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_adapter_main_vp);

            // The click reads banner_list by position at tap time. Link type "0" opens the web
            // page with the link and title, "1" and "2" open the two detail screens with the link
            // id, and any other type does nothing. getLinkType must be non-null, since equals is
            // called on it.
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (banner_list.get(position).getLinkType().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", banner_list.get(position).getLink());
                        bundle.putSerializable("title", banner_list.get(position).getTitle());
                        IntentUtil.start_activity(((Activity) context), BrowserWebActivity.class, bundle);
                    }
                    else if (banner_list.get(position).getLinkType().equals("1")) {
                        IntentUtil.start_activity(((Activity) context), MsgDetailActivity.class, new BasicNameValuePair("id", banner_list.get(position).getLinkId()));
                    }
                    else if (banner_list.get(position).getLinkType().equals("2")) {
                        IntentUtil.start_activity(((Activity) context), OrderShowDetailActivity.class, new BasicNameValuePair("id", banner_list.get(position).getLinkId()));
                    }
                }
            });

            ImageLoader.getInstance().displayImage(banner_list.get(position).getImgUrl(), iv, options, animateFirstListener);

            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return banner_list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so comparing by identity matches a
            // page to its key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page view that instantiateItem added to the container.
            View view = (View) object;
            container.removeView(view);
        }
    }
}
