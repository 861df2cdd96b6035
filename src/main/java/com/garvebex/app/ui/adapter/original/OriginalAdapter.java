/*
 * Supplies a RecyclerView of posts with an optional header by overriding the layout, holder and
 * bind hooks of LoadMoreRecyclerViewAdapter. The header shows a grid of users, a fixed strip of
 * category codes and a banner pager that turns itself, with dots that follow the selected page.
 * Each ModelOriginal row shows its author, category, text, media and counts. All rows share
 * hasReadIds, a comma-joined list of opened post ids: a click saves the id, appends it in memory
 * and rebinds every row, so read posts change text colour. The two setters replace the header data
 * and rebind only when the header is in use.
 */
package com.garvebex.app.ui.adapter.original;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.msg.OrderBannerModel;
import com.garvebex.app.service.bean.msg.OrderUsersModel;
import com.garvebex.app.service.bean.original.ModelOriginal;
import com.garvebex.app.service.bean.original.ModelUser;
import com.garvebex.app.service.bean.original.ModelVideo;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.adapter.OrderUsersAdapter;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.originalfaragment.player.PLVPlayerActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.view.LoopViewPager;
import com.garvebex.app.ui.widget.ScrollSpeedLinearLayoutManger;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.ui.view.BannerTurner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OriginalAdapter extends LoadMoreRecyclerViewAdapter<ModelOriginal> {

    /**
     * Starts as an empty list, so the size checks in bindHeader pass before setBanner_list is
     * called. BannerAdapter and the banner-turning Handler read this field each time, so a new
     * list takes effect on their next call.
     */
    private List<OrderBannerModel> banner_list = new ArrayList<>();
    private List<OrderUsersModel> list_users;
    private Activity mActivity;
    private Fragment fragment;
    /**
     * The click handlers in bindData append each opened id followed by a comma, e.g. "12,34,".
     */
    private String hasReadIds;
    private int unReadColour;
    private int ReadedColour;

    /**
     * The context must be an Activity, because it is cast here and later used to start screens.
     * Both text colours and the read-id list are loaded once, at construction.
     */
    public OriginalAdapter(Context context, List list, ReloadListener reloadListener) {
        super(context, list, reloadListener);
        mActivity = (Activity) context;
        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);
        hasReadIds = SharePrefUtility.getShaidan(mActivity);
    }

    /**
     * The fragment is only passed on to OrderUsersAdapter when bindHeader builds the user grid.
     */
    public void setList_users(List<OrderUsersModel> list,Fragment fragment) {
        list_users = list;
        this.fragment=fragment;
        if (getUseHeader()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Any list given here is used by later size checks, page counts and dot counts in the header.
     */
    public void setBanner_list(List<OrderBannerModel> list) {
        banner_list = list;
        if (getUseHeader()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public View setItemLayout(ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.original_item, viewGroup, false);
    }


    @Override
    public View setHeadLayout(ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.explore_head, viewGroup, false);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewholder) {
        final HeadHolder headHolder = ((HeadHolder) viewholder);
        // The user grid is set up only for a non-empty list, in four columns. Otherwise the grid
        // keeps whatever it already had.
        if (list_users!=null&&list_users.size()>0){
            headHolder.usersView.setLayoutManager(new GridLayoutManager(context,4));
            headHolder.usersView.setAdapter(new OrderUsersAdapter(fragment,context,list_users));
        }

        // These category codes are the same set that getClassify names, in the order the strip
        // shows them.
        List<String> typeList=new ArrayList<>();
        typeList.add("1");
        typeList.add("2");
        typeList.add("3");
        typeList.add("4");
        typeList.add("5");
        typeList.add("6");
        typeList.add("10");
        typeList.add("15");
        typeList.add("7");

        headHolder.typeList.setLayoutManager(new ScrollSpeedLinearLayoutManger(context, LinearLayout.HORIZONTAL, false));
        headHolder.typeList.setAdapter(new OriginalCategoryAdapter(context,typeList,null));
        // Every bind of the header posts two more scrolls to the binding thread. One second later
        // the strip glides to position 6, and three seconds after the bind it glides back to 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                headHolder.typeList.smoothScrollToPosition(6);
            }
        },1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                headHolder.typeList.smoothScrollToPosition(0);
            }
        },3000);
        // Height is 308 units on a 750-wide design, scaled to the screen width with the ratio
        // rounded to two decimals. For a width of 1080, 1080*100/750 is 144, 1.44*308 is 443.52,
        // and the cast gives 443.
        headHolder.vp_height = (int) (Math.round(Utility.getScreenWidth(context) * 100.0 / 750.0)/100.0 * 308);
        headHolder.activie_vp.setLayoutParams(new FrameLayout.LayoutParams(Utility.getScreenWidth(context), headHolder.vp_height));
        headHolder.activie_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                headHolder.setCurDot(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 0 is idle and state 1 is dragging. State 2, settling, leaves the flag
                // unchanged, so turning stays paused after a drag until the pager becomes idle.
                if (i == 0) {
                    headHolder.isscrolling = false;
                } else if (i == 1) {
                    headHolder.isscrolling = true;
                }
            }
        });
        // The banner area is shown only when there is at least one banner. The offscreen limit
        // equals the banner count, so with three banners the pager keeps up to three pages on each
        // side of the current one.
        if (banner_list.size() > 0) {
            headHolder.ll_vp.setVisibility(View.VISIBLE);
            headHolder.ll_banner.setVisibility(View.VISIBLE);
            headHolder.activie_vp.setVisibility(View.VISIBLE);
            headHolder.activie_vp.setOffscreenPageLimit(banner_list.size());
            headHolder.activie_vp.setAdapter(headHolder.adapter);
            headHolder.adapter.notifyDataSetChanged();
        }

        // initPoint marks points[0], so it must only run with at least one banner.
        if (banner_list.size() > 0) {
            headHolder.initPoint();
        }

    }


    @Override
    public void bindData(RecyclerView.ViewHolder viewholder, final int position) {
        ItemHolder itemHolder = (ItemHolder) viewholder;
        // Being on top takes precedence over being marked perfect: when both flags are "1", only
        // the top tag shows.
        final ModelOriginal model = list.get(position);
        // 是否是置顶
        if ("1".equals(model.getIs_top())) {
            // 是否是置顶
            itemHolder.tag.setVisibility(View.VISIBLE);
            itemHolder.tag.setBackgroundResource(R.drawable.tag_top);
        } else if ("1".equals(model.getIsperfect())) {
            // 是否是精华
            itemHolder.tag.setVisibility(View.VISIBLE);
            itemHolder.tag.setBackgroundResource(R.drawable.tag_jing);
        } else {
            itemHolder.tag.setVisibility(View.GONE);
        }
        final ModelUser user = model.getUser();
        // With no user, the avatar is reset and its click listener removed. A recycled holder
        // would otherwise keep the previous author's picture and link.
        if(!RxDataTool.isEmpty(user)){
            itemHolder.nickname.setText(user.getNickname());
            load(user, itemHolder.imageViewList.get(0));
            itemHolder.from.setText(String.format("来自: %1$s", getClassify(model.getClassify())));
        } else {
            itemHolder.nickname.setText("");
            itemHolder.from.setText("");
            // Clearing the pending Glide request stops an earlier avatar load from landing on this
            // reused view.
            Glide.with(context.getApplicationContext()).clear(itemHolder.imageViewList.get(0));
            itemHolder.imageViewList.get(0).setImageResource(R.drawable.iv_no_avantar);
            itemHolder.imageViewList.get(0).setOnClickListener(null);
        }
        String title = model.getTitle();
        itemHolder.title.setVisibility(RxDataTool.isEmpty(title)?View.GONE:View.VISIBLE);
        itemHolder.title.setText(title);
        itemHolder.content.setMaxLines(3);
        // Line breaks and "&nbsp;" are removed before trimming. The line limit is set back to 3 on
        // every bind because the single-video branch raises it to 4.
        itemHolder.content.setText(model.getContent().replace("\n", "").replaceAll("&nbsp;", "").trim());
        // The match looks for ",id," on the list with a leading comma, so both ends of the id are
        // separated from its neighbours.
        itemHolder.content.setTextColor(("," + hasReadIds).contains("," + model.getId() + ",") ? ReadedColour : unReadColour);
        final ImageView contentView = itemHolder.imageViewList.get(1);
        // Both media areas are hidden and the grid is emptied first, because the holder may have
        // shown another post's media. A post with no video list shows neither area.
        itemHolder.layout.setVisibility(View.GONE);
        itemHolder.frameLayout.setVisibility(View.GONE);
        itemHolder.recyclerView.removeAllViews();
        final List<ModelVideo> video = model.getVideo();
        if (!RxDataTool.isEmpty(video)) {
            // A single entry shows its cover image in the frame. Two or more entries switch to the
            // three-column grid.
            if (video.size() == 1) {
                itemHolder.content.setMaxLines(4);
                itemHolder.frameLayout.setVisibility(View.VISIBLE);
                // The play icon and the click to the player appear only when model.isvideoType()
                // is true. Otherwise the frame's listener is removed and it is made non-clickable.
                itemHolder.viewPlay.setVisibility(model.isvideoType() ? View.VISIBLE : View.GONE);
                final String videoUrl = video.get(0).getVideo_url();
                String videoImgUrl = video.get(0).getVideo_img();
                imageLoader.displayImage(videoImgUrl, contentView, options, animateFirstListener);
                if (model.isvideoType()){
                    itemHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks the post read exactly as the row click below does, then opens
                            // the player with the video URL.
                            SharePrefUtility.setShaidan(mActivity,model.getId());
                            hasReadIds = hasReadIds + model.getId();
                            hasReadIds = hasReadIds + ",";
                            notifyDataSetChanged();
                            IntentUtil.start_activity(mActivity,PLVPlayerActivity.class, new BasicNameValuePair("videoPath", videoUrl));
                        }
                    });
                } else {
                    itemHolder.frameLayout.setOnClickListener(null);
                    itemHolder.frameLayout.setClickable(false);
                }

            } else {
                itemHolder.layout.setVisibility(View.VISIBLE);
                itemHolder.content.setMaxLines(3);
                // The grid adapter receives both the post's images and the video list.
                itemHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                itemHolder.recyclerView.setAdapter(new OriginalImgAdapter(context, model.getImages(), video,null));
            }
        }
        itemHolder.voteNum.setText(model.getLike());
        itemHolder.commentNum.setText(model.getCountNum());
        // getCreatetime() must hold a decimal integer string, or parseInt throws
        // NumberFormatException during the bind.
        itemHolder.time.setText(TimeUtil.getListTime(Integer.parseInt(model.getCreatetime())));
        // Saves the id, appends "id," to the in-memory list so the colour check in bindData sees
        // it without reading preferences again, and rebinds every row. It then opens the post
        // detail screen with the id.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePrefUtility.setShaidan(mActivity,model.getId());
                hasReadIds = hasReadIds + model.getId();
                hasReadIds = hasReadIds + ",";
                notifyDataSetChanged();
                IntentUtil.start_activity(mActivity,OrderShowDetailActivity.class,new BasicNameValuePair("id",model.getId()));
            }
        });
    }

    /**
     * Loads the avatar into a circle sized 30dp by 30dp, skipping the memory cache. A tap opens
     * the author's page with the user id.
     */
    private void load(final ModelUser user, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .centerCrop()
                .error(R.drawable.iv_no_avantar)
                .override(DensityUtil.dip2px(30.0f), DensityUtil.dip2px(30.0f))
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // An avatar that RxDataTool.isNullString reports as null or empty loads the default
        // drawable instead of a URL.
        boolean isNull = RxDataTool.isNullString(user.getAvatar());
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(isNull ? R.drawable.iv_no_avantar : user.getAvatar())
                .apply(options)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity(mActivity, UserMainPageActivity.class,
                        new BasicNameValuePair("userid", user.getUserid()));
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
     * Holds the header views, the banner pager state and the dots. isscrolling pauses automatic
     * turning while the user drags.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        RecyclerView usersView;
        LoopViewPager activie_vp;
        LinearLayout ll_vp;
        FrameLayout ll_banner;
        RecyclerView typeList;
        private int vp_height;
        private int currentIndex;
        private View[] points;
        public HeadHolder(View itemView) {
            super(itemView);
            usersView= (RecyclerView) itemView.findViewById(R.id.user_list);
            activie_vp = (LoopViewPager) itemView.findViewById(R.id.common_vp);
            ll_vp = (LinearLayout) itemView.findViewById(R.id.ll_vp);
            ll_banner = (FrameLayout) itemView.findViewById(R.id.ll_banner);
            typeList= (RecyclerView) itemView.findViewById(R.id.type_list);
            // While the header is attached, a background loop sends a message every five seconds
            // unless the user is dragging. Any other exception inside it is printed and the loop
            // starts again; it ends when the header is detached.
            itemView.addOnAttachStateChangeListener(new BannerTurner(handler, 5000) {
                @Override
                protected boolean isDragging() {
                    return isscrolling;
                }
            });
        }

        /**
         * These field initializers run before the constructor body, so handler already exists when
         * the constructor passes it to BannerTurner.
         */
        private boolean isscrolling;
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Turns the banner only when there are at least two banners and no drag is in
                // progress. If moving to the next page throws, it prints the error and falls back
                // to page 0, ignoring a second failure.
                if (banner_list != null && banner_list.size() > 1 && !isscrolling) {
                    int currentItem = activie_vp.getCurrentItem(); // 获取当前的viewpager的index
                    try {
                        activie_vp.setCurrentItem(currentItem + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            activie_vp.setCurrentItem(0);
                        } catch (Exception e1) {
                        }
                    }
                }
            }
        };
        /**
         * Each header holder gets its own pager adapter, and bindHeader attaches it once banners
         * exist.
         */
        BannerAdapter adapter = new BannerAdapter();

        /**
         * Rebuilds one dot per banner, all starting as not selected, and then selects dot 0. It
         * must run before setCurDot, which indexes points.
         */
        private void initPoint() {
            points = new View[banner_list.size()];
            ll_vp.setGravity(Gravity.CENTER_VERTICAL);
            ll_vp.removeAllViews();
            for (int i = 0; i < banner_list.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.point_img, ll_vp, false);
                ImageView img = (ImageView) view.findViewById(R.id.img);
                img.setTag(i);
                ll_vp.addView(view);
                points[i] = img;

                points[i].setEnabled(false);
                points[i].setBackgroundResource(R.drawable.iv_guide_point_normal);
                points[i].setTag(i);
            }
            currentIndex = 0;
            points[currentIndex].setBackgroundResource(R.drawable.iv_guide_point_select);
        }

        /**
         * Positions outside 0 to size-1, or the dot already selected, are ignored. With three
         * banners and currentIndex 0, position 2 selects dot 2 and unselects dot 0, while position
         * 5 changes nothing.
         */
        private void setCurDot(int positon) {
            if (positon < 0 || positon > banner_list.size() - 1 || currentIndex == positon) {
                return;
            }
            points[positon].setBackgroundResource(R.drawable.iv_guide_point_select);
            points[currentIndex].setBackgroundResource(R.drawable.iv_guide_point_normal);
            currentIndex = positon;
        }

    }

    /**
     * ButterKnife.inject in the constructor fills these fields from the row view.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.original_tv_nickname)
        TextView nickname;
        @InjectView(R.id.original_tv_from)
        TextView from;
        @InjectView(R.id.original_tv_title)
        TextView title;
        @InjectView(R.id.tag)
        View tag;
        @InjectView(R.id.original_tv_content)
        TextView content;
        @InjectView(R.id.original_playing)
        ImageView viewPlay;
        @InjectView(R.id.layout_frame)
        FrameLayout frameLayout;
        @InjectView(R.id.cover_view)
        View coverView;
        @InjectView(R.id.layout_recycler)
        RelativeLayout layout;
        @InjectView(R.id.recycler_grid)
        RecyclerView recyclerView;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.vote_num)
        TextView voteNum;
        @InjectView(R.id.comment_num)
        TextView commentNum;
        @InjectViews({R.id.original_img_head, R.id.original_content_img})
        List<ImageView> imageViewList;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Maps the classify code to its display label. Only codes 1 to 7, 10 and 15 have their own
     * label; any other value gets the default one.
     */
    private String getClassify(int classify) {
        String string;
        switch (classify) {
            case 1:
                string = "生活经验";
                break;
            case 2:
                string = "服饰鞋包";
                break;
            case 3:
                string = "美妆护肤";
                break;
            case 4:
                string = "3C数码";
                break;
            case 5:
                string = "美食旅游";
                break;
            case 6:
                string = "测评试用";
                break;
            case 7:
                string = "其他";
                break;
            case 10:
                string = "匿名吐槽";
                break;
            case 15:
                string = "日常话题";
                break;
            default:
                string = "未知";
        }
        return string;
    }

    /**
     * Serves one page per banner from banner_list. Each page is the view itself, so identity is
     * enough to match a page to its object.
     */
    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banner_list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated with a null parent, so the layout parameters of the root element in the XML
            // are not applied. The page is added to the container by hand below.
            final View view = LayoutInflater.from(XApplication.getInstance()).inflate(R.layout.hd_adapter_main_vp, null);
            ImageView imageview = (ImageView) view.findViewById(R.id.iv_adapter_main_vp);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link type decides the target: "0" opens the browser with the link and
                    // title, "1" opens the message detail and "2" opens the post detail, both with
                    // the link id. Any other value does nothing. position is fixed when the page
                    // is created.
                    if (banner_list.get(position).getLinkType().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", banner_list.get(position).getLink());
                        bundle.putSerializable("title", banner_list.get(position).getTitle());
                        IntentUtil.start_activity((Activity)context, BrowserWebActivity.class, bundle);
                    } else if (banner_list.get(position).getLinkType().equals("1")) {
                        IntentUtil.start_activity((Activity)context, MsgDetailActivity.class, new BasicNameValuePair("id", banner_list.get(position).getLinkId()));
                    } else if (banner_list.get(position).getLinkType().equals("2")) {
                        IntentUtil.start_activity((Activity)context, OrderShowDetailActivity.class, new BasicNameValuePair("id", banner_list.get(position).getLinkId()));
                    }
                }
            });
            ImageLoader.getInstance().displayImage(banner_list.get(position).getImgUrl(), imageview, options, animateFirstListener);
            container.addView(view);
            return view;
        }
    }
}
