/*
 * Shows shop category icons with single selection. The chosen entry's id and name are kept in
 * shopid and shopname, which callers read through getShopid and getShopname. The adapter also
 * keeps the selected row's views in its own cbSelect and checkIco fields, so a tap on another row
 * can unmark them directly without a full refresh. Tapping the selected row again clears the id
 * and name to null.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.CatagerogyBean;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ShopSecondAdapter extends RecyclerView.Adapter<ShopSecondAdapter.ViewHolder> {
    private Context context;
    private List<CatagerogyBean> list;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Images are cached on disk but not in memory, scaled EXACTLY to the view and decoded as
     * RGB_565, which uses two bytes per pixel instead of four. resetViewBeforeLoading clears the
     * old bitmap, so a recycled row does not briefly show the previous icon.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
            .resetViewBeforeLoading(true).cacheInMemory(false).build();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private String shopid;
    private String shopname;
    /**
     * These hold the views of the row last bound or tapped as selected. They start null, and both
     * bind and tap set them.
     */
    private View cbSelect;
    private View checkIco;
    private LayoutInflater mLayoutInflater;

    public ShopSecondAdapter(Context con, List<CatagerogyBean> li) {
        this.context = con;
        this.list = li;
        mLayoutInflater = LayoutInflater.from(con);
    }

    /**
     * Replaces the list without copying it and leaves shopid as it was, so a row with the same id
     * in the new data still shows as selected.
     */
    public void setData(List<CatagerogyBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.shop_second_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CatagerogyBean model = list.get(position);
        imageLoader.displayImage(model.getAndroidicon(), holder.shopIco, options, animateFirstListener);
        // Bind restores the selected look from shopid by comparing ids with equals. It also points
        // the adapter-level view fields at this holder, so a later tap on another row can unmark
        // it.
        if (model.getId().equals(shopid)) {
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
            public void onClick(View v) {
                // A tap on the selected row unselects it and clears both id and name. A tap on any
                // other row first unmarks the remembered views if both are set. It then stores
                // this row's id and name, marks the row and remembers its views.
                if (model.getId().equals(shopid)) {
                    shopid = null;
                    shopname = null;
                    holder.cbSelect.setSelected(false);
                    holder.checkIco.setVisibility(View.GONE);
                } else {
                    if (cbSelect != null && checkIco != null) {
                        cbSelect.setSelected(false);
                        checkIco.setVisibility(View.GONE);
                    }
                    shopid = model.getId();
                    shopname = model.getName();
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
        // The list given to the constructor or to setData must not be null, because the count is
        // read straight from it.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView shopIco;
        public View cbSelect, checkIco;

        public ViewHolder(View view) {
            super(view);
            shopIco = ((ImageView) view.findViewById(R.id.shop_ico));
            cbSelect = view.findViewById(R.id.cb_select);
            checkIco = view.findViewById(R.id.check_ico);
        }
    }

}
