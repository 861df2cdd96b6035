/*
 * Shows recommended apps, each with a logo loaded through Universal Image Loader, a name, a
 * description and a download button. The button opens the app's URL in whatever app handles VIEW
 * intents. The list reference is held as given, and setList swaps it.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.AppsModel;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class AppslistAdapter extends RecyclerView.Adapter<AppslistAdapter.Viewholder> {
	private Context context;
	private LayoutInflater mlaLayoutInflater;
	private List<AppsModel> list;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private ImageLoader imageLoader =ImageLoader.getInstance();
	/**
	 * Empty URIs show iv_no_img, loading and failure both show btn_gery_sel, and images are cached
	 * in memory and on disk.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.iv_no_img)
			.showImageOnLoading(R.drawable.btn_gery_sel)
			.showImageOnFail(R.drawable.btn_gery_sel)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.cacheInMemory(true).build();

	public AppslistAdapter(Context context,List<AppsModel> list) {
		this.context=context;
		mlaLayoutInflater = LayoutInflater.from(context);
		this.list=list;
	}

	@Override
	public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mlaLayoutInflater.inflate(R.layout.apps_recommend_list,parent,false);
		Viewholder viewholder = new Viewholder(view);
		return viewholder;
	}

	@Override
	public void onBindViewHolder(Viewholder holder,int position) {
		// list must be non-null, and position lies within it because getItemCount reads the same
		// list.
		final AppsModel item=list.get(position);
		imageLoader.displayImage(item.getApplogo(), holder.icon, options,animateFirstListener);
		holder.tv_name.setText(item.getAppname());
		holder.tv_desc.setText(item.getAppdesc());
		holder.download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception from parsing the URL or starting the activity, such as no app to
				// handle it, shows a short toast instead of crashing.
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(Uri.parse(item.getAppurl()));
					context.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(context, "打开浏览器失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}


	@Override
	public int getItemCount() {
		return list.size();
	}


	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	public static class Viewholder extends RecyclerView.ViewHolder {
		@InjectView(R.id.app_icon)
		ImageView icon;
		@InjectView(R.id.app_name)
		TextView tv_name;
		@InjectView(R.id.app_desc)
		TextView tv_desc;
		@InjectView(R.id.download_btn)
		View download;



		public Viewholder(View view) {
			super(view);
			ButterKnife.inject(this,view);
		}
	}

	/**
	 * Only replaces the reference; the caller must call notifyDataSetChanged for the new list to
	 * be shown.
	 */
	public void setList(List<AppsModel> listDatas) {
		this.list = listDatas;
	}

}
