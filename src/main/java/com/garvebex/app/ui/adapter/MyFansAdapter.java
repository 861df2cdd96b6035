/*
 * Lists a user's followers in a RecyclerView, with load-more and the footer turned off. Each row
 * shows an avatar, nickname and follow time, and the item's direction value decides the follow
 * control. "3" shows the mutual-follow state with a gray label; any other value shows an orange
 * add-follow label. Tapping the control on a non-mutual row calls MsgDetailDao.follow, and on
 * status 1 the item's direction becomes "3" and the list is redrawn. Tapping the avatar opens the
 * follower's main page, with the uid passed as "userid".
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.MyFans;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyFansAdapter extends BaseRecyclerAdapter<MyFans>{
    public MyFansAdapter(Context context, List<MyFans> data) {
        super(context, data);
        setUseLoadMore(false);
        setUserFooter(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup viewGroup, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.my_fans_item,viewGroup,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, final int position) {
        final MyFans model = getItem(position);
        ViewHolder v = (ViewHolder) viewHolder;
        imageLoader.displayImage(model.getAvatar(),
                v.headImg, AppConfigs.AVATAR_OPTIONS, animateFirstListener);
        v.followDate.setText(model.getFans_time());
        v.nickName.setText(model.getNickname());
        // Both branches set both icons and the label text and color, so a recycled row never keeps
        // the other state.
        if("3".equals(model.getDirection())){
            v.addIco.setVisibility(View.GONE);
            v.delIco.setVisibility(View.VISIBLE);
            v.isFollow.setTextColor(Color.GRAY);
            v.isFollow.setText("互相关注");
        }else{
            v.delIco.setVisibility(View.GONE);
            v.addIco.setVisibility(View.VISIBLE);
            v.isFollow.setTextColor(Color.rgb(243,93,0));
            v.isFollow.setText("加关注");
        }
        v.addOrDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"3".equals(model.getDirection())) {
                    // position is captured at bind time, and the success callback updates the item
                    // at that index.
                    add(model.getUid(), position);
                }
            }
        });
        v.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity((Activity)context, UserMainPageActivity.class,new BasicNameValuePair("userid",model.getUid()));
            }
        });
    }
    private void add(String id,final int position){
        MsgDetailDao.follow(id, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(FastBean response) {
                if (response.getStatus() == 1) {
                    // The model is changed first and then notifyDataSetChanged rebinds the rows,
                    // which switches this row to the mutual state. A status other than 1 toasts
                    // the server info instead.
                    getData().get(position).setDirection("3");
                    notifyDataSetChanged();
                } else {
                    XApplication.ShowToast(context, response.getInfo());
                }
            }
            @Override
            public void onFailed() {
            }
        });
    }
    private void delFollow(String id, final int position){
        UserCenterDao.delFollow(id, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean response) {
                if(response.getStatus() == 1){
                    // On status 1 the item's direction becomes "1", so the next bind shows the
                    // add-follow state; other statuses toast the server info.
                    getData().get(position).setDirection("1");
                    notifyDataSetChanged();
                }else{
                    XApplication.ShowToast(context,response.getInfo());
                }
            }
            @Override
            public void onStart() {

            }
            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Views are looked up by id once per holder and reused while the row is recycled.
     */
    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder{
        protected RoundedImageView headImg;
        protected TextView nickName;
        protected TextView followDate;
        protected View addIco;
        protected View delIco;
        protected TextView isFollow;
        protected LinearLayout addOrDelete;
        public ViewHolder(View convertView) {
            super(convertView);
            headImg = (RoundedImageView) convertView.findViewById(R.id.head_img);
            nickName = (TextView) convertView.findViewById(R.id.nick_name);
            followDate = (TextView) convertView.findViewById(R.id.follow_date);
            addIco = convertView.findViewById(R.id.add_ico);
            delIco = convertView.findViewById(R.id.del_ico);
            isFollow = (TextView) convertView.findViewById(R.id.is_follow);
            addOrDelete = (LinearLayout) convertView.findViewById(R.id.add_or_delete);
        }
    }
}
