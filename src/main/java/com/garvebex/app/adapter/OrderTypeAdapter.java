/*
 * Lists order type names as clickable text rows and reports the tapped row's position and name to
 * an OrderTypeSelectListener. The base adapter inflates each row with setItemLayout, wraps it with
 * getItemHolder and calls bindData for each position. No header is supplied, because setHeadLayout
 * and getHeaderHolder both return null.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.listener.OrderTypeSelectListener;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

public class OrderTypeAdapter extends LoadMoreRecyclerViewAdapter<String> {

    private OrderTypeSelectListener orderTypeSelectListener;

    public OrderTypeAdapter(Context context, List data, OrderTypeSelectListener orderTypeSelectListener, ReloadListener reloadListener) {
        super(context, data, reloadListener);
        this.orderTypeSelectListener = orderTypeSelectListener;
        // Load-more is turned off, so the list shows only the strings passed in.
        setLoadmore(false);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.adapter_order_type_item, parent, false);
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, final int position) {
        OrderHolder orderHolder = (OrderHolder) holder;
        // list is the base adapter's data, and position must be a valid index in it.
        final String string = list.get(position);
        orderHolder.orderType.setText(string);
        // A new listener is attached on every bind and captures this binding's position and text,
        // so a recycled row reports its current entry.
        orderHolder.orderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderTypeSelectListener.onOrderTypeSelect(position,string);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View itemview) {
        return new OrderHolder(itemview);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return null;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

     /**
      * ButterKnife.inject fills orderType through OrderTypeAdapter$OrderHolder$$ViewInjector,
      * which throws if the layout lacks tv_order_type.
      */
     class OrderHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_order_type)
        TextView orderType;
        public OrderHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
