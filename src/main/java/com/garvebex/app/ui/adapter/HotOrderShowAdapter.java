/*
 * Shows a list of HotOrderShow records as rows with a picture, title, vote count and comment
 * count, and opens OrderShowDetailActivity for the tapped record. Rows come through the
 * BaseRecyclerAdapter hooks. onCreateBasicItemViewHolder inflates hot_order_show_item and builds a
 * MyViewHolder, which also sizes the picture to the screen. onBindBasicItemView hands the holder
 * to setViewData, which fills it from the item at that position.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.detail.HotOrderShow;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HotOrderShowAdapter extends BaseRecyclerAdapter<HotOrderShow> {


    public HotOrderShowAdapter(Context context, List<HotOrderShow> list) {
        super(context, list);
        // Footer and load-more are switched off in the base adapter, so only the rows of the given
        // list are laid out.
        setUserFooter(false);
        setUseLoadMore(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.hot_order_show_item, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every basic item holder is built by onCreateBasicItemViewHolder
        // above.
        setViewData((MyViewHolder) holder, position);
    }

    private void setViewData(final MyViewHolder holder, int position) {
        final HotOrderShow model = getItem(position);
        imageLoader.displayImage(model.getPic(),holder.img,options,animateFirstListener);
        holder.title.setText(model.getTitle());
        holder.voteNum.setText(model.getVotesp());
        holder.commentNum.setText(model.getCommentcount());
        // A new listener is set on every bind, so a recycled row drops the old listener and
        // captures the model for its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity or this cast fails; the record id is passed to
                // the detail screen under the key "id".
                IntentUtil.start_activity((Activity) context,OrderShowDetailActivity.class
                        ,new BasicNameValuePair("id",model.getId()));
            }
        });
    }

    class MyViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        RoundedImageView img;
        TextView title, commentNum, voteNum, userName;

        public MyViewHolder(View itemView) {
            super(itemView);
            img= (RoundedImageView) itemView.findViewById(R.id.img);
            // The cast requires the image's parent in the row layout to be a LinearLayout.
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) img.getLayoutParams();
            // The picture spans the screen width less 20 dp, with a height of 0.439 of that width;
            // on a 1080 px screen where dip2px gives 60, the width is 1020 and the height is
            // (int)(447.78) = 447.
            int width=Utility.getScreenWidth(context)-Utility.dip2px(context,20.0F);
            params.height= (int) (width*0.439);
            params.width=width;
            img.setLayoutParams(params);

            title = (TextView) itemView.findViewById(R.id.title);
            commentNum = (TextView) itemView.findViewById(R.id.comment_num);
            voteNum = (TextView) itemView.findViewById(R.id.vote_num);
            userName = (TextView) itemView.findViewById(R.id.user_name);
        }
    }
}
