/*
 * Abstract RecyclerView adapter that lays out an optional header at position 0, then the data
 * rows, then an optional footer showing progress, an end message or a tap-to-retry error.
 * Subclasses supply the row and header layouts, holders and binding. This class maps each adapter
 * position to a view type and to a list index. The shared state field decides the footer text.
 * Every mutator either changes the list or the state and then calls notifyDataSetChanged, so all
 * rows rebind.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.garvebex.app.ui.xbase.LoadingState;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public abstract class LoadMoreRecyclerViewAdapter<T> extends RecyclerView.Adapter {
    /**
     * These view type codes are returned by getItemViewType; onCreateViewHolder builds a header
     * for any code other than item or footer.
     */
    private int viewTypeItem = 0;
    private int viewTypeFooter = 1;
    private int viewTypeHeader = 2;
    /**
     * When true, one footer row follows the data rows.
     */
    private boolean loadMore = true;
    /**
     * When true, a header takes position 0 and data rows shift down by one.
     */
    private boolean useHeader = false;

    public class FooterHolder extends RecyclerView.ViewHolder {
        View progressBar;
        TextView footerPs;

        public FooterHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.refresh);
            footerPs = (TextView) view.findViewById(R.id.footer_ps);
            footerPs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the error state reacts to a tap. Setting loading first makes the footer
                    // rebind with its spinner before reload asks for data again; with 1 to 9 items
                    // in the list, setState turns this into end instead.
                    if (state == LoadingState.error) {
                        setState(LoadingState.loading);
                        reloadListener.reload();
                    }

                }
            });
        }
    }

    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Avatar placeholder for loading, empty URI and failure, cached in memory and on disk.
     */
    public DisplayImageOptions headOption = new DisplayImageOptions.Builder().cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
            .showImageOnFail(R.drawable.iv_no_avantar).showImageForEmptyUri(R.drawable.iv_no_avantar)
            .showImageOnLoading(R.drawable.iv_no_avantar).build();
    /**
     * Grey placeholder for ordinary pictures, used by subclasses through imageLoader.
     */
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.btn_gery_sel)
            .showImageOnLoading(R.drawable.btn_gery_sel).showImageOnFail(R.drawable.btn_gery_sel).cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).build();

    public List<T> list;
    public Context context;
    private ReloadListener reloadListener;
    /**
     * Null until the first setState; bindFooter's last branch treats null like normal.
     */
    public LoadingState state;

    public LoadingState getState() {
        return state;
    }

    public void setLoadmore(boolean load) {
        loadMore = load;
    }

    public boolean getLoadmore() {
        return loadMore;
    }

    public boolean getUseHeader() {
        return useHeader;
    }

    public void setUseHeader(boolean useHeader) {
        this.useHeader = useHeader;
    }

    public abstract View setItemLayout(ViewGroup parent);

    public abstract View setHeadLayout(ViewGroup parent);

    public abstract void bindData(RecyclerView.ViewHolder holder, final int position);

    public abstract void bindHeader(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getItemHolder(View view);

    public abstract RecyclerView.ViewHolder getHeaderHolder(View view);

    public LoadMoreRecyclerViewAdapter(Context context, List list, ReloadListener reloadListener) {
        // The list is kept by reference, so addList and loadedData also change the caller's list.
        this.list = list;
        this.context = context;
        this.reloadListener = reloadListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = setItemLayout(parent);
            return getItemHolder(view);
        } else if (viewType == viewTypeFooter) {
            // The footer layout must contain the refresh and footer_ps ids that FooterHolder looks
            // up.
            View view = LayoutInflater.from(context).inflate(R.layout.x_list_footer, parent, false);
            return new FooterHolder(view);
        } else {
            // This is reached only for the header type, so subclasses that never enable the header
            // may return null here.
            return getHeaderHolder(setHeadLayout(parent));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a header, load-more and 3 items, position 0 is the header, positions 1 to 3 map to
        // indexes 0 to 2, and position 4 is the footer; this must match getItemViewType.
        if (useHeader && position == 0) {
            bindHeader(holder);
        } else if (loadMore && (position == list.size() + (useHeader ? 1 : 0))) {
            bindFooter(holder);
        } else {
            bindData(holder, position - (useHeader ? 1 : 0));
        }
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterHolder footerHolder = (FooterHolder) holder;
        // End shows the last-item message, error shows a tap-to-reload message, loading shows the
        // loading text with the spinner, and any other state shows the loading text without it.
        if (state == LoadingState.end) {
            footerHolder.progressBar.setVisibility(View.GONE);
            footerHolder.footerPs.setText("已经是最后一条了");
            footerHolder.footerPs.setVisibility(View.VISIBLE);
        } else if (state == LoadingState.error) {
            footerHolder.progressBar.setVisibility(View.GONE);
            footerHolder.footerPs.setText("网络断开，点击重新加载");
            footerHolder.footerPs.setVisibility(View.VISIBLE);
        } else if (state == LoadingState.loading) {
            footerHolder.footerPs.setVisibility(View.VISIBLE);
            footerHolder.footerPs.setText("数据加载中······");
            footerHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            footerHolder.footerPs.setVisibility(View.VISIBLE);
            footerHolder.footerPs.setText("数据加载中······");
            footerHolder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (useHeader && position == 0) {
            return viewTypeHeader;
        } else if (loadMore && (position == list.size() + (useHeader ? 1 : 0))) {
            return viewTypeFooter;
        }
        return viewTypeItem;
    }

    @Override
    public int getItemCount() {
        int count = list.size();
        // An empty list gives no rows at all, so neither header nor footer appears until data
        // arrives; 3 items with both flags on give 5 rows.
        if (list.size() == 0) {
            count = 0;
        } else {
            count = loadMore ? count + 1 : count;
            count = useHeader ? count + 1 : count;
        }
        return count;
    }

    public List<T> getData() {
        return list;
    }

    public void setState(LoadingState state) {
        this.state = state;
        if (list != null) {
            // A list of 1 to 9 items is taken as the last page, so any requested state becomes
            // end; 7 items with error gives end, while 0 items or 10 or more keep the request. The
            // check uses the whole list, not the last page.
            if (list.size() < 10 && list.size() > 0) {
                this.state = LoadingState.end;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Applies the state as given, skipping the short-list rule of setState.
     */
    public void setFinalState(LoadingState state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public void addList(List data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference; the state is left as it was.
     */
    public void refresh(List newUserList) {
        list = newUserList;
        notifyDataSetChanged();
    }

    /**
     * Page 1 replaces the list with data, and later pages append to the current list.
     * setState(normal) then becomes end when the total holds 1 to 9 items.
     */
    public void loadedData(int page, List<T> data) {
        if (page == 1) {
            list = data;
        } else {
            list.addAll(data);
        }
        setState(LoadingState.normal);
    }

}
