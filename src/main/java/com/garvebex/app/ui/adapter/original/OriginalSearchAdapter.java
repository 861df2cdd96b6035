/*
 * Renders a feed of posts, each with the author's avatar and name, a category label, an optional
 * top or featured tag, a title, shortened content, and either one video or image cover or a nested
 * three-column thumbnail grid. Read state lives in the comma-terminated id string loaded from
 * SharePrefUtility. Opening a post or its single media records the id both there and in memory,
 * then rebinds all rows so the content text turns to the read colour. Taps lead to the post
 * detail, the video player, or the author's page.
 */
package com.garvebex.app.ui.adapter.original;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.garvebex.app.service.bean.original.ModelOriginal;
import com.garvebex.app.service.bean.original.ModelUser;
import com.garvebex.app.service.bean.original.ModelVideo;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.main.originalfaragment.player.PLVPlayerActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OriginalSearchAdapter extends LoadMoreRecyclerViewAdapter<ModelOriginal> {
    /**
     * Content text colours for posts not yet opened and posts already opened, resolved once from
     * resources.
     */
    private int unReadColour;
    private int ReadedColour;
    private Activity mActivity;
    /**
     * Comma-terminated ids, such as "12,34,". Membership is tested with a leading comma added
     * to both sides, so that only whole ids match.
     */
    private String hasReadIds;

    public OriginalSearchAdapter(final Context context, List list, ReloadListener reloadListener) {
        super(context, list, reloadListener);

        mActivity = (Activity) context;
        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);
        // Loaded once here; after that the in-memory copy is kept current by appending in the
        // click handlers rather than by re-reading preferences.
        hasReadIds = SharePrefUtility.getShaidan(mActivity);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.original_item, parent, false);
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.original_item_search_head, parent, false);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int i) {
        ItemHolder holder = (ItemHolder) viewHolder;
        final ModelOriginal model = list.get(i);
        // Top takes priority over featured: a post with both flags set to "1" shows only the top
        // tag.
        if ("1".equals(model.getIs_top())) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setBackgroundResource(R.drawable.tag_top);
        } else if ("1".equals(model.getIsperfect())) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setBackgroundResource(R.drawable.tag_jing);
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        final ModelUser user = model.getUser();
        if (!RxDataTool.isEmpty(user)) {
            holder.nickname.setText(user.getNickname());
            load(user, holder.imageViewList.get(0));
            // getClassify turns the classify code into a label, which is placed into the prefix
            // format.
            holder.from.setText(String.format("来自: %1$s", getClassify(model.getClassify())));
        }

        String title = model.getTitle();
        // The title is hidden when empty but its text is still set, so a reused holder never shows
        // a stale title.
        holder.title.setVisibility(RxDataTool.isEmpty(title) ? View.GONE : View.VISIBLE);
        holder.title.setText(title);

        // Three lines is the default. It is reset on every bind because the single-media branch
        // raises it to four on a reused holder.
        holder.content.setMaxLines(3);
        // getContent must be non-null; newlines and &nbsp; entities are stripped before display.
        holder.content.setText(model.getContent().replace("\n", "").
                replaceAll("&nbsp;", "").trim());
        // Example: with hasReadIds "12,34," the test string is ",12,34,". Id 34 finds ",34," and
        // gets the read colour, while id 3 looks for ",3," and does not.
        holder.content.setTextColor(("," + hasReadIds).contains(
                "," + model.getId() + ",") ? ReadedColour : unReadColour);


        List<ModelVideo> videos = model.getVideo();
        ImageView imageView = holder.imageViewList.get(1);

        // Both media areas start hidden on each bind because holders are reused. At most one
        // branch below shows one of them, and neither is shown when videos is empty.
        holder.layout.setVisibility(View.GONE);
        holder.frameLayout.setVisibility(View.GONE);
        if (!RxDataTool.isEmpty(videos)) {
            // Exactly one media entry uses the framed cover; two or more go to the nested grid.
            if (videos.size() == 1) {
                holder.content.setMaxLines(4);
                holder.frameLayout.setVisibility(View.VISIBLE);
                holder.viewPlay.setVisibility(model.isvideoType() ? View.VISIBLE : View.GONE);
                // 点击播放
                final String videoUrl = videos.get(0).getVideo_url();
                String img = videos.get(0).getVideo_img();
                imageLoader.displayImage(img, imageView, options, animateFirstListener);
                holder.frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharePrefUtility.setShaidan(mActivity, model.getId());
                        // Appending the id plus a comma keeps the string comma-terminated, as the
                        // membership test at bind time requires.
                        hasReadIds += model.getId();
                        hasReadIds += ",";
                        // Rebinding every row is what applies the read colour to the opened post
                        // before the next screen starts.
                        notifyDataSetChanged();
                        IntentUtil.start_activity(mActivity, PLVPlayerActivity.class, new BasicNameValuePair("videoPath", videoUrl));
                    }
                });
                // setOnClickListener makes the frame clickable, so this call must follow it; for a
                // non-video entry the frame then stops taking taps.
                holder.frameLayout.setClickable(model.isvideoType());
            } else {
                //加载多张图
                holder.layout.setVisibility(View.VISIBLE);
                holder.content.setMaxLines(3);
                holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                // A fresh OriginalImgAdapter is built on each bind, with the post's image URLs,
                // its media list and no reload listener; it shows at most three cells.
                holder.recyclerView.setAdapter(new OriginalImgAdapter(context, model.getImages(), videos, null));
            }
        }
        holder.voteNum.setText(model.getLike());
        holder.commentNum.setText(model.getCountNum());
        // createtime must be a decimal integer string that fits in an int; otherwise parseInt
        // throws and the bind fails.
        holder.time.setText(TimeUtil.getListTime(Integer.parseInt(model.getCreatetime())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same read bookkeeping as the media tap, then opens the post detail by id.
                SharePrefUtility.setShaidan(mActivity, model.getId());
                hasReadIds += model.getId();
                hasReadIds += ",";
                notifyDataSetChanged();
                IntentUtil.start_activity(mActivity, OrderShowDetailActivity.class, new BasicNameValuePair("id", model.getId()));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View v) {
        return new ItemHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View v) {
        // The header uses the search head layout, and bindHeader leaves it as inflated.
        return new OriginalSearchAdapter.HeadHolder(v);
    }


    class HeadHolder extends RecyclerView.ViewHolder {
        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.original_tv_nickname)
        TextView nickname;

        @InjectView(R.id.original_tv_from)
        TextView from;

        @InjectViews({R.id.original_img_head, R.id.original_content_img})
        List<ImageView> imageViewList;

        @InjectView(R.id.time)
        TextView time;

        @InjectView(R.id.original_tv_title)
        TextView title;

        @InjectView(R.id.tag)
        View tag;
        @InjectView(R.id.original_tv_content)
        TextView content;


        @InjectView(R.id.original_playing)
        ImageView viewPlay;

        @InjectView(R.id.vote_num)
        TextView voteNum;

        @InjectView(R.id.comment_num)
        TextView commentNum;

        @InjectView(R.id.layout_recycler)
        RelativeLayout layout;

        @InjectView(R.id.recycler_grid)
        RecyclerView recyclerView;

        @InjectView(R.id.layout_frame)
        FrameLayout frameLayout;

        @InjectView(R.id.cover_view)
        View coverView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    private void load(final ModelUser user, ImageView imageView) {

        // Avatar requests are cropped to a circle at 30 dp square, skip the memory cache, and fall
        // back to the no-avatar drawable on error.
        RequestOptions options = new RequestOptions().fitCenter().centerCrop().error(R.drawable.iv_no_avantar)
                .override(DensityUtil.dip2px(30), DensityUtil.dip2px(30))
                .priority(Priority.HIGH).skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        boolean isNull = RxDataTool.isNullString(user.getAvatar());
        // An empty avatar URL loads the placeholder drawable directly instead of a URL. The
        // application context ties the request to the application rather than to this activity.
        Glide.with(context.getApplicationContext())
                .asBitmap().load(isNull ? R.drawable.iv_no_avantar : user.getAvatar())
                .apply(options)
                .into(imageView);

        // The avatar tap is wired here so that it opens the author's page, passing userid for
        // whichever user was last bound to this view.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity(mActivity, UserMainPageActivity.class, new BasicNameValuePair("userid", user.getUserid()));
            }
        });
    }

    /**
     * Maps classify codes 1 to 7, 10 and 15 to fixed labels; any other code, such as 0 or 8, gets
     * the default label.
     */
    private String getClassify(int type) {
        String data;
        switch (type) {
            case 1:
                data = "生活经验";
                break;
            case 2:
                data = "服饰鞋包";
                break;
            case 3:
                data = "美妆护肤";
                break;
            case 4:
                data = "3C数码";
                break;
            case 5:
                data = "美食旅游";
                break;
            case 6:
                data = "测评试用";
                break;
            case 7:
                data = "其他";
                break;
            case 10:
                data = "匿名吐槽";
                break;
            case 15:
                data = "日常话题";
                break;
            default:
                data = "未知";
        }
        return data;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder) {

    }
}
