/*
 * Shows CatagerogyBean categories in a RecyclerView through BaseRecyclerAdapter's header scheme,
 * with useFooter answering false. Each row is an adapter_shop layout whose icon and name views
 * ButterKnife binds in the ViewHolder. onBindBasicItemView passes the row to setDataView.
 * setDataView sets the name and asks the inherited imageLoader to load the category's android icon
 * with the options built in the constructor.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.CatagerogyBean;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ShopAdapter extends BaseRecyclerAdapter<CatagerogyBean> {

    public ShopAdapter(Context context, List<CatagerogyBean> list) {
        super(context, list);

        // Icons are cached on disk but not in memory and decoded as RGB_565 at the exact view
        // size. The view is reset before each load, so a recycled row does not keep the previous
        // category's icon while the new one loads.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .cacheInMemory(false)
                .build();
    }


    @Override
    public boolean useFooter() {
        return  false;
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding the row to it here.
        View v = getLayoutInflater().inflate(R.layout.adapter_shop, parent, false);

        return new ViewHolder(v);
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {


        @InjectView(R.id.iv_adapter_cat)
        ImageView _ic;
        @InjectView(R.id.tv_adapter_cat)
        TextView _tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        setDataView((ViewHolder) holder, position);
    }

    LinearLayout.LayoutParams layoutParams;
    private void setDataView(ViewHolder holder, int position) {
        CatagerogyBean cb = getItem(position);
        imageLoader.displayImage(cb.getAndroidicon(), holder._ic, options, new AnimateFirstDisplayListener());
        holder._tv.setText(cb.getName());
    }


}
