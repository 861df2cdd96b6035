/*
 * Abstract list adapter for first-level goods types that highlights one row as selected and
 * reports taps to a subclass. onBindViewHolder styles each row by comparing its position with
 * selectIndex. A tap first moves selectIndex and redraws every row through notifyDataSetChanged,
 * then calls selectAction with the tapped model and its position.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.GoodsTypeFirstModel;

import java.util.List;

public abstract class FirstTypeAdapter extends
		RecyclerView.Adapter<FirstTypeAdapter.ViewHolder> {

	private Context context;

	private LayoutInflater mlaLayoutInflater;

	private List<GoodsTypeFirstModel> list;

	public FirstTypeAdapter(Context context, List<GoodsTypeFirstModel> list) {
		this.list = list;
		this.context = context;
		mlaLayoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Starts at 0, so the first row is shown selected until a tap or setSelectIndex changes it;
	 * the value is not checked against the list size.
	 */
	private int selectIndex = 0;

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
		notifyDataSetChanged();
	}

	@Override
	public FirstTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		View itemView = mlaLayoutInflater.inflate(R.layout.type_first_item,
				parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(FirstTypeAdapter.ViewHolder viewHolder,
			final int position) {

		final GoodsTypeFirstModel modelTemp = list.get(position);
		viewHolder.typeFirstName.setText(modelTemp.getName());
		// The selected row is disabled, and Android does not deliver clicks to a disabled view, so
		// tapping the current selection does not call selectAction again. Other rows get the
		// normal text colour and the list_item_sel background.
		if (selectIndex == position) {
			viewHolder.typeFirstName.setEnabled(false);
			viewHolder.typeFirstName.setTextColor(context.getResources()
					.getColor(R.color.text_orage_color));
			viewHolder.typeFirstName.setBackgroundColor(Color
					.parseColor("#fff3f3f3"));
		} else {
			viewHolder.typeFirstName.setEnabled(true);
			viewHolder.typeFirstName.setTextColor(Color.parseColor("#ff333333"));
			viewHolder.typeFirstName.setBackgroundResource(R.drawable.list_item_sel);
		}
		viewHolder.typeFirstName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectIndex(position);
				selectAction(modelTemp, position);
			}
		});
	}

	
	/**
	 * 选择类型
	 * @param modelTemp
	 * @param position
	 */
	public abstract void selectAction(GoodsTypeFirstModel modelTemp,
			final int position);

	@Override
	public int getItemCount() {
		return list.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		public TextView typeFirstName;

		public ViewHolder(View itemView) {
			super(itemView);
			typeFirstName = ((TextView) itemView
					.findViewById(R.id.type_first_name));
		}

	}

}
