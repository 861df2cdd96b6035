/*
 * Feeds a RecyclerView with one card per VoteAndCommentBean in the list. onCreateViewHolder
 * inflates the row, and the Viewholder sizes it from the screen width read in the constructor.
 * onBindViewHolder fills the card: a banner image through Universal Image Loader, the title, a
 * state badge, participant avatars through Glide, and a participant count. It also sets a click
 * that opens one of three detail screens depending on the activity type. The list is kept by
 * reference, so it is not copied.
 */
package com.garvebex.app.ui.adapter.home.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.VoteAndCommentBean;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.main.ActivitiesForBargain;
import com.garvebex.app.ui.main.ActivitiesForCommentActivity;
import com.garvebex.app.ui.main.ActivitiesForVoteActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.Viewholder> {

    private LayoutInflater mlaLayoutInflater;
    private Context context;
    /**
     * Screen width in pixels, read once in the constructor and reused when sizing every row.
     */
    private int width;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<VoteAndCommentBean> list;
    /**
     * Banner options: a grey drawable while loading and on failure, a no-image drawable for an
     * empty url, cached in memory and on disk, scaled to exactly fit the view.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.iv_no_img)
            .showImageOnLoading(R.drawable.btn_gery_sel).showImageOnFail(R.drawable.btn_gery_sel)
            .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
            .cacheInMemory(true).build();


    public ActivitiesAdapter(Context context, List<VoteAndCommentBean> list) {
        this.context = context;
        mlaLayoutInflater = LayoutInflater.from(context);
        this.width = Utility.getScreenWidth(context);
        this.list = list;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mlaLayoutInflater.inflate(R.layout.activities_item, parent, false);

        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, int position) {
        final VoteAndCommentBean model = list.get(position);

        imageLoader.displayImage(model.getImage(), holder.activities_img, options, animateFirstListener);

        // The listener is set on every bind, so a recycled row opens the model of its current
        // position. Acttype "1" opens the comment screen, "2" the vote screen and "3" the bargain
        // screen, each given the id. Any other value, null included, only logs the event.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "zhuye_huodong");
                if ("1".equals(model.getActtype())) {
                    IntentUtil.start_activity((Activity) context, ActivitiesForCommentActivity.class, new BasicNameValuePair("id", model.getId()));
                } else if ("2".equals(model.getActtype())) {
                    IntentUtil.start_activity((Activity) context, ActivitiesForVoteActivity.class, new BasicNameValuePair("id", model.getId()));
                } else if ("3".equals(model.getActtype())) {
                    IntentUtil.start_activity((Activity) context, ActivitiesForBargain.class, new BasicNameValuePair("id", model.getId()));
                }
            }
        });


        //设置标题
        holder.title.setText(model.getTitle());

        //设置标志
        if ("-1".equals(model.getState())) {
            //活动已经结束
            holder.endIco.setBackgroundResource(R.drawable.ac_time_out_ico);
            holder.endIco.setVisibility(View.VISIBLE);
        } else if ("0".equals(model.getState())) {
            //活动还没开始
            holder.endIco.setBackgroundResource(R.drawable.ac_not_start_ico);
            holder.endIco.setVisibility(View.VISIBLE);
        } else if ("1".equals(model.getState())) {
            //活动正常
            holder.endIco.setBackgroundResource(R.drawable.ac_normal_ico);
            holder.endIco.setVisibility(View.VISIBLE);
        } else {
            // An unknown or null state hides the badge with INVISIBLE rather than GONE, so it
            // still takes its space in the layout.
            holder.endIco.setVisibility(View.INVISIBLE);
        }


        //设置头像
        LinearLayout ll = holder.linearLayout;
        // The last child of the avatar row is left untouched; only the first childCount - 1
        // children, cast to ImageView, receive avatars. For example, 6 children give 5 slots.
        int size = ll.getChildCount() - 1;
        List<VoteAndCommentBean.UsersBean> users = model.getUsers();
        boolean empty = RxDataTool.isEmpty(users);
        // When RxDataTool reports the users list empty, the whole avatar row is hidden and no slot
        // is touched.
        ll.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            for (int i = 0; i < size; i++) {
                ImageView iv = (ImageView) ll.getChildAt(i);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // With fewer users than slots, users.get(i) throws, and the catch hides that slot.
                // For example, 2 users and 5 slots show slots 0 and 1 and hide 2 to 4. Each bind
                // resets every slot's visibility, so recycled rows keep no stale avatars.
                try {
                    String avatar = users.get(i).getAvatar();
                    Object url = avatar;
                    // A blank avatar falls back to a drawable resource id, which Glide loads like
                    // a url; that is why url is typed Object.
                    if (RxDataTool.isNullString(avatar)) {
                        url = R.drawable.iv_no_avantar;
                    }
                    load(url, iv);

                    iv.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    iv.setVisibility(View.GONE);
                }
            }
        }

        //设置参与人数
        String rs = String.format("<font color=\"#f2463a\">%1$s人</font>正在参与", model.getTotaluser());
        holder.user_nums.setText(Html.fromHtml(rs));
    }

    /**
     * Loads one avatar into iv as a circle-cropped bitmap resized to 20dp square. The request runs
     * at high priority, skips the memory cache, uses the disk cache, and shows the default avatar
     * on error. The application context ties the request to the application's lifecycle rather
     * than the activity's.
     */
    private void load(Object url, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .centerCrop()
                .error(R.drawable.iv_no_avantar)
                .override(DensityUtil.dip2px(20), DensityUtil.dip2px(20))
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);                //自动选择合适的缓存策略

        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(iv);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner, non-static class so its constructor can read the adapter's width and context.
     */
    public class Viewholder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img)
        RoundedImageView activities_img;
        @InjectView(R.id.user_nums)
        TextView user_nums;
        @InjectView(R.id.activities_item_ll)
        View ll;
        @InjectView(R.id.layout_img)
        LinearLayout linearLayout;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.end_ico)
        View endIco;

        /**
         * ButterKnife.inject must run before the sizing below, because ll and activities_img stay
         * null until it does. The casts require ll's params to come from the RecyclerView and the
         * image to sit in a RelativeLayout. The card takes the full width, and the image takes the
         * width minus 20dp with a third of that as its height. For example, 1080 px at density 3
         * gives 1020 by 340.
         */
        public Viewholder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

//            设置活动item的宽高比为小于3:1
            RecyclerView.LayoutParams params_ll = (RecyclerView.LayoutParams) ll.getLayoutParams();
            params_ll.width = width;
            ll.setLayoutParams(params_ll);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activities_img.getLayoutParams();
            params.width = width - Utility.dip2px(context, 20);
            params.height = params.width / 3;
            activities_img.setLayoutParams(params);
        }

    }
}
