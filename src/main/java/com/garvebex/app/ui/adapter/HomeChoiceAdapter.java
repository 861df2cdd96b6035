/*
 * Fills a RecyclerView with MsgDetailBean rows under a single banner header. Each row shows one of
 * three sub-layouts, chosen by the item's state. A title is coloured as read when its id appears
 * in one of two comma-terminated id strings; these strings are loaded from SharePrefUtility and
 * extended by setIsRead. A vote runs the DAO call on a new thread and sends the outcome to
 * mHandler, which updates the item, refreshes the list and saves the item with SugarRecord. The
 * header's ViewHeader sets up a looping banner pager fed from list_bannner through BannerAdapter,
 * along with indicator dots and three shortcut views, so list_bannner must be set before the
 * header holder is created.
 */
package com.garvebex.app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.BannerBean;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.MsgBaseBean;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.HaitaoOrBaicaiActivity;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.view.LoopViewPager;
import com.garvebex.app.utils.Utils;
import com.garvebex.app.ui.view.BannerTurner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.orm.SugarRecord;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomeChoiceAdapter extends BaseRecyclerAdapter<MsgDetailBean> {
    /**
     * Current account id, read once in the constructor. It is compared with getHasVoteSp to decide
     * whether this user has already voted on an item.
     */
    private String userid;
    private MsgDetailDao dao;
    private boolean isSearch;
    /**
     * what value sent by doVote when the DAO returns null. handleMessage has no case for it, so
     * such a message changes nothing.
     */
    private final int NETERR = 404;
    private final int DATAERR = 400;
    /**
     * Carries vote results from the worker thread in doVote back to the thread that built the
     * adapter.
     */
    private Handler mHandler;

    public List<BannerBean> getList_bannner() {
        return list_bannner;
    }

    public void setList_bannner(List<BannerBean> list_bannner) {
        this.list_bannner = list_bannner;
    }

    /**
     * Banner entries for the header. ViewHeader, BannerAdapter and the auto-turn handler call
     * size() and get() on it directly, so it must be non-null before onCreateHeaderViewHolder
     * runs.
     */
    private List<BannerBean> list_bannner;
    /**
     * Ids of read state-0 and state-1/2 items, each followed by a comma, for example "12,34,".
     * setDataView tests membership by prefixing a comma and searching for ",id,".
     */
    private String hasReadBaoliaos;
    private String hasReadShaidan;
    /**
     * Title colours for read and unread rows. They are resolved once in the constructor from the
     * colour resources.
     */
    private int ReadedColour;
    private int unReadColour;
    /**
     * Source of the Activity context. ViewHeader's touch listener casts it to
     * BaseRecycleViewFragment to reach its pull-to-refresh layout.
     */
    private Fragment fragment;
    private static final String TAG = "HomeChoiceAdapter";


    /**
     * Creates the DAO on first use and reuses it afterwards. context must be an Activity, or the
     * cast fails.
     */
    public MsgDetailDao getDao() {
        if (dao == null) {
            dao = new MsgDetailDao((Activity) context);
        }

        return dao;
    }


    /**
     * Appends the id plus a trailing comma to the string for the row's state, matching the
     * ("," + ids).contains("," + id + ",") checks in setDataView. States 1 and 2 share the
     * shaidan string and state 0 uses baoliao. Any other state only refreshes the list. postion
     * must be a valid index into getData().
     */
    public void setIsRead(String id, int postion) {
        if (getData().get(postion).getState() == 1 || getData().get(postion).getState() == 2) {
            hasReadShaidan += id;
            hasReadShaidan += ",";
            // Also records the id in preferences, which the constructor reads back into these
            // strings when a new adapter is built.
            SharePrefUtility.setShaidan(context, id);
        } else if (getData().get(postion).getState() == 0) {
            hasReadBaoliaos += id;
            hasReadBaoliaos += ",";
            SharePrefUtility.setBaoliao(context, id);
        }
        // Rebinds every row so the clicked item's title changes to ReadedColour at once.
        notifyDataSetChanged();
    }

    public HomeChoiceAdapter(Fragment fragment, List<MsgDetailBean> data) {
        super(fragment.getActivity(), data);
        // Requires an account bean to exist when the adapter is built. Its id is cached for vote
        // checks.
        userid = XApplication.getInstance().getAccountBean().getId();
        isSearch = false;

        // Handler() binds to the Looper of the thread that builds the adapter, and vote results
        // are applied there. msg.obj is the voted item. what 2 means the vote was accepted,
        // what 3 means status 0 (voted without changing the count), and other what values change
        // nothing.
        mHandler = new Handler() {
            @Override
            @SuppressLint("ValidFragment")
            public void handleMessage(Message msg) {
                MsgDetailBean msgBaseBean = (MsgDetailBean) msg.obj;
                switch (msg.what) {
                    case 2:
                        // Only a type-1 vote marks the user and adds arg2 to the count. For
                        // example, getVotesp 5 becomes 6. Rows then rebind with the button
                        // disabled.
                        if (msg.arg2 == 1) {
                            msgBaseBean.setHasVoteSp(userid);
                            msgBaseBean.setVotesp(msgBaseBean.getVotesp() + msg.arg2);
                        }
                        notifyDataSetChanged();
                        try {
                            // Saved after the refresh. A save failure is only printed, and the
                            // in-memory change stays.
                            SugarRecord.save(msgBaseBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        msgBaseBean.setHasVoteSp(userid);
                        notifyDataSetChanged();
                        try {
                            SugarRecord.save(msgBaseBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };

        this.fragment = fragment;

        // base init
        hasReadBaoliaos = SharePrefUtility.getBaoliao(context);
        // Loading both strings here lets marks from earlier sessions colour titles on the first
        // bind.
        hasReadShaidan = SharePrefUtility.getShaidan(context);

        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }


    /**
     * Picks the sub-layout from item.getState(): 1 uses type_s_lin, 0 uses type_f_lin, and 2 or 3
     * use _typeTLin. Each branch hides the other two, because holders are recycled across states.
     * Any other state leaves the holder's views as they were. Each click listener is set again on
     * every bind, so it captures this item and position.
     */
    private void setDataView(ViewHolder holder, final int position) {
        final MsgDetailBean item = getItem(position);

        if (item.getState() == 1) {// 晒单
            holder._typeTLin.setVisibility(View.GONE);
            holder.type_f_lin.setVisibility(View.GONE);
            holder.type_s_lin.setVisibility(View.VISIBLE);

            Log.d(TAG, "setDataView: "+item.getPic());

            imageLoader.displayImage(item.getPic(), holder.second_img, options, animateFirstListener);
            holder._title_second.setText(item.getTitle());
            // For example, with hasReadShaidan "12,34,", the test string becomes ",12,34,". Id 34
            // matches ",34,", while id 3 does not match ",3,".
            if (("," + hasReadShaidan).contains("," + item.getId() + ",")) {
                holder._title_second.setTextColor(ReadedColour);
            } else
                holder._title_second.setTextColor(unReadColour);

            // A user who already voted sees the count with the button disabled and selected.
            // Otherwise the button stays clickable. Both the enabled and selected flags are reset
            // here because holders are reused.
            if (!TextUtils.isEmpty(item.getHasVoteSp())&&item.getHasVoteSp().equals(userid)) {
                holder._vote.setText(item.getVotespLike());
                holder._vote.setEnabled(false);
                holder._vote.setSelected(true);
            } else {
                holder._vote.setText(item.getVotespLike());
                holder._vote.setSelected(false);
                holder._vote.setEnabled(true);
            }

            holder._vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unlike the state-0 vote button, this click does not call setIsRead.
                    doVote("1", item.getId(), item, position);
                }
            });
            holder._commen.setText(item.getCoountNum());
            // Only the first two entries of getTagstr are shown. An empty list hides both tags.
            // This branch does not touch _tag3 through _tag5.
            if (item.getTagstr().size() > 0) {
                holder._tag1.setText(item.getTagstr().get(0));
                holder._tag1.setTextColor(context.getResources().getColor(R.color.text_gery_color));
                holder._tag1.setVisibility(View.VISIBLE);

            } else {
                holder._tag1.setVisibility(View.GONE);
            }
            if (item.getTagstr().size() > 1) {
                holder._tag2.setText(item.getTagstr().get(1));
                holder._tag2.setTextColor(context.getResources().getColor(R.color.text_gery_color));
                holder._tag2.setVisibility(View.VISIBLE);

            } else {
                holder._tag2.setVisibility(View.GONE);
            }

        } else if (item.getState() == 0) {// 爆料
            holder._typeTLin.setVisibility(View.GONE);
            holder.type_s_lin.setVisibility(View.GONE);
            holder.type_f_lin.setVisibility(View.VISIBLE);
            // The red marker shows only when tljurl is non-null and longer than 10 characters.
            if (item.getTljurl()!=null&&item.getTljurl().length() > 10) {
                holder.red.setVisibility(View.VISIBLE);

            } else {
                holder.red.setVisibility(View.GONE);

            }
            // skip reloading the image when the holder already shows this item
            if (holder._img.getTag() == null || !holder._img.getTag().equals(item.getId())) {
                imageLoader.displayImage(item.getImage(), holder._img, options, animateFirstListener);
                // Records which item the image belongs to, so the check above can skip reloading
                // it next time.
                holder._img.setTag(item.getId());
            }
                holder._title.setText(item.getTitle());
                Log.d(TAG, "setDataView: ==="+hasReadBaoliaos );
                // Same membership test as for state 1, but against the state-0 id string.
                if (("," + hasReadBaoliaos).contains("," + item.getId() + ",")) {
                    holder._title.setTextColor(ReadedColour);
                } else
                    holder._title.setTextColor(unReadColour);

                holder._comment.setText(item.getCoountNum());
                // Shows the formatted price when present, otherwise the product description,
                // otherwise hides the field.
                if (!TextUtils.isEmpty(item.getPrice())) {
                    holder._price.setVisibility(View.VISIBLE);
                    holder._price.setTextColor(context.getResources().getColor(R.color.text_orage_color));
                    CommonUtil.formatTextView(holder._price, String.valueOf(item.getPrice()), R.string.pre_price_cn_sy);

                } else if (!TextUtils.isEmpty(item.getProdescription())) {
                    holder._price.setText(item.getProdescription());
                    holder._price.setVisibility(View.VISIBLE);
                } else {
                    holder._price.setVisibility(View.GONE);
                }

                // recommend 1 shows the top icon; any other value hides it.
                if (item.getRecommend() == 1) {
                    holder._topIco.setVisibility(View.VISIBLE);
                } else {
                    holder._topIco.setVisibility(View.GONE);

                }

                // timeout 2 shows the flag label; any other value hides it.
                if (item.getTimeout() == 2) {
                    holder._tv_flag.setVisibility(View.VISIBLE);
                } else {
                    holder._tv_flag.setVisibility(View.GONE);
                }

                holder._site.setText(item.getSitename());
                holder._site.setTextColor(context.getResources().getColor(R.color.text_gery_color));
                holder._time.setText(TimeUtil.getListTime(item.getCreatetime()));
                // Marks the item read, then sends a type-1 vote. If the user is not logged in,
                // only the read mark takes effect.
                holder._good.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = item.getId();
                        setIsRead(id, position);
                        doVote("1", item.getId(), item, position);

                    }
                });
                // Marks the item read and opens CommentActivity with the item id and linkType "1".
                holder._comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = item.getId();
                        setIsRead(id, position);
                        IntentUtil.start_activity((Activity) context,
                                CommentActivity.class,
                                new BasicNameValuePair("id", id),
                                new BasicNameValuePair("linkType", String
                                        .valueOf("1")));

                    }
                });
            if (!TextUtils.isEmpty(item.getHasVoteSp())&&item.getHasVoteSp().equals(userid)) {
                holder._good.setText(item.getVotespLike());
                holder._good.setEnabled(false);
                holder._good.setSelected(true);

            } else {
                holder._good.setText(item.getVotespLike());
                holder._good.setSelected(false);
                holder._good.setEnabled(true);

            }

        } else if (item.getState() == 2 || item.getState() == 3) {// 福利
            holder.type_f_lin.setVisibility(View.GONE);
            holder.type_s_lin.setVisibility(View.GONE);
            holder._typeTLin.setVisibility(View.VISIBLE);

            imageLoader.displayImage(item.getImg(), holder._fuliImg, options, animateFirstListener);
            holder._fuliTitle.setText(item.getTitle());
            if (("," + hasReadShaidan).contains("," + item.getId() + ",")) {
                holder._fuliTitle.setTextColor(ReadedColour);
            } else
                holder._fuliTitle.setTextColor(unReadColour);
            // changetype 1 shows copper, 2 shows contribution, and 3 shows both. Any other value
            // keeps whatever text the holder showed at an earlier bind.
            if (item.getState() == 2) {
                switch (item.getChangetype()) {
                    case 1:
                        holder._fuliPrice.setText(item.getCopper() + "铜币");
                        break;
                    case 2:
                        holder._fuliPrice.setText(item.getContribution() + "贡献值");
                        break;
                    case 3:
                        holder._fuliPrice.setText(item.getCopper() + "铜币\t或\t" + item.getContribution() + "贡献值");
                        break;
                }
            } else if (item.getState() == 3) {
                holder._fuliPrice.setText(item.getDesc());
            }

            // getGetend is rendered with the pattern yyyy-MM-dd before the label is added.
            String stopTime = Utils.formatTime(
                    item.getGetend(), "yyyy-MM-dd");
            holder._fuliStopTime.setText("截止日期：" + stopTime);
        }

    }


    /**
     * Sends one vote for detail_id unless the user is logged out or has already voted on item. The
     * network call runs off the calling thread, and the reply returns through mHandler.
     */
    private void doVote(final String type, final String detail_id, final MsgBaseBean item,
                        final int position) {
        if (!LoginUtil.isAccountLogin((Activity) context)) {
            return;
        }

        // TextUtils.equals treats two nulls as equal and null versus a value as different, so an
        // item with no recorded voter always goes ahead.
        if (!TextUtils.equals(item.getHasVoteSp(), userid)) {
            new Thread() {
                @Override
                public void run() {
                    // Blocking DAO call, made on a new thread for each vote.
                    CommonJson<Object> json = getDao().doVote(detail_id, type,
                            "1");
                    Message msg = new Message();
                    if (json != null) {
                        // arg2 is the vote type as a number. Every caller in this class passes
                        // "1", so handleMessage sees arg2 equal to 1.
                        msg.arg2 = Integer.parseInt(type);
                        msg.arg1 = position;
                        msg.obj = item;
                        // Status 1 becomes what 2 and status 0 becomes what 3. Any other status
                        // leaves what at 0, which handleMessage ignores.
                        if (json.getStatus() == 1) {
                            msg.what = 2;
                        } else if (json.getStatus() == 0) {
                            msg.what = 3;
                        }
                        mHandler.sendMessage(msg);
                    } else {
                        msg.what = NETERR;
                        mHandler.sendMessage(msg);
                    }
                }

            }.start();
        }
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int position) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
        View view = getLayoutInflater().inflate(R.layout.adapter_home_currency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        // Every basic row uses ViewHolder, so the cast holds for rows from
        // onCreateBasicItemViewHolder.
        setDataView((ViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_vp_banner, parent, false);
        // The pager, dots and shortcut listeners are set up once in the ViewHeader constructor.
        return new ViewHeader(view);

    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {

        setBannerView((ViewHeader) holder);

    }


    private void setBannerView(final ViewHeader viewHeader) {
    }


    /**
     * Serves list_bannner to the header pager: one inflated view per banner, keyed by the view
     * itself.
     */
    public class BannerAdapter extends PagerAdapter {
        /**
         * Shows a placeholder while loading, caches in memory and on disk, and applies EXIF
         * orientation.
         */
        private DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.btn_gery_sel).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).build();

        @Override
        public int getCount() {
            return list_bannner.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and then added to container by hand. The same view is
            // returned as the page key.
            View view = LayoutInflater.from(XApplication.getInstance()).inflate(
                    R.layout.hd_adapter_main_vp, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_adapter_main_vp);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Looks up the entry by position when the click happens, so list_bannner must
                    // still hold that index then.
                    bundle.putSerializable("url", list_bannner.get(position).getLink());
                    bundle.putSerializable("title", list_bannner.get(position).getTitle());
                    IntentUtil.start_activity((Activity) context, BrowserWebActivity.class, bundle);

                }
            });

            imageLoader.displayImage(list_bannner.get(position).getImgUrl(), iv, options,
                    animateFirstListener);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // object is the view returned by instantiateItem, so removing it undoes the addView
            // there.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check, matching instantiateItem returning the page view itself.
            return view == object;
        }
    }

    /**
     * Holds the widgets of all three row layouts. setDataView shows one group and hides the
     * others.
     */
    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.home_fuli_img)
        ImageView _fuliImg;
        @InjectView(R.id.home_fuli_title)
        TextView _fuliTitle;
        @InjectView(R.id.home_fuli_price)
        TextView _fuliPrice;
        @InjectView(R.id.home_fuli_stop_time)
        TextView _fuliStopTime;
        @InjectView(R.id.type_t_lin)
        LinearLayout _typeTLin;
        @InjectView(R.id.adapter_main_item_tx_title)
        TextView _title;
        @InjectView(R.id.original_name)
        TextView _title_second;
        @InjectView(R.id.adapter_main_item_tx_price)
        TextView _price;
        @InjectView(R.id.tv_adapter_main_item_site)
        TextView _site;
        @InjectView(R.id.tag1)
        TextView _tag1;
        @InjectView(R.id.tag2)
        TextView _tag2;
        @InjectView(R.id.tag3)
        TextView _tag3;
        @InjectView(R.id.tag4)
        TextView _tag4;
        @InjectView(R.id.tag5)
        TextView _tag5;
        @InjectView(R.id.adapter_main_item_tx_good)
        TextView _good;
        @InjectView(R.id.vote_txt)
        TextView _vote;
        @InjectView(R.id.comment_txt)
        TextView _commen;
        @InjectView(R.id.tv_adapter_main_item_time)
        TextView _time;
        @InjectView(R.id.adapter_main_item_tx_comment)
        TextView _comment;
        @InjectView(R.id.red)
        TextView red;
        @InjectView(R.id.adapter_main_item_img)
        ImageView _img;
        @InjectView(R.id.original_img)
        ImageView second_img;
        @InjectView(R.id.top_ico)
        View _topIco;
        @InjectView(R.id.type_f_lin)
        LinearLayout type_f_lin;
        @InjectView(R.id.type_s_lin)
        LinearLayout type_s_lin;
        @InjectView(R.id.tv_adapter_flag)
        TextView _tv_flag;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated injector for this class.
            ButterKnife.inject(this, itemView);
        }
    }


    /**
     * Header row. It also listens to its own pager so it can track dragging for the auto-turn and
     * move the indicator dot.
     */
    class ViewHeader extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {
        @InjectView(R.id.common_vp) LoopViewPager activie_vp;
        @InjectView(R.id.ll_vp) LinearLayout ll_vp;
        @InjectView(R.id.ll_banner) FrameLayout ll_banner;
        @InjectView(R.id.zhiyou) View haitao;
        @InjectView(R.id.baicai) View baicai;
        @InjectView(R.id.youhuizhibo) View youhui;
        /**
         * One indicator dot per banner, built by initPoint. At most one dot is enabled at a time.
         */
        private ImageView[] points;
        /**
         * ViewPager当前的索引
         */
        private int currentIndex;
        /**
         * 手动滑动
         */
        private boolean isscrolling;
        /**
         * Pager height scaled from the screen width, set once in the constructor.
         */
        private int vp_height;

        private BannerAdapter adapter = new BannerAdapter();
        /**
         * Advances the pager by one page per message unless a drag is in progress.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (!isscrolling) {
                    int item = activie_vp.getCurrentItem();
                    // Wraps from the last page to the first. For example, with 3 banners and
                    // current item 2, item becomes -1, and setCurrentItem(0) follows.
                    if (item == list_bannner.size() - 1) {
                        item = -1;
                    }
                    try {
                        activie_vp.setCurrentItem(item + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        public ViewHeader(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            final int width = Utility.getScreenWidth(context);
            // Scale factor rounded to two decimals. For example, a width of 1080 gives 168.75,
            // which rounds to 169 and becomes 1.69, so vp_height is (int)(234 * 1.69) = 395.
            final double i = Math.round(width * 100.0 / 640) / 100.0;
            vp_height = (int) (234 * i);

            activie_vp.setLayoutParams(new FrameLayout.LayoutParams(Utility.getScreenWidth(context),
                    vp_height));
            activie_vp.setOnPageChangeListener(this);

            // With no banners, the adapter, auto-turn, touch listener and dots are all skipped,
            // and the pager containers keep their inflated visibility.
            if (list_bannner.size() > 0) {


                ll_vp.setVisibility(View.VISIBLE);
                ll_banner.setVisibility(View.VISIBLE);
                activie_vp.setVisibility(View.VISIBLE);
                activie_vp.setAdapter(adapter);


                // Sleeps 4000 ms per round and posts only when the user is not dragging. The
                // handler checks the flag again on its own thread. Runs only while attached.
                activie_vp.addOnAttachStateChangeListener(new BannerTurner(handler, 4000l) {
                    @Override
                    protected boolean isDragging() {
                        return isscrolling;
                    }
                });

                // Disables pull-to-refresh while the pager is touched so horizontal swipes stay
                // with the pager, and re-enables it on ACTION_UP or ACTION_CANCEL. fragment must be a
                // BaseRecycleViewFragment. Returning false lets the pager still handle the event.
                activie_vp.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((BaseRecycleViewFragment) fragment).mPullToRefreshLayout.setEnabled(false);
                        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            ((BaseRecycleViewFragment) fragment).mPullToRefreshLayout.setEnabled(true);
                        }
                        return false;
                    }
                });
            }


            // All three shortcuts open HaitaoOrBaicaiActivity. The ishaitao extra distinguishes
            // them: 1 for this view, 0 for baicai and 2 for youhui.
            haitao.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, HaitaoOrBaicaiActivity.class);
                    i.putExtra("ishaitao", 1);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out_center);
                }
            });
            baicai.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, HaitaoOrBaicaiActivity.class);
                    i.putExtra("ishaitao", 0);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right,
                            R.anim.zoom_out_center);
                }
            });
            youhui.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, HaitaoOrBaicaiActivity.class);
                    i.putExtra("ishaitao", 2);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out_center);
                }
            });
            // initPoint indexes points[0], so it runs only when there is at least one banner.
            if (list_bannner.size() > 0) {
                initPoint();
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // SCROLL_STATE_SETTLING leaves isscrolling unchanged. The flag clears only once the
            // pager is idle again.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                isscrolling = false;
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isscrolling = true;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * 当前选中page
         */
        @Override
        public void onPageSelected(int position) {
            setCurDot(position);
        }

        /**
         * 设置当前点亮的小圆点
         */
        private void setCurDot(int positon) {
            // Ignores out-of-range positions and repeats of the current dot, so points is indexed
            // only within its length.
            if (positon < 0 || positon > list_bannner.size() - 1 || currentIndex == positon) {
                return;
            }
            // Lights the new dot and dims the previous one, keeping exactly one dot enabled.
            points[positon].setEnabled(true);
            points[currentIndex].setEnabled(false);
            currentIndex = positon;

        }

        /**
         * 初始化小圆点
         */
        @SuppressLint("NewApi")
        private void initPoint() {
            // Rebuilds the dot row from scratch. removeAllViews drops any dots from an earlier
            // call.
            points = new ImageView[list_bannner.size()];
            ll_vp.setGravity(Gravity.CENTER_VERTICAL);
            ll_vp.removeAllViews();
            for (int i = 0; i < list_bannner.size(); i++) {
                ImageView imageView = new ImageView(XApplication.getInstance());
                imageView.setTag(i);
                imageView.setImageResource(R.drawable.iv_guide_point_sel);
                imageView.setPadding(10, 10, 10, 0);
                ll_vp.addView(imageView);

                points[i] = imageView;
                points[i].setEnabled(false);
                points[i].setTag(i);

            }
            // Starts with the first dot lit, matching the pager's initial page 0.
            currentIndex = 0;
            points[currentIndex].setEnabled(true);
        }
    }
}
