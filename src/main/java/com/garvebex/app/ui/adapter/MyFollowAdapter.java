/*
 * Lists follow entries in a RecyclerView and lets each row be followed or unfollowed in place.
 * Each row binds follow time, nickname and avatar from a MyFollows item, and the item's hasDelete
 * flag picks the button look: 1 shows the add state, any other value the followed state. Tapping
 * the button calls add at once, or for a followed row asks for confirmation before calling
 * delFollow. Both send a request and, on status 1, flip the flag on the stored item and rebind the
 * whole list. Tapping the avatar opens the user main page, passing the item id as userid.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.MyFollows;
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

public class MyFollowAdapter extends BaseRecyclerAdapter<MyFollows> {
	
	/**
	 * Switches off the base adapter's footer and load-more handling for this list.
	 */
	public MyFollowAdapter(Context context,List<MyFollows> items) {
        super(context,items);
        setUserFooter(false);
        setUseLoadMore(false);
    }

    @Override
    public BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view2 = getLayoutInflater().inflate(R.layout.my_follow_item, parent, false);
        return new ViewHolder(view2);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, final int position) {
    	final MyFollows entity = getItem(position);
        ViewHolder hodler = (ViewHolder)holder;
        
        if(!TextUtils.isEmpty(entity.getFollow_time())){
        	hodler.followDate.setText(entity.getFollow_time());
        }else{
        	hodler.followDate.setText("");
        }
        
        // Any flag value other than 1, including the 0 written after a successful follow, is shown
        // as followed: cross icon and gray label.
        if(entity.getHasDelete() != 1){
        	hodler.addIco.setVisibility(View.GONE);
        	hodler.delIco.setVisibility(View.VISIBLE);
        	hodler.isFollow.setTextColor(Color.GRAY);
        	hodler.isFollow.setText("已关注");
        }else{
        	hodler.delIco.setVisibility(View.GONE);
        	hodler.addIco.setVisibility(View.VISIBLE);
        	hodler.isFollow.setTextColor(0xFFF35D00);
        	hodler.isFollow.setText("加关注");
        }
        
        
        // The listener reads the flag at click time, so it sees changes made after binding; the
        // captured bind position is what add and delFollow use to index getData().
        hodler.addOrDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(entity.getHasDelete() == 1){
					add(entity.getId(),position);
				}else{
					// Unfollowing needs confirmation: only the positive button sends the request,
					// and the negative one just closes the dialog.
					new MaterialDialog.Builder(context)
					.titleColorRes(R.color.text_orage_color)
					.content("确定要取消关注？")
					.positiveColorRes(R.color.text_orage_color)
					.negativeColorRes(R.color.text_orage_color)
					.contentColorRes(R.color.text_orage_color)
                    .positiveText("确定")
                    .negativeText("取消")
                    .title("提醒")
                    .backgroundColorRes(R.color.white)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            delFollow(entity.getId(),position);
                        }
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                        }
                    }).show();
				}
			}
		});
        
        hodler.nickName.setText(entity.getNickname());
        
        hodler.headImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The context is cast to Activity, so the adapter must be built with an Activity
				// context for this click to work.
				IntentUtil.start_activity((Activity) context, UserMainPageActivity.class, new BasicNameValuePair("userid",entity.getId()));
			}
		});
        
        // imageLoader and animateFirstListener are inherited fields; the avatar uses the app-wide
        // avatar display options.
        imageLoader.displayImage(entity.getAvatar(), hodler.headImg, AppConfigs.AVATAR_OPTIONS, animateFirstListener);
    }
    
    /**
     * Sends a follow request for uid; index is the position captured at bind time and is used to
     * find the item in getData() when the reply arrives.
     */
    private void add(String uid,final int index){
		MsgDetailDao.follow(uid, new RestHttpUtils.RestHttpHandler<FastBean>() {

			@Override
			public void onFailed() {
				XApplication.ShowToast(context, "关注失败，请稍后重试");
			}
			@Override
			public void onSuccess(FastBean data) {
				
				if(data.getStatus() == 1){
					// On success the row's flag becomes 0, and a full rebind switches the button.
					// Any other status leaves the row as it was and shows the server's info text.
					// Failures show a message.
					getData().get(index).setHasDelete(0);
					notifyDataSetChanged();	
				}else {
					XApplication.ShowToast(context, data.getInfo());
				}
			}

			@Override
			public void onStart() {
				
			}
		});
	}
    
    /**
     * Mirror of add for unfollowing: on status 1 the item's flag becomes 1, so the next bind shows
     * the add icon and orange label. Other statuses show the server's info text, and a failed
     * request shows a fixed retry message.
     */
    private void delFollow(String uid,final int index){
    	UserCenterDao.delFollow(uid,new RestHttpUtils.RestHttpHandler<FastBean>() {
			
			@Override
			public void onSuccess(FastBean data) {
				if( data.getStatus() == 1){
					getData().get(index).setHasDelete(1);
					notifyDataSetChanged();
				}else {
					XApplication.ShowToast(context, data.getInfo());
				}
			}

			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFailed() {
				XApplication.ShowToast(context, "取消关注失败，请稍后重试");
			}
		});
    }
 
    
    /**
     * Looks up the row's views once by id; onBindBasicItemView then shows one of addIco and delIco
     * and hides the other.
     */
    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder{
    	
    	protected RoundedImageView headImg;
		/**
		 * 昵称
		 */
		protected TextView nickName;
		/**
		 * 关注时间
		 */
		protected TextView followDate;
		/**
		 * 是否关注
		 */
		protected TextView isFollow;
		/**
		 * 加关注
		 */
		protected LinearLayout addOrDelete;
		/**
		 * Shown only while the row's flag is 1, that is, while the account is not followed.
		 */
		protected View addIco;
		//已关注后显示的叉号
		protected View delIco;

        public ViewHolder(View view) {
            super(view);
            headImg=(RoundedImageView)view.findViewById(R.id.head_img);
    		nickName=(TextView)view.findViewById(R.id.nick_name);
    		followDate=(TextView)view.findViewById(R.id.follow_date);
    		addIco =  view.findViewById(R.id.add_ico);
    		delIco =  view.findViewById(R.id.del_ico);
    		isFollow=(TextView)view.findViewById(R.id.is_follow);
    		addOrDelete = (LinearLayout) view.findViewById(R.id.add_or_delete);
        }
    }

}
