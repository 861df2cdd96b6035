/*
 * Shows activities in a RecyclerView, one row per VoteAndCommentBean. The constructor reads the
 * screen width once. Each new Viewholder sizes its row and banner from that width.
 * onBindViewHolder fills up to four avatars, the banner, the user count, the title and a state
 * badge. It also sets a row click that logs an analytics event and opens one of three detail
 * screens, chosen by activity type. Clicks cast the context to Activity, so the adapter must be
 * built with an Activity.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.VoteAndCommentBean;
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
    private List<VoteAndCommentBean> list;
    private Context context;
    private LayoutInflater mlaLayoutInflater;
    private int width;
    /**
     * One image pipeline is shared by every row. options caches in memory and on disk and shows
     * placeholder drawables while a URI is empty, loading or failed.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.iv_no_img)
            .showImageOnLoading(R.drawable.btn_gery_sel)
            .showImageOnFail(R.drawable.btn_gery_sel)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheInMemory(true)
            .build();

    public ActivitiesAdapter(Context context, List<VoteAndCommentBean> list) {
        this.context = context;
        mlaLayoutInflater = LayoutInflater.from(context);
        // Read once here, so rows keep the width the screen had when the adapter was created.
        width = Utility.getScreenWidth(context);
        this.list = list;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mlaLayoutInflater.inflate(R.layout.activities_item, parent, false);
        Viewholder viewholder = new Viewholder(v);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        final VoteAndCommentBean model = list.get(position);
        // Fills four fixed avatar slots. Slot i shows only when the total is not "0" and the bean
        // has an i-th user. For example, two users leave slots 0 and 1 visible and set slots 2 and
        // 3 to GONE. The GONE branch is needed because holders are recycled and may still show an
        // earlier row's avatars.
        for (int i = 0; i < 4; i++) {
            if (!"0".equals(model.getTotaluser()) && i < model.getUsers().size()) {
                imageLoader.displayImage(model.getUsers().get(i).getAvatar(), holder.head_imgs[i], options, animateFirstListener);
                holder.head_imgs[i].setVisibility(View.VISIBLE);
            } else {
                holder.head_imgs[i].setVisibility(View.GONE);
            }
        }
        imageLoader.displayImage(model.getImage(), holder.activities_img, options, animateFirstListener);
        // The count string is shown as given, with "人" appended.
        holder.user_nums.setText(model.getTotaluser() + "人");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "zhuye_huodong");
                // Activity type "1", "2" or "3" picks the target screen, and the id travels as the
                // "id" extra. Any other type only logs the event.
                if ("1".equals(model.getActtype())) {
                    IntentUtil.start_activity((Activity) context, ActivitiesForCommentActivity.class, new BasicNameValuePair("id", model.getId()));
                } else if ("2".equals(model.getActtype())) {
                    IntentUtil.start_activity((Activity) context, ActivitiesForVoteActivity.class, new BasicNameValuePair("id", model.getId()));
                } else if ("3".equals(model.getActtype())) {
                    IntentUtil.start_activity((Activity) context, ActivitiesForBargain.class, new BasicNameValuePair("id", model.getId()));
                }
            }
        });
        holder.title.setText(model.getTitle());

        // State "-1", "0" and "1" choose the time-out, not-start and normal badge drawables. Any
        // other state hides the badge with INVISIBLE, which keeps its space in the layout.
        if ("-1".equals(model.getState())) {
            holder.endIco.setBackgroundResource(R.drawable.ac_time_out_ico);
            holder.endIco.setVisibility(View.VISIBLE);
        } else if ("0".equals(model.getState())) {
            holder.endIco.setBackgroundResource(R.drawable.ac_not_start_ico);
            holder.endIco.setVisibility(View.VISIBLE);
        } else if ("1".equals(model.getState())) {
            holder.endIco.setBackgroundResource(R.drawable.ac_normal_ico);
            holder.endIco.setVisibility(View.VISIBLE);
        } else {
            holder.endIco.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static inner class, so the constructor can read the adapter's width and context.
     */
    public class Viewholder extends RecyclerView.ViewHolder {

        @InjectViews({R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four})
        RoundedImageView[] head_imgs;
        @InjectView(R.id.img)
        RoundedImageView activities_img;
        @InjectView(R.id.user_nums)
        TextView user_nums;
        @InjectView(R.id.activities_item_ll)
        View ll;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.end_ico)
        View endIco;

        public Viewholder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // This cast holds only while ll is the row's root view, since only the root carries
            // RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
            params.width = width;
            ll.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) activities_img.getLayoutParams();
            // The banner is the screen width minus 20dp, with a height of one third of that. On a
            // 1080px screen at density 3: 1080 - 60 = 1020 wide, 340 high.
            params1.width = width - Utility.dip2px(context, 20);
            params1.height = params1.width / 3;
            activities_img.setLayoutParams(params1);
        }
    }
}
