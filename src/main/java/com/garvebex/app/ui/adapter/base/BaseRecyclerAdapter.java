/*
 * Holds the item list, the shared image-loading options and the footer state for recycler adapters
 * built on HeaderRecyclerViewAdapter. Subclasses supply only the item holders and their binding.
 * This class answers header and footer presence, item count and type, and binds the footer from
 * mState. Callers drive paging with setState, which rebinds the footer row, and with addAllItem or
 * resetData, each of which refreshes the whole list.
 */
package com.garvebex.app.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.garvebex.app.ui.widget.LoadStatus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mData with an optional header (shown once a head view is set) and a load-more
 * footer that shows the loading state. Item and footer taps go to the InterRecyclerOnItemClick.
 */
public abstract class BaseRecyclerAdapter<T> extends HeaderRecyclerViewAdapter {
    protected Context context;
    protected List<T> mData;
    /**
     * Every item view shares these options: one placeholder drawable for an empty URL, loading and
     * failure, with memory and disk caching and exact scaling to the target.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.btn_gery_sel)
            .showImageOnLoading(R.drawable.btn_gery_sel)
            .showImageOnFail(R.drawable.btn_gery_sel)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheInMemory(true).build();
    /**
     * Null until initImageOptions is called with a default drawable.
     */
    protected DisplayImageOptions options2;

    /**
     * Only changes the idle footer text; whether the footer row exists depends on userFooter.
     */
    private boolean useLoadMore = true;
    private boolean userFooter = true;
    private View headView;
    private int footBgColor;
    private boolean hasFootBgColor;
    private LoadStatus mState = LoadStatus.Idle;
    private InterRecyclerOnItemClick mOnItemClickListener;
    private String tEt;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    public T getItem(int position) {
        // An out-of-range position or a null list gives null rather than throwing.
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // Swaps in the given list object itself; null becomes an empty list.
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the shown items with those of list (none for null).
     */
    public void resetData(List<T> list) {
        // When list is mData itself, clearing first would empty both, so the copy is skipped and
        // only the refresh runs.
        if (list != mData) {
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void addAllItem(List<T> list) {
        // A null list adds nothing but still refreshes.
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(InterRecyclerOnItemClick listener) {
        this.mOnItemClickListener = listener;
    }

    public void setUseLoadMore(boolean useLoadMore) {
        this.useLoadMore = useLoadMore;
    }

    public boolean isUseLoadMore() {
        return useLoadMore;
    }

    public void setUserFooter(boolean userFooter) {
        this.userFooter = userFooter;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
    }

    public void setFootBgColor(int color) {
        this.footBgColor = color;
        this.hasFootBgColor = true;
    }

    public LoadStatus getmState() {
        return mState;
    }

    public void setState(LoadStatus state) {
        this.mState = state;
        if (useFooter()) {
            // The footer is the last adapter position. With a header, five items and a footer,
            // getItemCount is 7 and position 6 is rebound; with no footer nothing is rebound.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void initImageOptions(int defaultImage) {
        options2 = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defaultImage)
                .showImageOnLoading(defaultImage)
                .showImageOnFail(defaultImage)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).build();
    }

    public void setTEt(String tEt) {
        this.tEt = tEt;
    }

    @Override
    public boolean useHeader() {
        return headView != null;
    }

    @Override
    public boolean useFooter() {
        return userFooter;
    }

    @Override
    public int getBasicItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getBasicItemType(int position) {
        // All items share type 0, which HeaderRecyclerViewAdapter reports as view type 2.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // A View can have only one parent, so the head view is detached from any earlier parent
        // before it is handed to a new holder.
        if (headView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headView.getParent()).removeView(headView);
        }
        return new RecyclerView.ViewHolder(headView) {
        };
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new ViewFooter(getLayoutInflater().inflate(R.layout.base_list_footer, parent, false));
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof ViewFooter)) {
            return;
        }
        ViewFooter footer = (ViewFooter) holder;
        if (hasFootBgColor) {
            footer.itemView.setBackgroundColor(footBgColor);
        }
        String text;
        boolean loading = false;
        // Only Loading shows the progress view, and empty shows no text. Idle and any other state
        // show the hint text only when load-more is on.
        switch (mState) {
            case Loading:
                loading = true;
                text = "正在加载…";
                break;
            case TheEnd:
                text = "没有更多了";
                break;
            case err:
                text = "加载失败，点击重试";
                break;
            case empty:
                text = "";
                break;
            default:
                text = useLoadMore ? "上拉加载更多" : "";
                break;
        }
        if (footer.progress != null) {
            footer.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (footer.text != null) {
            footer.text.setText(text);
        }
        footer.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps count only in the err state, so the listener hears only taps on the failure
                // text.
                if (mState == LoadStatus.err && mOnItemClickListener != null) {
                    mOnItemClickListener.OnFoooterClick(position);
                }
            }
        });
    }

    @Override
    protected void onBasicItemClick(int position) {
        // Gets the basic position, already reduced by one when a header is shown.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.OnItemClick(position);
        }
    }

    /**
     * The load-more row: a progress view (id refresh) and a state text (id footer_ps).
     */
    public static class ViewFooter extends RecyclerView.ViewHolder {
        View progress;
        TextView text;

        public ViewFooter(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.refresh);
            View textView = itemView.findViewById(R.id.footer_ps);
            // A footer_ps view that is not a TextView leaves text null, and binding then skips the
            // text.
            text = textView instanceof TextView ? (TextView) textView : null;
        }
    }
}
