/*
 * Shows a user's activity timeline in a RecyclerView, with a header holding profile details and a
 * banner of items. The type string of each FootPrintEventModel picks one of three row layouts in
 * getItemViewType: "0" and "1" sign, "3" and "4" goods, "2" and "5" order.
 * onCreateBasicItemViewHolder inflates the matching holder, and onBindBasicItemView fills it and
 * picks the click target from the same type. The header holder reads info and list_bannner when it
 * is constructed, so both must be set before it is created. A BannerTurner gets the header's
 * Handler, and each message moves the pager on one page unless a drag is in progress.
 */
package com.garvebex.app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.user.FootPrintEventModel;
import com.garvebex.app.service.bean.user.FootprintBannerModel;
import com.garvebex.app.service.bean.user.FootprintInfoModel;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.user.MyFootprintFragment;
import com.garvebex.app.ui.view.LoopViewPager;
import com.garvebex.app.ui.view.BannerTurner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyFootprintAdapter extends BaseRecyclerAdapter<FootPrintEventModel> {

    private Fragment fragment;
    /**
     * The fragment's activity becomes the adapter context; the fragment itself is kept for the
     * banner touch listener that toggles its pull-to-refresh.
     */
    public MyFootprintAdapter(Fragment fragment, List<FootPrintEventModel> items) {
        super(fragment.getActivity(), items);
        this.fragment = fragment;
    }

    private FootprintInfoModel info;
    private List<FootprintBannerModel> list_bannner;

    /**
     * getItemViewType returns these values plus 2, matching the offset of 2 that
     * HeaderRecyclerViewAdapter applies to basic item types; onCreateBasicItemViewHolder compares
     * against the unshifted values.
     */
    private final int TYPE_SIGN = 123;
    private final int TYPE_GOODS = 124;
    private final int TYPE_ORDER = 125;
    public List<FootprintBannerModel> getList_bannner() {
        return list_bannner;
    }

    /**
     * Also feeds BannerAdapter, which reads this list on every getCount and page creation.
     */
    public void setList_bannner(List<FootprintBannerModel> list_bannner) {
        this.list_bannner = list_bannner;
    }

    /**
     * Read only in the ViewHeader constructor, so a later call does not update a header that
     * already exists.
     */
    public void setInfo(FootprintInfoModel info) {
        this.info = info;
    }

    @Override
    public BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than goods or order, including the sign type, gets the sign layout.
        if(viewType == TYPE_GOODS) {
            View view2 = getLayoutInflater().inflate(R.layout.footprint_type_goods, parent, false);
            return new ViewHolderGoods(view2);
        }else if(viewType == TYPE_ORDER){
            View view3 = getLayoutInflater().inflate(R.layout.footprint_type_order, parent, false);
            return new ViewHolderOrder(view3);
        }else{
            View view1 = getLayoutInflater().inflate(R.layout.footprint_type_sign, parent, false);
            return new ViewHolderSign(view1);
        }
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        final FootPrintEventModel model = getItem(position);
        // Every basic row holder is a ViewHolderSign or a subclass of it, so the label and time
        // can be set here. The switch then casts down to the subclass that getItemViewType chose
        // for the same type string.
        ViewHolderSign hodler = (ViewHolderSign)holder;


        // INVISIBLE keeps the time view's space in the layout, unlike GONE; the text below is
        // still set in both cases.
        if(model.isHideTime()){
            hodler.time.setVisibility(View.INVISIBLE);
        }else{
            hodler.time.setVisibility(View.VISIBLE);
        }
        hodler.time.setText(model.getCreatetime());
        // Types 0 and 1 set only the event label. Types 2 and 5 also fill the order holder's
        // picture and title, and types 3 and 4 the goods holder's picture, title, price and site
        // name; options is an inherited field.
        switch (model.getType()){
            case "0":
                hodler.eventName.setText("开始使用没得比");
                break;
            case "1":
                hodler.eventName.setText("签到");
                break;
            case "2":
                hodler.eventName.setText("发布的原创");
                imageLoader.displayImage(model.getImage(), ((ViewHolderOrder) hodler).pic, options);
                ((ViewHolderOrder) hodler).title.setText(model.getTitle());
                break;
            case "3":
                hodler.eventName.setText("发布的爆料");
                imageLoader.displayImage(model.getImage(), ((ViewHolderGoods) hodler).pic, options);
                ((ViewHolderGoods) hodler).title.setText(model.getTitle());
                ((ViewHolderGoods) hodler).price.setText(model.getPrice());
                ((ViewHolderGoods) hodler).siteName.setText(model.getSite_name());
                break;
            case "4":
                hodler.eventName.setText("看了");
                imageLoader.displayImage(model.getImage(), ((ViewHolderGoods) hodler).pic, options);
                ((ViewHolderGoods) hodler).title.setText(model.getTitle());
                ((ViewHolderGoods) hodler).price.setText(model.getPrice());
                ((ViewHolderGoods) hodler).siteName.setText(model.getSite_name());
                break;
            case "5":
                hodler.eventName.setText("看了");
                imageLoader.displayImage(model.getImage(), ((ViewHolderOrder) hodler).pic, options);
                ((ViewHolderOrder) hodler).title.setText(model.getTitle());
                break;
        }

        // Types 2 and 5 open the order-show detail and types 3 and 4 the article detail, both
        // passing the event id as id; types 0, 1 and any other type do nothing on click.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (model.getType()){
                    case "2":
                    case "5":
                        //订单
                        IntentUtil.start_activity((Activity) context, OrderShowDetailActivity.class, new BasicNameValuePair("id", model.getId()));
                        break;
                    case "3":
                    case "4":
                        //文章
                        IntentUtil.start_activity((Activity) context, MsgDetailActivity.class, new BasicNameValuePair("id", model.getId()));
                        break;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and the slot after the last item is the footer when each is in
        // use; they get the reserved values Integer.MIN_VALUE and Integer.MIN_VALUE + 1.
        if(position == 0 && this.useHeader()) {
            return Integer.MIN_VALUE;
        } else if(position == this.getBasicItemCount() + (this.useHeader()?1:0) && this.useFooter()) {
            return Integer.MIN_VALUE + 1;
        } else {
            if(this.getBasicItemType(position) >= 2147483645) {
                new IllegalStateException("HeaderRecyclerViewAdapter offsets your BasicItemType by 2.");
            }
        }

        // view types are offset by 2 for the base adapter
        FootPrintEventModel model = getItem(position - 1);
        // The item read is one before position, allowing for the header slot. Example: with a
        // header, position 3 reads item 2, and if its type is "4" this returns 126 (124 + 2). A
        // null item or an unlisted type falls back to the base type plus 2.
        if(model != null){
            if("3".equals(model.getType()) || "4".equals(model.getType())){
                return TYPE_GOODS + 2;
            }else if("1".equals(model.getType()) || "0".equals(model.getType())){
                return TYPE_SIGN + 2;
            } else if("2".equals(model.getType()) || "5".equals(model.getType())){
                return TYPE_ORDER + 2;
            }
        }
        return this.getBasicItemType(position) + 2;
    }
    
    
    /**
     * Base row holder with the event label and time; the order and goods holders extend it.
     */
    class ViewHolderSign extends BasicItemViewHolder{
        TextView eventName,time;

        public ViewHolderSign(View view) {
            super(view);
            eventName=(TextView)view.findViewById(R.id.event_name);
            time=(TextView)view.findViewById(R.id.time);
        }
    }
    /**
     * Adds a picture and a title, used for type 2 and type 5 rows.
     */
    class ViewHolderOrder extends ViewHolderSign{
        TextView title;
        ImageView pic;
        public ViewHolderOrder(View view) {
            super(view);
            pic=(ImageView)view.findViewById(R.id.pic);
            title=(TextView)view.findViewById(R.id.title);
        }
    }
    /**
     * Adds a picture, title, price and site name, used for type 3 and type 4 rows.
     */
    class ViewHolderGoods extends ViewHolderSign{
        TextView title;
        ImageView pic;
        TextView price,siteName;
        public ViewHolderGoods(View view) {
            super(view);
            pic=(ImageView)view.findViewById(R.id.pic);
            title=(TextView)view.findViewById(R.id.title);
            price=(TextView)view.findViewById(R.id.price);
            siteName=(TextView)view.findViewById(R.id.site_name);
        }
    }

    //////////////////////////////////头视图
    class ViewHeader extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener{
        /**
         * These fields are filled by MyFootprintAdapter$ViewHeader$$ViewInjector when the
         * constructor calls ButterKnife.inject, so they must not be private and must keep these
         * ids.
         */
        @InjectView(R.id.common_vp)
        LoopViewPager activie_vp;
        @InjectView(R.id.ll_vp)
        LinearLayout ll_vp;
        @InjectView(R.id.ll_banner)
        LinearLayout ll_banner;
        @InjectView(R.id.head)
        ImageView head;
        @InjectView(R.id.user_name)
        TextView name;
        @InjectView(R.id.footprint_ps)
        TextView ps;
        /**
         * True while the pager is being dragged, as set in onPageScrollStateChanged; it holds back
         * the Handler's advance and is reported to BannerTurner through isDragging.
         */
        private boolean isscrolling;
        /**
         * Index of the single enabled dot in points; initPoint resets it to 0.
         */
        private int currentIndex;
        private int vp_height;
        private BannerAdapter adapter = new BannerAdapter();
        /**
         * Each message moves the pager to the next item. If setCurrentItem throws, it retries with
         * item 0 and ignores a second failure.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(!isscrolling){
                    int currentItem = activie_vp.getCurrentItem();
                    try {
                        activie_vp.setCurrentItem(currentItem+1);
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

        private ImageView[] points;
        public ViewHeader(View view) {
            super(view);
            ButterKnife.inject(this,view);
            // Scales 234 by screen width / 640, with the ratio rounded to two decimals. Example:
            // 1080 px gives 168.75, rounded to 169, so 1.69, and a height of (int) 395.46 = 395.
            double scalew = Math.round(Utility.getScreenWidth(context)*100d/640d)/100d;
            vp_height = (int)(234*scalew);
            activie_vp.setOnPageChangeListener(this);
            // Profile views are filled only if setInfo ran before this holder was built; a blank
            // count is shown as 0.
            if(info !=  null) {
                imageLoader.displayImage(info.getPhoto(), head, AppConfigs.AVATAR_OPTIONS);
                name.setText(info.getUsername());
                ps.setText(new StringBuilder().append("使用没得比").append(info.getRegDay()).append("天，累计足迹")
                        .append(TextUtils.isEmpty(info.getCount())?"0":info.getCount()).append("条").toString());
            }
            // Banner views are made visible only when there is at least one item; with none they
            // stay as inflated. list_bannner must not be null here.
            if (list_bannner.size()>0){
                ll_vp.setVisibility(View.VISIBLE);
                ll_banner.setVisibility(View.VISIBLE);
                activie_vp.setVisibility(View.VISIBLE);
                // An offscreen limit equal to the item count keeps all banner pages attached once
                // they are created.
                activie_vp.setOffscreenPageLimit(list_bannner.size());
                activie_vp.setAdapter(adapter);
                // The turner is bound to the header view's attach state and gets the Handler and
                // the value 5000; isDragging lets it see a drag in progress.
                itemView.addOnAttachStateChangeListener(new BannerTurner(handler, 5000) {
                    @Override
                    protected boolean isDragging() {
                        return isscrolling;
                    }
                });

                // Pull-to-refresh is off while the banner is touched and back on at ACTION_UP or
                // ACTION_CANCEL, so a horizontal swipe is not taken as a refresh. Returning false leaves the touch
                // to the pager. The fragment must be a MyFootprintFragment.
                activie_vp.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((MyFootprintFragment)fragment).mPullToRefreshLayout.setEnabled(false);
                        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            ((MyFootprintFragment)fragment).mPullToRefreshLayout.setEnabled(true);
                        }
                        return false;
                    }
                });
            }
            // The dots are built only when there is at least one banner, because initPoint enables
            // points[0].
            if(list_bannner.size() > 0){
                initPoint();
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            // 0 and 1 are ViewPager's SCROLL_STATE_IDLE and SCROLL_STATE_DRAGGING; state 2,
            // settling, leaves the flag unchanged.
            if (state == 0) {
                isscrolling = false;
            } else if (state == 1) {
                isscrolling = true;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            setCurDot(position);
        }

        /**
         * Ignores positions outside the dot array and the dot that is already current; otherwise
         * it enables the new dot and disables the old one, so one dot stays enabled. Example: with
         * 3 banners and dot 0 on, selecting 2 enables points[2], disables points[0] and sets
         * currentIndex to 2.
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
        /**
         * 初始化点点
         */
        @SuppressLint("NewApi")
        private void initPoint() {
            // Rebuilds the dot row: it removes the old children and adds one dot per banner, each
            // tagged with its index and disabled. It then enables the first dot and resets
            // currentIndex to 0.
            points = new ImageView[list_bannner.size()];
            ll_vp.setGravity(Gravity.CENTER_VERTICAL);
            ll_vp.removeAllViews();
            for (int i = 0; i < list_bannner.size(); i++) {
                ImageView imageView = new ImageView(XApplication.getInstance());
                imageView.setTag(i);
                imageView.setImageResource(R.drawable.footpoint_sel);
                imageView.setPadding(10, 10, 10, 0);

                ll_vp.addView(imageView);
                points[i] = imageView;
                points[i].setEnabled(false);
                points[i].setTag(i);
            }
            currentIndex = 0;
            points[currentIndex].setEnabled(true);
        }
    }

    /**
     * A header holder is built on each call and reads info and list_bannner as they are at that
     * moment.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view2 = getLayoutInflater().inflate(R.layout.footprint_head_view, parent, false);
        return new ViewHeader(view2);
    }
    
    

    /**
     * Pages one view per banner item. getCount reads list_bannner directly, so the list must not
     * be null while the pager uses this adapter.
     */
    public class BannerAdapter extends PagerAdapter {
        /**
         * Shows a placeholder drawable while loading and caches images in memory and on disk.
         */
        private DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.btn_gery_sel)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)   //default false , 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();

        @Override
        public int getCount() {
            return list_bannner.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }
        //必须实现的方法
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added to the container.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflates a new page with no parent, fills title, price, shop name and image from the
            // banner at position, adds it to the container and returns it. The click listener
            // reads the list again at click time with the captured position and opens the article
            // detail with that banner's id.
            View view = LayoutInflater.from(XApplication.getInstance()).inflate(
                        R.layout.footprint_banner_item, null);
            ImageView pic = (ImageView) view.findViewById(R.id.pic);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(list_bannner.get(position).getTitle());
            TextView price = (TextView) view.findViewById(R.id.price);
            TextView siteName = (TextView) view.findViewById(R.id.site_name);
            price.setText(list_bannner.get(position).getStrDown());
            siteName.setText(list_bannner.get(position).getShop_name());
            imageLoader.displayImage(list_bannner.get(position).getImage(), pic,
                    options, animateFirstListener);
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    IntentUtil.start_activity((Activity) context,
                            MsgDetailActivity.class,
                            new BasicNameValuePair("id", list_bannner.get(position).getId()));
                }
            });
            return view;
        }

    }
}
