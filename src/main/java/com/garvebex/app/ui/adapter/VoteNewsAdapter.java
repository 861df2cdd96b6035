/*
 * Shows like notifications as rows from vote_news_item, each with a picture, the liker's avatar
 * and name, a title, a list-style time and a label chosen by the item's type. onBindBasicItemView
 * fills each row and attaches a tap handler. The handler opens a detail screen picked by the same
 * type and passes linkid as "id".
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.user.VoteNewsModel;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.JoinActivitiesDetailActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class VoteNewsAdapter extends BaseRecyclerAdapter<VoteNewsModel> {
    public VoteNewsAdapter(Context con, List<VoteNewsModel> hl) {
        super(con, hl);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.vote_news_item, parent, false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holdera, int position) {
        MyHolder holder = (MyHolder) holdera;
        final VoteNewsModel model = getItem(position);
        // createtime must parse as an int, or NumberFormatException stops the bind.
        holder.time.setText(TimeUtil.getListTime(Integer.parseInt(model.getCreatetime())));
        // The picture and the avatar use separate shared option sets from AppConfigs, with no load
        // listener.
        imageLoader.displayImage(model.getImage(), holder.pic, AppConfigs.IMG_SMALLOPTIONS);
        imageLoader.displayImage(model.getPhoto(), holder.head, AppConfigs.AVATAR_OPTIONS);
        holder.nickName.setText(model.getUsername());
        holder.title.setText(model.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "1" opens MsgDetailActivity and type "5" opens
                // JoinActivitiesDetailActivity. Any other type, or null, makes the tap do nothing.
                // Calling equals on the literal keeps a null type from throwing, and the context
                // must be an Activity for the cast.
                if("1".equals(model.getType())){
                    IntentUtil.start_activity((Activity)context, MsgDetailActivity.class,
                            new BasicNameValuePair("id",
                                    model.getLinkid()));
                }else if("5".equals(model.getType())){
                    IntentUtil.start_activity((Activity)context, JoinActivitiesDetailActivity.class, new BasicNameValuePair("id",model.getLinkid()));
                }

            }
        });

        // Only type "5" gets the joined-activity label, and every other type, including null and
        // "1", gets the other label. So the label and the tap target agree only for "1" and "5".
        if("5".equals(model.getType())){
            holder.typeName.setText("赞了我参与的活动");
        }else {
            holder.typeName.setText("赞了我的爆料");
        }
    }

    class MyHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView head;
        ImageView pic;
        TextView nickName;
        TextView title;
        TextView time;
        TextView typeName;
        public MyHolder(View view) {
            super(view);
            head=(ImageView) view.findViewById(R.id.head);
            pic=(ImageView) view.findViewById(R.id.pic);
            nickName=(TextView) view.findViewById(R.id.nick_name);
            title=(TextView) view.findViewById(R.id.title);
            time=(TextView) view.findViewById(R.id.time);
            typeName=(TextView) view.findViewById(R.id.type_name);
        }
    }

}
