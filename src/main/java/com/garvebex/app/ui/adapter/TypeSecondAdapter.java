/*
 * Lists second-level goods types with an icon and a name, and lets the user pick at most one by
 * tapping its select view. The chosen id lives in typeid. cbSelect and checkIco remember the views
 * of the row last shown as chosen, so a tap on another row can clear that row without a full
 * redraw. setData swaps the list and redraws every row while keeping typeid.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.GoodsTypeSecondModel;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class TypeSecondAdapter extends RecyclerView.Adapter<TypeSecondAdapter.ViewHolder> {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * All three placeholder cases use the same drawable. Disk caching is on and memory caching is
	 * off, and RGB_565 uses two bytes per pixel. Resetting the view keeps a recycled row from
	 * showing its old icon while the new one loads.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheOnDisk(true).showImageForEmptyUri(R.drawable.iv_middle_bg)
			.showImageOnLoading(R.drawable.iv_middle_bg) // resource or
															// drawable
			.showImageOnFail(R.drawable.iv_middle_bg) // resource or drawable
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true).cacheInMemory(false).build();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Views of the row currently marked as chosen, or null until a chosen row is bound or tapped.
	 */
	private View cbSelect;
	private View checkIco;

	public TypeSecondAdapter(Context con, List<GoodsTypeSecondModel> list) {
		this.context = con;
		this.list = list;
		mLayoutInflater = LayoutInflater.from(context);
	}

	private List<GoodsTypeSecondModel> list;
	private LayoutInflater mLayoutInflater;
	private Context context;
	/**
	 * Id of the chosen type, or null for none, and getTypeid reads it back. Because it is public,
	 * it can be set before binding to preselect a row.
	 */
	public String typeid;

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup mentFrag, int pos) {
		View view = mLayoutInflater.inflate(R.layout.type_second_item,
				mentFrag, false);
		return new ViewHolder(view);
	}

	public String getTypeid() {
		return typeid;
	}

	public void setData(List<GoodsTypeSecondModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int pos) {
		final GoodsTypeSecondModel model = list.get(pos);
		imageLoader.displayImage(model.getIcon(), holder.ico, options,
				animateFirstListener);
		holder.typeSecondName.setText(model.getName());

		// Because typeid is on the right of equals, a null typeid matches no row, but getId itself
		// must not return null.
		if (model.getId().equals(typeid)) {// 就是选中的
			holder.cbSelect.setSelected(true);
			holder.checkIco.setVisibility(View.VISIBLE);
			cbSelect = holder.cbSelect;
			checkIco = holder.checkIco;
		} else {
			holder.cbSelect.setSelected(false);
			holder.checkIco.setVisibility(View.GONE);
		}
		holder.cbSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// For example, with typeid "3" and rows A (id 3) and B (id 7), tapping B clears
				// A's stored views, sets typeid to "7" and marks B. Tapping B again sets typeid to
				// null and unmarks it.
				if (model.getId().equals(typeid)) {// 就是选中的
					typeid = null;
					holder.cbSelect.setSelected(false);
					holder.checkIco.setVisibility(View.GONE);

				} else {
					if (cbSelect != null && checkIco != null) {
						cbSelect.setSelected(false);
						checkIco.setVisibility(View.GONE);
					}
					typeid = model.getId();
					holder.cbSelect.setSelected(true);
					holder.checkIco.setVisibility(View.VISIBLE);
					cbSelect = holder.cbSelect;
					checkIco = holder.checkIco;
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView ico;
		public TextView typeSecondName;
		public View cbSelect;
		public View checkIco;

		public ViewHolder(View itemView) {
			super(itemView);
			ico = (ImageView) itemView.findViewById(R.id.ico);
			typeSecondName = (TextView) itemView
					.findViewById(R.id.type_second_name);
			cbSelect=itemView.findViewById(R.id.cb_select);
			checkIco=itemView.findViewById(R.id.check_ico);
			

		}

	}

}
