/*
 * Feeds a RecyclerView with a header and then one row per WholeNetListResult.DataBean. The header
 * holds an auto-turning image banner with page dots and three entry views. Each row shows the
 * title, image, shop label, prices, coupon and sales count. Read state is a comma-terminated id
 * string loaded from SharePrefUtility in the constructor; setIsRead saves and appends an id, and
 * row binding greys every title whose id appears in that string. The banner list must be set
 * through setList_bannner before a header holder is built, because ViewHeader reads its size in
 * its constructor, and the header's Handler, page listener and touch listener share its scrolling
 * flag.
 */
package com.garvebex.app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.garvebex.app.bean.WholeNetListResult;
import com.garvebex.app.service.bean.BannerBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.HaitaoOrBaicaiActivity;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.view.LoopViewPager;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.ui.view.BannerTurner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class WholeNetAdapter extends BaseRecyclerAdapter<WholeNetListResult.DataBean> {
    private static final String TAG = "HomeChoiceAdapter";
    private String userid;
    private Fragment fragment;
    /**
     * Holds ids, each followed by a comma, for example "12,34,". Matching puts a comma in front of
     * both sides, so the id 2 never matches inside "12,".
     */
    private String readedIds;
    /**
     * Both title colours are resolved once in the constructor: unReadColour is used for ids not in
     * readedIds, ReadedColour for ids in it.
     */
    private int unReadColour;
    private  int ReadedColour;
    /**
     * Shared by the header holder and BannerAdapter. The getter and setter pass the same list
     * reference, and nothing here checks it for null.
     */
    private List<BannerBean> list_bannner;

    public List<BannerBean> getList_bannner() {
        return list_bannner;
    }
    public void setList_bannner(List<BannerBean> list_bannner) {
        this.list_bannner = list_bannner;
    }

    private final int NETERR = 404;

    private final int DATAERR = 400;

    private MsgDetailDao dao;

    /**
     * Creates the MsgDetailDao on the first call and returns the same instance afterwards. The
     * cast requires context to be an Activity.
     */
    public MsgDetailDao getDao() {
        if (dao == null) {
            dao = new MsgDetailDao((Activity) context);
        }
        return dao;
    }

    /**
     * Saves the id through SharePrefUtility, then appends it to the in-memory string only if it is
     * absent. For example, with "12," marking 12 leaves the string unchanged, while marking 2
     * gives "12,2,". The whole list is then rebound so the title colour changes.
     */
    public void setIsRead(String articleID, int position) {
        SharePrefUtility.setWholeNet(context, articleID);
        if (!("," + readedIds).contains("," + articleID + ",")) {
            readedIds += articleID;
            readedIds += ",";
        }
        notifyDataSetChanged();
    }

    private boolean isSearch;

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * The fragment must be attached, because getActivity() supplies the context used for colours,
     * preferences and the inflater. The banner touch handler later casts it to
     * BaseRecycleViewFragment.
     */
    public WholeNetAdapter(Fragment fragment, List<WholeNetListResult.DataBean> list) {
        super(fragment.getActivity(), list);
        this.fragment = fragment;
        this.readedIds = SharePrefUtility.getWholeNet(context);
        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);

        // The account id is read once here, so getAccountBean() must return a non-null bean when
        // the adapter is built.
        userid = XApplication.getInstance().getAccountBean().getId();
        isSearch = false;
    }

    /**
     * Runs on every bind, so each setter overwrites whatever a recycled holder showed before.
     */
    private void setDataView(final ViewHolder holder, int position) {
        WholeNetListResult.DataBean bean = getItem(position);
        holder.prefrentTitle.setText(bean.getTitle());
        // Matches the whole id between commas, the same form setIsRead appends.
        holder.prefrentTitle.setTextColor(("," + readedIds).contains("," + bean.getItemid() + ",") ? ReadedColour : unReadColour);
        GlideUtils.loadCommenImage(context, holder.prefrentImg, bean.getItempic());
        // Shop types "1" and "2" each get a fixed label. Any other value clears the label, so a
        // recycled row does not keep an old one. A null shop type throws, because a string switch
        // on null does.
        switch (bean.getShoptype()) {
            case "1":
                holder.siteName.setText("某猫");
                break;
            case "2":
                holder.siteName.setText("某宝");
                break;
            default:
                holder.siteName.setText("");
                break;
        }
        // The price values are concatenated exactly as the bean returns them, with no formatting
        // or rounding.
        holder.prefrentActivieprice.setText("券后¥" + bean.getActiveprice());
        holder.prefrentProprice.setText("¥" + bean.getProprice());
        // The strike-through flag is ORed into the paint's existing flags, so the other flags are
        // kept and applying it again on a reused holder changes nothing.
        holder.prefrentProprice.getPaint().setFlags(holder.prefrentProprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        holder.prefrentDenomination.setText("¥" + bean.getDenomination() + "元券");
        holder.prefrentSaleNum.setText("已售" + bean.getSalesnum() + "件");
    }


    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false leaves it to the RecyclerView to add the row.
        View view = getLayoutInflater().inflate(R.layout.adapter_whole_net_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        setDataView((ViewHolder) holder, position);
    }

    /**
     * All header setup happens in the ViewHeader constructor, not at bind time. So the banner
     * list's size when the holder is created decides whether the banner and dots appear.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View inflate = getLayoutInflater().inflate(R.layout.layout_vp_banner, parent, false);
        return new ViewHeader(inflate);
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
        ViewHeader vh = (ViewHeader) holder;
        setBannerView(vh);
    }

    private void setBannerView(ViewHeader vh)
    {

    }
    /**
     * Each page is a freshly inflated view that instantiateItem adds to the container and
     * destroyItem removes. The view itself serves as the page key, which is why isViewFromObject
     * compares identity.
     */
    public class BannerAdapter extends PagerAdapter {

        private DisplayImageOptions options;




        public BannerAdapter() {

            // Shows a placeholder drawable while an image loads, caches images in memory and on
            // disc, and applies EXIF orientation.
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.btn_gery_sel)
                    .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                    .build();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View v = LayoutInflater.from(XApplication.getInstance()).inflate(R.layout.hd_adapter_main_vp, null);
            ImageView iv_main = (ImageView) v.findViewById(R.id.iv_adapter_main_vp);
            // The click reads list_bannner when it happens, using the captured position. So it
            // opens the link and title of whichever entry is at that index at the time.
            iv_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", list_bannner.get(position).getLink());
                    bundle.putSerializable("title", list_bannner.get(position).getTitle());
                    IntentUtil.start_activity((Activity) context, BrowserWebActivity.class, bundle);
                }
            });
            imageLoader.displayImage(list_bannner.get(position).getImgUrl(),
                    iv_main, options, animateFirstListener);
            container.addView(v);
            return v;
        }




        @Override
        public int getCount() {
            return list_bannner.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

    }

    /**
     * Sizes the pager, and when banners exist it wires paging, auto-turn, touch handling and dots.
     * It also sets up the three entry clicks, all once in the constructor.
     */
    class ViewHeader extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener  {
        /**
         * Index of the dot that is currently enabled; setCurDot moves the enabled state from it to
         * the new page.
         */
        private int currentIndex;
        private ImageView[] points;
        /**
         * Set to true when the pager reports state 1 (dragging) and to false at state 0 (idle).
         * The Handler and BannerTurner's isDragging both read it.
         */
        private boolean isscrolling;
        @InjectView(R.id.common_vp)
        LoopViewPager activie_vp;
        @InjectView(R.id.ll_vp)
        LinearLayout ll_vp;
        @InjectView(R.id.ll_banner)
        FrameLayout ll_banner;
        private int vp_height;
        private BannerAdapter adapter = new BannerAdapter();
        @InjectView(R.id.zhiyou)
        View haitao;
        @InjectView(R.id.baicai)
        View baicai;
        @InjectView(R.id.youhuizhibo)
        View youhui;
        public ViewHeader(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Scales 234 by the screen width over 640, with the factor rounded to two decimals.
            // For a width of 1080, 1080*100/640 is 168.75, which rounds to 169, giving a factor of
            // 1.69 and a height of (int) 395.46 = 395.
            vp_height = (int) (234 * (Math.round(Utility.getScreenWidth(context) * 100.0 / 640.0) / 100.0));
            activie_vp.setLayoutParams(new FrameLayout.LayoutParams(Utility
                   .getScreenWidth(context),vp_height));
            activie_vp.setOnPageChangeListener(this);

            // With an empty banner list the pager gets no adapter, no auto-turn and no touch
            // handler, the visibility changes here are skipped, and initPoint does not run.
            if (list_bannner.size() > 0) {
                ll_vp.setVisibility(View.VISIBLE);
                ll_banner.setVisibility(View.VISIBLE);
                activie_vp.setVisibility(View.VISIBLE);
                activie_vp.setAdapter(adapter);
                // advances the banner every 4 seconds while the user is not scrolling and the
                // banner is attached to a window
                activie_vp.addOnAttachStateChangeListener(new BannerTurner(handler, 4000) {
                    @Override
                    protected boolean isDragging() {
                        return isscrolling;
                    }
                });
                // Turns pull-to-refresh off while the banner is touched so a horizontal swipe is
                // not read as a refresh, and turns it back on at ACTION_UP or ACTION_CANCEL.
                activie_vp.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((BaseRecycleViewFragment) fragment).mPullToRefreshLayout.setEnabled(false);
                        if (event.getAction()==(MotionEvent.ACTION_UP) || event.getAction()==MotionEvent.ACTION_CANCEL){
                            ((BaseRecycleViewFragment) fragment).mPullToRefreshLayout.setEnabled(true);
                        }
                        return false;
                    }
                });

            }

            // The three entry views open the same activity and differ only in the ishaitao extra:
            // 1 here, 0 for baicai and 2 for youhui. Each click casts context to Activity for the
            // transition.
            haitao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, HaitaoOrBaicaiActivity.class);
                    intent.putExtra("ishaitao",1);
                    context.startActivity(intent);
                    ((Activity)context). overridePendingTransition(R.anim.slide_in_right,
                            R.anim.zoom_out_center);
                }
            });
            baicai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, HaitaoOrBaicaiActivity.class);
                    intent.putExtra("ishaitao",0);
                    context.startActivity(intent);
                    ((Activity)context). overridePendingTransition(R.anim.slide_in_right,
                            R.anim.zoom_out_center);

                }
            });
            youhui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(context, HaitaoOrBaicaiActivity.class);
                    intent.putExtra("ishaitao",2);
                    context.startActivity(intent);
                    ((Activity)context). overridePendingTransition(R.anim.slide_in_right,
                            R.anim.zoom_out_center);
                }
            });
            if (list_bannner.size() > 0) {
                initPoint();
            }


        }
        @Override
        public void onPageSelected(int position) {
            setCurDot(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // State 2 (settling) leaves the flag as it was, so after a drag, auto-turn stays
            // paused until the pager becomes idle.
            if (state == 0) {
                isscrolling = false;
            } else if (state == 1) {
                isscrolling = true;

            }
        }

        /**
         * Ignores positions outside 0 to size-1 and the page that is already current. Otherwise it
         * swaps the enabled dot; for example, with currentIndex 0 and position 2, dot 2 is
         * enabled, dot 0 is disabled and currentIndex becomes 2.
         */
        private void setCurDot(int positon) {
            if (positon < 0 || positon > list_bannner.size() - 1
                    || currentIndex == positon) {
                return;
            }
            points[positon].setEnabled(true);
            points[currentIndex].setEnabled(false);
            currentIndex = positon;
        }

        @SuppressLint("NewApi")
        private void initPoint() {
            // Builds one dot per banner, all disabled, and then enables dot 0. removeAllViews runs
            // first, so calling this again never doubles the dots.
            points = new ImageView[list_bannner.size()];
            ll_vp.setGravity(Gravity.CENTER_VERTICAL);
            ll_vp.removeAllViews();
            for (int i = 0; i < list_bannner.size(); i++) {
                ImageView imageView = new ImageView(XApplication.getInstance());
                imageView.setTag(i);
                imageView.setImageResource(R.drawable.iv_guide_point_sel);
                // Padding values are raw pixels, not dp, so the dot spacing changes with screen
                // density.
                imageView.setPadding(10, 10, 10, 0);
                ll_vp.addView(imageView);
                points[i] = imageView;
                points[i].setEnabled(false);
                points[i].setTag(i);
            }

            currentIndex = 0;
            points[currentIndex].setEnabled(true);
        }
        /**
         * Bound to the Looper of the thread that builds the holder, and it ignores the message
         * contents. Unless a drag is in progress, each message moves one page forward and wraps
         * around. With 3 banners, item 2 becomes -1 and then 0, and item 0 becomes 1.
         */
        private Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                if (!isscrolling) {
                    int totalPage = list_bannner.size();
                    int currentItem = activie_vp.getCurrentItem();
                    if (currentItem == totalPage - 1) {
                        currentItem = -1;
                    }
                    try {

                        // Any exception from setCurrentItem is printed and not rethrown.
                        activie_vp.setCurrentItem(currentItem + 1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };


    }

    /**
     * Row holder whose seven fields are filled by ButterKnife.inject in the constructor. Row
     * binding then writes into these fields on each bind.
     */
    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

        @InjectView(R.id.prefrent_img)
        RoundedImageView prefrentImg;
        @InjectView(R.id.prefrent_title)
        TextView prefrentTitle;
        @InjectView(R.id.prefrent_activeprice)
        TextView prefrentActivieprice;
        @InjectView(R.id.prefrent_proprice)
        TextView prefrentProprice;
        @InjectView(R.id.prefrent_denomination)
        TextView prefrentDenomination;
        @InjectView(R.id.site_name)
        TextView siteName;
        @InjectView(R.id.prefrent_salenum)
        TextView prefrentSaleNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
