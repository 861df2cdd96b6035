/*
 * Base RecyclerView adapter holding a list of T, shared image-loader options and an optional item
 * click listener. Subclasses create view holders that extend BaseViewHolder, which attaches the
 * click listener when it is constructed. setOnItemClickListener must therefore be called before
 * holders are created for clicks to work on them. setData replaces the list reference and redraws
 * everything.
 */
package com.garvebex.app.ui.xbase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).build();
    public final AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();
    public final ImageLoader imgLoader = ImageLoader.getInstance();
    public List<T> list;
    public ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // list must be set before the RecyclerView asks for the count.
        return list.size();
    }

    public void setData(List<T> rList) {
        this.list = rList;
        this.notifyDataSetChanged();
    }

    public List<T> getData() {
        return this.list;
    }

    private void setOnItemClick(int position) {
        itemClickListener.onItem(position);
    }

    protected class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            // The listener is checked once per holder, so holders built while it is null get no
            // click handling.
            if (itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getPosition is read at click time, so the reported index follows the
                        // holder's current position.
                        setOnItemClick(getPosition());
                    }
                });
            }

        }
    }
}
