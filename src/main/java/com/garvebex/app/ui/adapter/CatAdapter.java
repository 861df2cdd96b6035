/*
 * Binds a list of CatagerogyBean to cells inflated from adapter_shop. Each icon loads through the
 * imageLoader, options and animateFirstListener fields inherited from BaseRecyclerAdapter, and the
 * name goes into a TextView. useFooter is overridden to return false.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.CatagerogyBean;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

/**
 * Category grid cells: icon and name. The category opened on a tap is chosen by the item click
 * listener.
 */
public class CatAdapter extends BaseRecyclerAdapter<CatagerogyBean> {

    public CatAdapter(Context context, List<CatagerogyBean> list) {
        super(context, list);
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.adapter_shop, parent, false));
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateBasicItemViewHolder only ever creates this ViewHolder
        // type.
        ViewHolder h = (ViewHolder) holder;
        CatagerogyBean cb = getItem(position);
        // The icon address comes from getAndroidicon, and the result is loaded into the cell's
        // ImageView.
        imageLoader.displayImage(cb.getAndroidicon(), h.icon, options, animateFirstListener);
        h.name.setText(cb.getName());
    }

    /**
     * Caches the cell's two views so that binding does no lookups.
     */
    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View view) {
            super(view);
            // The views are looked up once, when the holder is created, rather than on every bind.
            icon = (ImageView) view.findViewById(R.id.iv_adapter_cat);
            name = (TextView) view.findViewById(R.id.tv_adapter_cat);
        }
    }
}
