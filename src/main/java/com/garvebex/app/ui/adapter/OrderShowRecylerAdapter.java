/*
 * Shows a list of order-show posts in a RecyclerView with one header and one footer, built on
 * BaseRecyclerAdapter. The header holds an auto-turning banner pager with indicator dots, a
 * hot/new filter that drives the owning OrderShowListFragment, and a four-column grid of users.
 * Each row shows a post's cover, author, tags, follow button, vote count and comment link. Follow
 * requests go through MsgDetailDao with a callback. Votes run on a background thread and come back
 * through mHandler, which updates the bean, refreshes the list and saves the bean with
 * SugarRecord.
 */
package com.garvebex.app.ui.adapter;

import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.base.MsgBaseBean;
import com.garvebex.app.service.bean.msg.OrderBannerModel;
import com.garvebex.app.service.bean.msg.OrderShowBean;
import com.garvebex.app.service.bean.msg.OrderUsersModel;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.OrderShowListFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.view.FlowLayout;
import com.garvebex.app.ui.view.LoopViewPager;
import com.garvebex.app.ui.view.BannerTurner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orm.SugarRecord;

import java.io.Serializable;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderShowRecylerAdapter extends BaseRecyclerAdapter<OrderShowBean> {

    private final int NETERR = 404;
    private List<OrderBannerModel> list_bannner;
    private List<OrderUsersModel> list_users;
    int rowLayout;
    private MsgDetailDao dao;
    private Fragment fragment;
    private boolean isSearch = false;
    FrameLayout.LayoutParams cover_params;
    /**
     * Read once when the adapter is built. It is compared with each bean's hasVoteSp to decide
     * whether the current account has already voted, so a later account switch is not seen by an
     * existing adapter.
     */
    private String userid = XApplication.getInstance().getAccountBean().getId();
    /**
     * Runs on the main thread with results from the doVote thread. obj is the bean that was voted
     * on. arg2 is the vote type. what 2 means server status 1 and what
     * 3 means status 0. Any other what is ignored.
     */
    private Handler mHandler = new Handler() {

        @SuppressLint("ValidFragment")
        public void handleMessage(Message msg) {
            OrderShowBean bean = (OrderShowBean) msg.obj;
            switch (msg.what) {

                case 2:
                    // Only a vote type of 1 adds to the count on status 1; doVote is called only
                    // with "1" here, so a successful vote adds one.
                    if (msg.arg2 == 1) {
                        bean.setHasVoteSp(userid);
                        bean.setVotesp(bean.getVotesp() + msg.arg2);
                    }
                    // The list is refreshed before the save, so the row shows the new count and
                    // disabled vote button even if the save is slow.
                    notifyDataSetChanged();
                    SugarRecord.save(bean);
                    break;

                case 3:
                    bean.setHasVoteSp(userid);
                    bean.setVotesp(bean.getVotesp() + msg.arg2);
                    notifyDataSetChanged();
                    SugarRecord.save(bean);
                    break;
            }
        }

    };

    public List<OrderUsersModel> getList_users() {
        return list_users;
    }

    public void setList_users(List<OrderUsersModel> list_users) {
        this.list_users = list_users;
    }

    public MsgDetailDao getDao() {
        // Built lazily on first use. The context cast means the adapter must be created with an
        // Activity context, or this throws ClassCastException.
        if (dao == null) {
            dao = new MsgDetailDao((Activity) context);
        }
        return dao;
    }

    public List<OrderBannerModel> getList_bannner() {
        return list_bannner;
    }

    public void setList_bannner(List<OrderBannerModel> list_bannner) {
        this.list_bannner = list_bannner;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * Header row. It sizes the banner pager, starts auto-turning when banners exist, keeps the
     * indicator dots in step with the page, and wires the hot/new filter to the fragment.
     */
    class ViewHeader extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {
        private BannerAdapter adapter = new BannerAdapter();
        /**
         * Pager height in pixels, set once in the constructor from the screen width.
         */
        private int vp_height;
        private View[] points;
        private int currentIndex;
        /**
         * True while the user drags the banner. It is read by the auto-turn handler and by
         * isDragging, so paging stops under a finger.
         */
        private boolean isscrolling;

        @InjectView(R.id.ll_vp)
        LinearLayout ll_vp;
        @InjectView(R.id.common_vp)
        LoopViewPager activie_vp;
        @InjectView(R.id.user_list)
        RecyclerView usersView;
        @InjectView(R.id.ll_banner)
        FrameLayout ll_banner;

        public ViewHeader(View itemView) {
            super(itemView);
            // Hot is checked before the listener is attached, so this first check does not trigger
            // a refresh.
            RadioButton rbHot = (RadioButton) itemView.findViewById(R.id.rb_toolbar_fliter_hot);
            rbHot.setChecked(true);
            RadioGroup rgFlicter = (RadioGroup) itemView.findViewById(R.id.rg_toolbar_fliter);
            // Each change sets the fragment's hot flag and restarts its refresh. This needs the
            // fragment constructor and an OrderShowListFragment; with the Context constructor,
            // fragment is null.
            rgFlicter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                    ((OrderShowListFragment) fragment).setHot(checkedId == R.id.rb_toolbar_fliter_hot);
                    ((OrderShowListFragment) fragment).onStartRefresh();
                }
            });
            // Must run before the injected views are used below. The radio views above are found
            // directly, so they do not depend on injection.
            ButterKnife.inject(this, itemView);
            // Scales a 750-wide design to the screen, rounded to two decimals. For a 1080-pixel
            // screen: 108000 / 750 = 144, so 1.44, and the height is 285 × 1.44 = 410.4, cast to
            // 410. For 720 pixels: 0.96, giving 273.
            double radio = Math.round((Utility.getScreenWidth(context) * 100.0) / 750) / 100.0;
            vp_height = (int) (285 * (radio));
            activie_vp.setLayoutParams(new FrameLayout.LayoutParams(Utility.getScreenWidth(context), vp_height));
            activie_vp.setOnPageChangeListener(this);

            // list_bannner must be set before the header is created, because size() is called on
            // it without a null check. With no banners, the pager gets no adapter and no
            // auto-turn.
            if (list_bannner.size() > 0) {
                ll_vp.setVisibility(View.VISIBLE);
                ll_banner.setVisibility(View.VISIBLE);
                activie_vp.setVisibility(View.VISIBLE);
                // The limit equals the banner count, so every banner page stays alive and is not
                // rebuilt while it loops.
                activie_vp.setOffscreenPageLimit(list_bannner.size());
                activie_vp.setAdapter(adapter);
                // BannerTurner gets the handler below and a 5000 value and is registered for the
                // header's attach and detach. Its isDragging reports the drag flag set in
                // onPageScrollStateChanged.
                itemView.addOnAttachStateChangeListener(new BannerTurner(handler, 5000) {
                    @Override
                    protected boolean isDragging() {
                        return isscrolling;
                    }
                });

                // Pull-to-refresh is turned off while a finger is on the banner, so a horizontal
                // swipe is not read as a pull. It comes back on ACTION_UP or ACTION_CANCEL. Returning
                // false leaves the event to the pager.
                activie_vp.setOnTouchListener(new View.OnTouchListener() {
                    @Override public boolean onTouch(View v, MotionEvent event) {
                        ((OrderShowListFragment) fragment).mPullToRefreshLayout.setEnabled(false);
                        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            ((OrderShowListFragment) fragment).mPullToRefreshLayout.setEnabled(true);
                        }
                        return false;
                    }
                });
            }

            // Dots are built only for a non-empty list, since initPoint indexes points[0].
            if (list_bannner.size() > 0) {
                initPoint();
            }

        }

        @Override public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override public void onPageSelected(int arg0) {
            setCurDot(arg0);
        }

        /**
         * State 0 is idle and 1 is dragging. State 2, settling, leaves the flag as it was, so a
         * drag stays marked until the pager comes to rest.
         */
        @Override public void onPageScrollStateChanged(int arg0) {
            if (arg0 == 0) {
                isscrolling = false;
            } else if (arg0 == 1) {
                isscrolling = true;
            }
        }

        private void setCurDot(int positon) {
            // Positions outside 0..size-1 and the already-selected dot are ignored. For example,
            // with three banners and currentIndex 0, selecting 2 highlights dot 2, resets dot 0
            // and stores 2.
            if (positon < 0 || positon > list_bannner.size() - 1 || currentIndex == positon) {
                return;
            }
            points[positon].setBackgroundResource(R.drawable.iv_guide_point_select);
            points[currentIndex].setBackgroundResource(R.drawable.iv_guide_point_normal);

            currentIndex = positon;
        }

        @SuppressLint("NewApi") private void initPoint() {
            // One dot per banner, rebuilt from scratch. Old dots are removed, so calling it again
            // does not stack them.
            points = new View[list_bannner.size()];
            ll_vp.setGravity(Gravity.CENTER_VERTICAL);
            ll_vp.removeAllViews();

            for (int i = 0; i < list_bannner.size(); i++) {
                View view_point = LayoutInflater.from(context).inflate(R.layout.point_img, ll_vp, false);
                ImageView img = (ImageView) view_point.findViewById(R.id.img);
                img.setTag(i);
                ll_vp.addView(view_point);
                points[i] = img;
                // Dots are not enabled, and only their background changes to show the selected
                // one.
                points[i].setEnabled(false);

                points[i].setBackgroundResource(R.drawable.iv_guide_point_normal);
                points[i].setTag(i);
            }
            // Resets the selection to the first banner, to match a freshly bound pager.
            currentIndex = 0;
            points[currentIndex].setBackgroundResource(R.drawable.iv_guide_point_select);
        }

        /**
         * Each message moves the banner one page forward, unless the list is empty or the user is
         * dragging.
         */
        private Handler handler = new Handler() {
            @Override public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (list_bannner != null && list_bannner.size() > 0) {
                    if (isscrolling == false) {
                        int last = activie_vp.getCurrentItem();
                        try {
                            // If moving forward throws, it falls back to the first page. A second
                            // failure is swallowed, so a bad tick never crashes the header.
                            activie_vp.setCurrentItem(last + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                activie_vp.setCurrentItem(0);
                            } catch (Exception e1) {
                            }
                        }

                    }
                }
            }
        };
    }

    /**
     * 广告图viewpager适配器
     *
     */
    public class BannerAdapter extends PagerAdapter {
        private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.btn_gery_sel)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();

        @Override public int getCount() {
            // Page count follows the banner list directly, so the list must not change without
            // notifying the pager.
            return list_bannner.size();
        }

        @Override public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated without a parent and then added to the container by hand. The returned view
            // is also the page key, which isViewFromObject matches by identity.
            View convertView = LayoutInflater.from(XApplication.getInstance()).inflate(R.layout.hd_adapter_main_vp, null);
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_adapter_main_vp);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    // Link type "0" opens the web page with its url and title, "1" opens a message
                    // detail by id, and "2" opens an order-show detail by id. Any other type does
                    // nothing. A null link type throws here.
                    if (list_bannner.get(position).getLinkType().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", list_bannner.get(position).getLink());
                        bundle.putSerializable("title", list_bannner.get(position).getTitle());
                        IntentUtil.start_activity((Activity) context, BrowserWebActivity.class, bundle);
                    } else if (list_bannner.get(position).getLinkType().equals("1")) {
                        IntentUtil.start_activity((Activity) context, MsgDetailActivity.class,
                            new BasicNameValuePair("id", list_bannner.get(position).getLinkId()));
                    } else if (list_bannner.get(position).getLinkType().equals("2")) {
                        IntentUtil.start_activity((Activity) context, OrderShowDetailActivity.class,
                            new BasicNameValuePair("id", list_bannner.get(position).getLinkId()));
                    }

                }
            });
            // Images use a loading placeholder and are cached in memory and on disk, through the
            // options built for this pager.
            ImageLoader.getInstance().displayImage(list_bannner.get(position).getImgUrl(), iv, options, animateFirstListener);
            container.addView(convertView);
            return convertView;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    public OrderShowRecylerAdapter(Context context, List<OrderShowBean> data, int rowLayout) {
        // This constructor leaves fragment null, so the header's filter and touch handling cannot
        // be used with it.
        super(context, data);
        this.rowLayout = rowLayout;
        initImageOptions(R.drawable.iv_no_avantar);
        // The cover options show a placeholder while loading and on failure, and a no-image
        // drawable for an empty URI. They are scaled exactly and cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.iv_order_show_no_img).showImageOnLoading(R.drawable.btn_gery_sel)
                .showImageOnFail(R.drawable.btn_gery_sel).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).build();

    }

    public OrderShowRecylerAdapter(Fragment fragment, List<OrderShowBean> list, int rowLayout) {
        // The fragment's activity becomes the context, so it must be attached when the adapter is
        // built.
        super(fragment.getActivity(), list);
        this.fragment = fragment;
        this.rowLayout = rowLayout;
        initImageOptions(R.drawable.iv_no_avantar);
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.iv_order_show_no_img).showImageOnLoading(R.drawable.btn_gery_sel)
                .showImageOnFail(R.drawable.btn_gery_sel).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).build();

    }

    private void setDataView(ViewHodler hodler, final int position) {
        // Binds a row and attaches its click handlers. The handlers capture both the bean and the
        // bound position.
        final OrderShowBean item = mData.get(position);
        hodler._title.setText(item.getTitle());
        hodler._comment.setText(String.valueOf(item.getCommentcount()));
        hodler._good.setText(String.valueOf(item.getVotesp()));
        hodler._tv_writer.setText(item.getName());
        hodler._time.setText(TimeUtil.getListTime(item.getCreatetime()));
        // Only "1" shows the disabled followed state. Any other value, including null, shows the
        // orange enabled button.
        if ("1".equals(item.getIs_follow())) {
            hodler._attention.setText("已关注");
            hodler._attention.setEnabled(false);
            hodler._attention.setBackgroundResource(R.drawable.follow_enable_bg);
            hodler._attention.setTextColor(0xFF999999);
        } else {
            hodler._attention.setTextColor(0xFFF27A30);
            hodler._attention.setBackgroundResource(R.drawable.orange_line_corner);
            hodler._attention.setEnabled(true);
            hodler._attention.setText("+关注");
        }
        refreshTagsView(hodler._tags, item.getTags());
        hodler._attention.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // A follow request is sent only when is_follow is exactly "0" and the login check
                // passes. A null or other value shows "+关注" but does nothing on tap.
                if ("0".equals(item.getIs_follow())) {
                    boolean flag = LoginUtil.isAccountLogin((Activity) context);
                    if (flag) {
                        follow(position, item.getUserid());
                    }
                }
            }
        });
        hodler._user_level.setText(item.getUser_level());
        // The cover is used when present, and otherwise the pic field. The avatar below uses
        // options2 from the base adapter.
        if (TextUtils.isEmpty(item.getCover())) {
            imageLoader.displayImage(item.getPic(), hodler._img, options, animateFirstListener);
        } else {
            imageLoader.displayImage(item.getCover(), hodler._img, options, animateFirstListener);
        }
        AppLogger.e(item.getId() + item.getTitle() + item.getCover());
        hodler._content.setText(item.getContent());
        imageLoader.displayImage(item.getHeadphoto(), hodler._iv_writer, options2, animateFirstListener);
        hodler._iv_writer.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                IntentUtil.start_activity((Activity) context, UserMainPageActivity.class, new BasicNameValuePair("userid", item.getUserid()));
            }
        });
        // The vote button is disabled and selected only when hasVoteSp holds this account's id, so
        // a bean voted by another account stays tappable.
        if (!TextUtils.isEmpty(item.getHasVoteSp()) && item.getHasVoteSp().equals(userid)) {
            hodler._good.setText(String.valueOf(item.getVotesp()));
            hodler._good.setEnabled(false);
            hodler._good.setSelected(true);
        } else {
            hodler._good.setText(String.valueOf(item.getVotesp()));
            hodler._good.setEnabled(true);
            hodler._good.setSelected(false);
        }

        hodler._good.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                doVote("1", item.getId(), item, position);
            }
        });
        hodler._comment.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                IntentUtil.start_activity((Activity) context, CommentActivity.class, new BasicNameValuePair("id", item.getId()),
                    new BasicNameValuePair("linkType", String.valueOf("2")));
            }
        });
        hodler.itemView.setTag(item);
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Reads the list again by the captured position, so it relies on the list not
                // shifting between bind and tap. The bean must be Serializable.
                bundle.putSerializable("bean", (Serializable) getData().get(position));
                IntentUtil.start_activity((Activity) context, OrderShowDetailActivity.class, bundle);
            }
        });
    }

    private void follow(final int position, String userId) {
        // The bean is taken from the list when the tap happens, and the callback updates that same
        // object even if the list changes while the request runs.
        final OrderShowBean followedBean = getData().get(position);
        MsgDetailDao.follow(userId, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override public void onStart() {
            }

            @Override public void onSuccess(FastBean entity) {
                // Status 1 marks the bean followed and redraws it. Any other status shows the
                // server's info text. onFailed leaves the row unchanged.
                if (entity.getStatus() == 1) {
                    followedBean.setIs_follow("1");
                    notifyDataSetChanged();
                } else {
                    XApplication.ShowToast(context, entity.getInfo());
                }

            }

            @Override public void onFailed() {
            }
        });
    }

    private void doVote(final String type, final String detail_id, final MsgBaseBean bean, final int position) {
        boolean isLogin = LoginUtil.isAccountLogin((Activity) context);
        // No request is made when the user is not logged in or has already voted with this account
        // id.
        if (isLogin && !TextUtils.equals(bean.getHasVoteSp(), userid)) {
            new Thread() {
                public void run() {
                    // The network call runs off the main thread. Its result reaches the UI only
                    // through mHandler, because views may be touched only on the main thread.
                    CommonJson<Object> entitys = getDao().doVote(detail_id, type, "3");
                    Message msg = new Message();
                    // A null result sends nothing, so the row stays unchanged. Type "1" becomes
                    // arg2 = 1, the amount that mHandler adds to the count.
                    if (entitys != null) {
                        msg.arg2 = Integer.parseInt(type);
                        msg.arg1 = position;
                        msg.obj = bean;
                        // A status other than 1 or 0 leaves what at 0, which mHandler ignores.
                        if (entitys.getStatus() == 1) {
                            msg.what = 2;
                        } else if (entitys.getStatus() == 0) {
                            msg.what = 3;
                        }
                        mHandler.sendMessage(msg);
                    }
                }
            }.start();
        }
    }

    @Override public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup viewGroup, int i) {
        // Rows use the layout id given to the constructor.
        View view = getLayoutInflater().inflate(rowLayout, viewGroup, false);
        return new ViewHodler(view);
    }

    private void refreshTagsView(FlowLayout layout, List<String> list) {
        // The layout stays visible even when empty. Old tags are cleared first, because row views
        // are reused for other beans.
        layout.setVisibility(View.VISIBLE);
        LayoutInflater mInflater = LayoutInflater.from(context);
        layout.removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Empty or null tag strings are skipped, so they leave no blank chips.
            if (TextUtils.isEmpty(list.get(i))) {
                continue;
            }
            View tagsItem = mInflater.inflate(R.layout.order_tag, layout, false);
            ((TextView) tagsItem.findViewById(R.id.content)).setText(list.get(i));
            tagsItem.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                }
            });
            layout.addView(tagsItem);
        }

    }

    class ViewHodler extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

        @InjectView(R.id.adapter_image)
        ImageView _img;
        @InjectView(R.id.adapter_like)
        TextView _good;
        @InjectView(R.id.adapter_comment)
        TextView _comment;
        @InjectView(R.id.adapter_title)
        TextView _title;
        @InjectView(R.id.adapter_content)
        TextView _content;
        @InjectView(R.id.iv_user_avantar)
        ImageView _iv_writer;
        @InjectView(R.id.tv_user_name)
        TextView _tv_writer;
        @InjectView(R.id.tv_post_time)
        TextView _time;
        @InjectView(R.id.attention)
        Button _attention;
        @InjectView(R.id.tv_user_lv)
        TextView _user_level;
        @InjectView(R.id.tags_view)
        FlowLayout _tags;

        @Override protected void setItemViewOnClick(int postion) {

        }

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // The cover layout params are taken from the first holder created and then shared by
            // every later holder. Every cover therefore has the same height from AppConfigs, and
            // the image's parent must be a FrameLayout.
            if (cover_params == null) {
                cover_params = (FrameLayout.LayoutParams) _img.getLayoutParams();
                cover_params.height = AppConfigs.getCoverHeight();
            }
            _img.setLayoutParams(cover_params);
        }
    }


    @Override public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.listview_footer_layout_padding, parent, false);
        return new ViewFooter(view);
    }

    @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.order_head_view, parent, false);
        return new ViewHeader(view);
    }

    @Override public void onBindHeaderView(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHeader hodler = (ViewHeader) viewHolder;
        if (list_users != null && list_users.size() > 0) {
            // The user grid is four columns. A new layout manager and adapter are set on each
            // bind, and an empty or null list leaves the grid as it was.
            hodler.usersView.setLayoutManager(new GridLayoutManager(context, 4));
            hodler.usersView.setAdapter(new OrderUsersAdapter(fragment, context, list_users));
        }

    }

    @Override public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, int position) {
        // Item positions reach setDataView as indexes into mData, and it captures them in its
        // click handlers.
        setDataView((ViewHodler) viewHolder, position);
    }

}
