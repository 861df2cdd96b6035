/*
 * Shows JD goods in a RecyclerView below a single header. Each item row gets a title, price and
 * image, and its title colour marks whether the item has been read. readedIds is loaded from
 * preferences in the constructor and grown by setIsRead, which redraws the list. The header, built
 * in the ViewHeader constructor, sizes an auto-turning banner to the screen width and fills it
 * through BannerAdapter from list_bannner. It keeps one indicator dot per page in step with the
 * selected page and wires three entry views that open HaitaoOrBaicaiActivity. list_bannner must be
 * set before the header is created.
 */
package com.garvebex.app.adapter;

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
import com.garvebex.app.bean.JdGoods;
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
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.ui.view.BannerTurner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class JdGoodsAdapter extends BaseRecyclerAdapter<JdGoods> {
    private final int NETERR = 404;
    private final int DATAERR = 400;
    private List<BannerBean> list_bannner;
    private String userid;
    private boolean isSearch;
    private MsgDetailDao dao;

    private static final String TAG = "HomeChoiceAdapter";
    private Fragment fragment;
    private int unReadColour;
    private int ReadedColour;
    private String readedIds;

    /**
     * context is the fragment's activity. userid is read from the application's account bean, so
     * an account bean must exist when the adapter is built.
     */
    public JdGoodsAdapter(Fragment fragment, List<JdGoods> list) {
        super(fragment.getActivity(), list);
        this.userid = XApplication.getInstance().getAccountBean().getId();
        this.isSearch = false;
        this.fragment = fragment;
        // readedIds holds ids, each followed by a comma (for example "12,34,"). Every lookup
        // searches for "," + id + "," in "," + readedIds to match this format.
        readedIds = SharePrefUtility.getWholeNet(context);
        // A title uses unReadColour until its skuId appears in readedIds, and then ReadedColour
        // (see setDataView).
        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);
    }

    public List<BannerBean> getList_bannner() {
        return list_bannner;
    }

    public void setList_bannner(List<BannerBean> list_bannner) {
        this.list_bannner = list_bannner;
    }

    /**
     * Created on first use and reused afterwards. context must be an Activity because of the cast.
     */
    public MsgDetailDao getDao() {
        if (dao == null) {
            dao = new MsgDetailDao((Activity) context);
        }
        return dao;
    }

    /**
     * Records id as read. It is passed to SharePrefUtility.setWholeNet and appended to the
     * in-memory readedIds with a trailing comma, unless it is already present, so repeated calls
     * don't duplicate it. notifyDataSetChanged then rebinds the rows so the title colour updates.
     */
    public void setIsRead(String id, int position) {
        SharePrefUtility.setWholeNet(context, id);
        if (!("," + readedIds).contains("," + id + ",")) {
            readedIds = readedIds + id;
            readedIds = readedIds + ",";
        }
        notifyDataSetChanged();
    }


    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    /**
     * Holds the views of a single goods item.
     */
    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.adapter_main_item_img)
        ImageView prefrentImg;
        @InjectView(R.id.adapter_main_item_tx_title)
        TextView prefrentTitle;
        @InjectView(R.id.adapter_main_item_tx_price)
        TextView prefrentActivieprice;
        @InjectView(R.id.tv_adapter_main_item_site)
        TextView siteName;

        /**
         * ButterKnife.inject runs the generated ViewInjector, which fills the four annotated
         * fields or throws if an id is missing from view.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Binds the row at position, with getItem supplying the JdGoods. The holder may be a recycled
     * one, so the title, colour, image and site label are set on every bind.
     */
    private void setDataView(final ViewHolder holder, final int position) {
        final JdGoods item = getItem(position);
        holder.prefrentTitle.setText(item.getSkuName());
        // group-buy items prefer the group-buy price, falling back to the regular price
        if (item.getIsPinGou() == 1) {
            // For example, with isPinGou 1, pingouPrice 0 and pgPrice 59, the first test fails and
            // the second shows pgPrice 59 after the currency sign. wlPrice is used only as the
            // last resort.
            if (item.getPingouPrice() > 0) {
                holder.prefrentActivieprice.setText("\u00a5" + item.getPingouPrice());
            } else if (item.getPgPrice() > 0) {
                holder.prefrentActivieprice.setText("\u00a5" + item.getPgPrice());
            } else if (item.getWlPrice() > 0) {
                holder.prefrentActivieprice.setText("\u00a5" + item.getWlPrice());
            }

        } else if (item.getWlPrice() > 0) {
            holder.prefrentActivieprice.setText("\u00a5" + item.getWlPrice());
        }

        // The leading comma keeps id 2 from matching inside "12,". With readedIds "12,34," the
        // searched text is ",12,34,", which contains ",34," but not ",2,".
        if (("," + readedIds).contains("," + item.getSkuId() + ",")) {
            holder.prefrentTitle.setTextColor(ReadedColour);
        } else {
            holder.prefrentTitle.setTextColor(unReadColour);
        }

        // getImageUrl holds a path relative to a fixed image host prefix. The two are joined here
        // before GlideUtils loads the result into prefrentImg.
        GlideUtils.loadCommenImage(context, holder.prefrentImg, "http://img10.360buyimg.com/n1/" + item.getImageUrl());
        // Every row gets the same fixed site label.
        holder.siteName.setText("\u4eac\u4e1c");
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = getLayoutInflater().inflate(R.layout.adapter_jd_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        setDataView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_vp_banner, parent, false);
        return new ViewHeader(view);
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
        // setBannerView has an empty body, so binding changes nothing. The banner, dots and
        // listeners are set up once in the ViewHeader constructor, from list_bannner as it was at
        // that time.
        setBannerView((ViewHeader) holder);
    }

    /**
     * Header with the auto-scrolling banner and the channel entries.
     */
    class ViewHeader extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {
        @InjectView(R.id.common_vp)
        LoopViewPager activie_vp;
        @InjectView(R.id.ll_vp)
        LinearLayout ll_vp;
        @InjectView(R.id.ll_banner)
        FrameLayout ll_banner;
        @InjectView(R.id.zhiyou)
        View haitao;
        @InjectView(R.id.baicai)View baicai;
        @InjectView(R.id.youhuizhibo) View youhui;

        /**
         * One dot per banner, built by initPoint. Only points[currentIndex] is enabled.
         */
        private ImageView[] points;
        private int currentIndex;
        /**
         * True while the user drags the pager. While it is set, the handler skips the automatic
         * turn.
         */
        private boolean isscrolling;
        private int vp_height;
        private BannerAdapter adapter = new JdGoodsAdapter.BannerAdapter();
        /**
         * Each message turns the banner one page forward and wraps from the last page back to the
         * first.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!isscrolling) {
                    int cur = activie_vp.getCurrentItem();
                    // For example, with 3 banners and the pager on page 2, cur becomes -1, so
                    // setCurrentItem(0) shows the first page.
                    if (cur == (list_bannner.size() - 1)) {
                        cur = -1;
                    }
                    try {
                        activie_vp.setCurrentItem(cur + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        public ViewHeader(View view) {
            super(view);
            ButterKnife.inject(this, view);
            // banner height scaled from a 640-wide design with 234 height
            double ws = Math.round(Utility.getScreenWidth(context) * 100.0 / 640.0) / 100.0;
            // For example, on a 1080-pixel-wide screen, 1080*100/640 = 168.75, which rounds to
            // 169. So ws is 1.69, and vp_height is (int) 395.46, which is 395.
            vp_height = (int) (234.0 * ws);
            activie_vp.setLayoutParams(new FrameLayout.LayoutParams(Utility.getScreenWidth(context), vp_height));
            // Page changes drive the dots through onPageSelected and the isscrolling flag through
            // onPageScrollStateChanged.
            activie_vp.setOnPageChangeListener(this);
            // With no banners, the pager adapter, the timer and the touch handling are never set
            // up, and the banner views keep the visibility the layout declares.
            if (list_bannner.size() > 0) {
                ll_vp.setVisibility(View.VISIBLE);
                ll_banner.setVisibility(View.VISIBLE);
                activie_vp.setVisibility(View.VISIBLE);
                activie_vp.setAdapter(adapter);
                // advance the banner every 4 seconds unless the user is scrolling, while the
                // header is attached to a window
                itemView.addOnAttachStateChangeListener(new BannerTurner(handler, 4000L) {
                    @Override
                    protected boolean isDragging() {
                        return isscrolling;
                    }
                });
                // Pull-to-refresh is switched off while the banner is touched, so horizontal
                // swipes do not start a refresh, and switched back on at ACTION_UP or ACTION_CANCEL. Returning
                // false leaves the touch to the pager. The fragment must be a
                // BaseRecycleViewFragment.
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

            // The three entries open the same activity and differ only in the ishaitao extra: 1
            // here, 0 for baicai and 2 for youhui. context must be an Activity for the transition
            // call.
            haitao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HaitaoOrBaicaiActivity.class);
                    intent.putExtra("ishaitao", 1);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right,
                            R.anim.zoom_out_center);
                }
            });

            baicai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HaitaoOrBaicaiActivity.class);
                    intent.putExtra("ishaitao", 0);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out_center);
                }
            });

            youhui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HaitaoOrBaicaiActivity.class);
                    intent.putExtra("ishaitao", 2);
                    context.startActivity(intent);
                    ((Activity) context)
                            .overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out_center);
                }
            });
            // Dots are built only when there are banners, so points stays null otherwise.
            // setCurDot is reached only through page changes, and the pager adapter is set under
            // the same condition.
            if (list_bannner.size() > 0) {
                initPoint();
            }
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setCurDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // ViewPager reports 0 for idle and 1 for dragging. State 2 (settling) leaves the flag
            // unchanged, so after a drag it stays true until the pager comes to rest.
            if (state == 0) {
                isscrolling = false;
            } else if (state == 1) {
                isscrolling = true;
            }
        }

        private void setCurDot(int positon) {
            // Ignores positions outside the banner list and a repeat of the current page. In every
            // other case, the single enabled dot moves to the new selection.
            if (positon < 0 || positon > list_bannner.size() - 1
                    || currentIndex == positon) {
                return;
            }
            points[positon].setEnabled(true);
            points[currentIndex].setEnabled(false);
            currentIndex = positon;

        }

        /**
         * Builds one indicator dot per banner page.
         */
        @SuppressLint("NewApi")
        private void initPoint() {
            points = new ImageView[list_bannner.size()];

            ll_vp.setGravity(Gravity.CENTER_VERTICAL);

            // Clears dots from an earlier build before adding new ones, so the row holds exactly
            // one dot per banner.
            ll_vp.removeAllViews();
            for (int i = 0; i < list_bannner.size(); i++) {
                ImageView imageView = new ImageView(XApplication.getInstance());

                imageView.setTag(i);
                imageView.setImageResource(R.drawable.iv_guide_point_sel);
                imageView.setPadding(10, 10, 10, 0);
                ll_vp.addView(imageView);
                points[i] = imageView;
                // Every dot starts disabled. The enabled state marks the current page, which is
                // set to index 0 once the loop ends.
                points[i].setEnabled(false);
                points[i].setTag(i);
            }

            currentIndex = 0;
            points[currentIndex].setEnabled(true);
        }
    }


    private void setBannerView(ViewHeader holder) {

    }

    /**
     * Provides the banner pages, one per entry of list_bannner, reading the list on each call.
     */
    public class BannerAdapter extends PagerAdapter {
        /**
         * Shows a placeholder drawable while an image loads and caches images in memory and on
         * disk.
         */
        private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.btn_gery_sel)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View v = LayoutInflater.from(XApplication.getInstance()).inflate(R.layout.hd_adapter_main_vp, null);
            ImageView iv = (ImageView) v.findViewById(R.id.iv_adapter_main_vp);
            // A tap opens BrowserWebActivity with this banner's link and title. position is the
            // one captured when the page was created.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", list_bannner.get(position).getLink());
                    bundle.putSerializable("title", list_bannner.get(position).getTitle());
                    IntentUtil.start_activity((Activity) context, BrowserWebActivity.class, bundle);
                }
            });
            imageLoader.displayImage(list_bannner.get(position).getImgUrl(), iv, options, animateFirstListener);
            // The page view is added to the container and returned as its key. isViewFromObject
            // compares that key by identity, and destroyItem removes the view.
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


}
