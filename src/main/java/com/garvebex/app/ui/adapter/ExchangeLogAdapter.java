/*
 * Adapter that shows exchange records in a list built on BaseRecyclerAdapter.
 * onCreateBasicItemViewHolder inflates a row, and ButterKnife fills the row's holder fields.
 * onBindBasicItemView then passes the position through setDataView to bindView, which writes the
 * date, title and a cost label from the record at that index in mData.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.user.ExchangeRecodeModel;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

/**
 * 兑换纪录
 * 
 */
public class ExchangeLogAdapter extends BaseRecyclerAdapter<ExchangeRecodeModel> {

	
	public ExchangeLogAdapter(Context context, List<ExchangeRecodeModel> data) {
		super(context, data);
	}

	private void setDataView(ViewHolder holder, final int position) {
		bindView(holder, mData.get(position));

	}
	
	
	class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

		@InjectView(R.id.time)
		TextView time;
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.copper)
		TextView copper;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}

	}
	private void bindView(ViewHolder holder, ExchangeRecodeModel item) {
		holder.time.setText(item.getCreatedate());
		try {
			// Copper takes priority over contribution: copper "5" gives "-5铜币", and copper "0"
			// with contribution "20" gives "-20贡献值". When both are zero the label is cleared. A
			// value that is not an integer string makes Integer.valueOf throw, and the catch then
			// leaves the label as it was; the title below is still set.
			if (Integer.valueOf(item.getCopper())>0) {
				holder.copper.setText("-" + item.getCopper() +"铜币");
			}else if (Integer.valueOf(item.getContribution()) >0 ){
				holder.copper.setText("-" + item.getContribution() +"贡献值");
			}else {
				holder.copper.setText("");
			}
		} catch (Exception e) { }
		
		
		holder.title.setText(item.getTitle());
	}
	
	@Override
	public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = getLayoutInflater().inflate(R.layout.adapter_exchange_record,
				parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
		setDataView((ViewHolder) holder, position);
	}

}
