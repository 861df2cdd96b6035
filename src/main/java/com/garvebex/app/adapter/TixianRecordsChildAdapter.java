/*
 * Supplies rows built from adapter_tixian_records_child_item to the BaseRecyclerAdapter in
 * ui.adapter.base. onCreateBasicItemViewHolder inflates the row and wraps it in a ViewHolder. The
 * ViewHolder's three TextViews are bound by TixianRecordsChildAdapter$ViewHolder$$ViewInjector.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

/**
 * 提现记录的适配器
 */
public class TixianRecordsChildAdapter extends BaseRecyclerAdapter {

    public TixianRecordsChildAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its layout params.
        View v = getLayoutInflater().inflate(R.layout.adapter_tixian_records_child_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder vh, int position) {

    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder{
        @InjectView(R.id.tixian_state)
        TextView tixianState;
        @InjectView(R.id.tixian_jine)
        TextView tixianJine;
        @InjectView(R.id.tixian_time)
        TextView tixianTime;

        /**
         * ButterKnife.inject fills the three fields through the generated injector.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this,view);
        }
    }
}
