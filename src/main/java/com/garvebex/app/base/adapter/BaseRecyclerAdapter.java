/*
 * Provides a generic RecyclerView adapter that shows an optional header row, then the data rows,
 * then an optional footer row, each inflated from a layout resource id. getItemCount adds one slot
 * each for header and footer, and getItemViewType maps a position to one of the three type codes.
 * onCreateViewHolder inflates the matching layout and stores that code in the holder;
 * onBindViewHolder routes on it and, for data rows, shifts the position by one when a header is
 * used before calling the subclass's bindBase. setUseHead and setUseFoot trigger no refresh
 * themselves. MyViewHolder gives subclasses helpers that find a child view by id and set its text,
 * image, listener or nested list.
 */
package com.garvebex.app.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.library.flowlayout.SpaceItemDecoration;
import com.garvebex.app.R;
import com.garvebex.app.utils.GlideUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用基类RecyclerView.Adapter，继承自RecyclerView.Adapter
 * 子类实现bindBase(MyViewHolder holder, int position, T item)，其中可以使用MyViewHolder自带方法初始化控件
 *
 * @param <T> 数据类型
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BaseRecyclerAdapter";
    /**
     * View-type codes returned by getItemViewType and kept in each MyViewHolder; binding switches
     * on the stored code rather than recomputing it from the position.
     */
    public static final int ITEM_TYPE_HEAD = 1010;//头
    public static final int ITEM_TYPE_BASE = 1011;//item
    public static final int ITEM_TYPE_FOOT = 1012;//脚
    /**
     * Backing list; the constructor keeps the caller's reference, and addData writes straight into
     * it, so addData needs a non-null list, which setData always leaves in place.
     */
    private List<T> data;
    private Context context;
    private int baseItemLayoutRes;
    /**
     * Layout resource ids for the header and footer, read only when the matching use flag is on.
     */
    private int headView;
    private int footView;

    public List<T> getData() {
        return data;
    }

    /**
     * 添加单条数据
     */
    public void addData(T data) {
        // Redraws the whole list rather than notifying just the inserted range.
        this.data.add(data);
        this.notifyDataSetChanged();
    }
    /**
     * 添加一集合数据
     */
    public void addData(List<T> data) {
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }
    /**
     * 设置数据集合
     */
    public void setData(List<T> data) {
        // A null argument leaves an empty list. Otherwise the first non-null list is adopted as
        // is, and later lists are copied into it, so once the adapter has a list it keeps that
        // same instance.
        if (data == null) {
            if (this.data == null) {
                this.data = new ArrayList<>();
            } else {
                this.data.clear();
            }
        } else if (this.data == null) {
            this.data = data;
        }else{
            this.data.clear();
            this.data.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 构造方法，传递三个参数
     */
    public BaseRecyclerAdapter(List<T> data, Context context, int baseItemLayoutRes) {
        this.data = data;
        this.context = context;
        this.baseItemLayoutRes = baseItemLayoutRes;
    }

    /**
     * 设置是否有头部
     */
    public void setUseHead(boolean useHead, int headView) {
        // Nothing is notified here, so the header appears or disappears only on the next refresh,
        // for example after setData.
        this.useHead = useHead;
        this.headView = headView;
    }


    private boolean useHead;

    private boolean useFoot;

    /**
     * 设置是否有脚部
     */
    public void setUseFoot(boolean useFoot, int footView) {
        this.footView = footView;
        this.useFoot = useFoot;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //item布局
        if (viewType == ITEM_TYPE_BASE) {
            // The view type goes into the holder so onBindViewHolder can route binding without
            // recomputing it from the position.
            return new MyViewHolder(LayoutInflater.from(context).inflate(baseItemLayoutRes, parent, false), viewType);
        //脚部
        } else if (viewType == ITEM_TYPE_FOOT) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(footView, parent, false), viewType);
        //头部
        } else if (viewType == ITEM_TYPE_HEAD) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(headView, parent, false), viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        switch (myHolder.getType()) {
            case ITEM_TYPE_FOOT:

                bindFoot(myHolder);

                break;
            case ITEM_TYPE_HEAD:

                bindHead(myHolder);

                break;
            case ITEM_TYPE_BASE:

                // Converts the adapter position to a data index: with a header, position 1 becomes
                // index 0. The subclass receives this index, not the adapter position.
                int len = position;
                if (useHead) len -= 1;

                T item = null;
                if (useHead) {
                    item = getData().get(len);
                } else {
                    item = getData().get(len);
                }
                bindBase(myHolder, len, item);
                break;

        }
    }

    private void bindHead(MyViewHolder myHolder) {
    }

    private void bindFoot(MyViewHolder myHolder) {
    }

    /**
     * 子类继承 bindBase
     */
    public abstract void bindBase(MyViewHolder viewHolder, int position, T item);


    @Override
    public int getItemCount() {
        // For example, 3 items with both header and footer give 5, and a null list with both gives
        // 2.
        int c = data == null ? 0 : data.size();
        if (useHead) c++;
        if (useFoot) c++;
        return c;
    }

    /**
     * Universal Image Loader settings used by setImaeScreenWithImage: the same placeholder
     * drawable for an empty URI, while loading and on failure, with memory and disk caching.
     */
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.btn_gery_sel)
            .showImageOnLoading(R.drawable.btn_gery_sel)
            .showImageOnFail(R.drawable.btn_gery_sel)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheInMemory(true).build();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so position 0 is never treated as a data row while a
        // header is used.
        if (useHead && position == 0) {
            return ITEM_TYPE_HEAD;
        }
        // The footer type is returned whenever a data list is set, even an empty one. With a header it
        // sits at position data.size() + 1 (3 items: 0 is the header, 1-3 are items, 4 is the
        // footer); without a header it sits at data.size().
        if (useFoot && data != null) {
            if (useHead) {
                if (position > data.size()) {
                    return ITEM_TYPE_FOOT;
                }
            } else if (position == data.size()) {
                return ITEM_TYPE_FOOT;
            }
        }
        // Every other position is treated as a data row, including all positions when data is
        // null.
        return ITEM_TYPE_BASE;
    }


    /**
     * 自定义的ViewHolder,内置了一系列公共的方法
     * 一般使用思路为：在bindBase内使用该对象的内置方法初始化控件
     *
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The code chosen in onCreateViewHolder and read back by onBindViewHolder.
         */
        private int type;

        public MyViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setText(String s, int id) {
            // A null string skips the update and leaves whatever text the view already shows.
            if (s == null) return;
            ((TextView) itemView.findViewById(id)).setText(s);
        }

        public void setClick(int id, View.OnClickListener onClickListener) {
            itemView.findViewById(id).setOnClickListener(onClickListener);
        }

        public void setVisible(int id, int visible) {
            itemView.findViewById(id).setVisibility(visible);
        }

        public void setRoundCornerImg(int id, Context context, String img) {
            GlideUtils.loadRadioImage(context, (ImageView) itemView.findViewById(id), img);
        }

        public void setImg(int id, String img) {
            // A null or empty URL skips loading and leaves the view's current image.
            if (img == null || img.equals("")) return;
            ImageView v = (ImageView) itemView.findViewById(id);
            GlideUtils.loadCommenImage(context, v, img);


        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
         * example one with no leading '#'.
         */
        public void setTextColor(int id, String color) {
            ((TextView) itemView.findViewById(id)).setTextColor(Color.parseColor(color));

        }

        /**
         * Caps the view at screenWidth wide and five times that tall; for example, 1080 gives 1080
         * by 5400 px. Any exception, such as a failed cast, is printed and swallowed.
         */
        public void setVideoScreenWithImage(int id, String img, int screenWidth) {
            try {
                ImageView imageView = (ImageView) itemView.findViewById(id);
                imageView.setMaxHeight(screenWidth * 5);
                imageView.setMaxWidth(screenWidth);
                Glide.with(context).asBitmap()
                        .load(img)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same size caps as setVideoScreenWithImage, but the image is loaded through GlideUtils.
         */
        public void setScreenWithImage(int id, String img, int screenWidth) {
            try {
                ImageView imageView = (ImageView) itemView.findViewById(id);
                imageView.setMaxWidth(screenWidth);
                imageView.setMaxHeight(screenWidth * 5);
                GlideUtils.loadCommenImage(context, imageView, img);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setImgresource(int id, int src) {
            ImageView v = (ImageView) itemView.findViewById(id);
            v.setImageResource(src);

        }

        /**
         * Same size caps again, with the image loaded through Universal Image Loader using the
         * options field.
         */
        public void setImaeScreenWithImage(int id, String img, int screenWidth) {
            try {
                ImageView imageView = (ImageView) itemView.findViewById(id);
                imageView.setMaxWidth(screenWidth);
                imageView.setMaxHeight(screenWidth * 5);
                imageLoader.displayImage(img, imageView, options);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void setBgResoure(int id, int resonse) {
            itemView.findViewById(id).setBackgroundResource(resonse);
        }

        /**
         * The current watcher is stored as the view's tag, so a recycled row first drops the
         * watcher from its previous bind. Without this, each bind would add another watcher and
         * one edit would fire all of them.
         */
        public void setEditLisener(int id, TextWatcher textWatcher) {
            EditText text = (EditText) itemView.findViewById(id);
            if (text.getTag() instanceof TextWatcher) {
                text.removeTextChangedListener((TextWatcher) text.getTag());
            }
            text.addTextChangedListener(textWatcher);
            text.setTag(textWatcher);

        }

        public void setEditText(int id, String text) {
            // Null becomes an empty string, so the field is cleared rather than left with a
            // recycled row's text.
            if (text == null) text = "";
            ((EditText) itemView.findViewById(id)).setText(text);
        }

        public void setRecyclerView(int id, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter1) {
            RecyclerView view = (RecyclerView) itemView.findViewById(id);
            view.setLayoutManager(layoutManager);
            view.setAdapter(adapter1);
        }

        /**
         * A fresh FlowLayoutManager is set on every bind. The tag only keeps the spacing
         * decoration from being added more than once.
         */
        public void setFlowLayoutManaget(int id, RecyclerView.Adapter adapter1) {
            NestedRecyclerView view = (NestedRecyclerView) itemView.findViewById(id);
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            // 只添加一次间距装饰
            if (view.getTag() == null) {
                // Each added decoration applies its spacing again, so repeated binds would keep
                // widening the gaps.
                view.addItemDecoration(new SpaceItemDecoration(10));
                view.setTag(10);
            }

            view.setLayoutManager(flowLayoutManager);
            view.setAdapter(adapter1);
        }

        /**
         * Converts dp to whole pixels using the display density, dropping the fraction; for
         * example, 10dp at density 3 gives 30.
         */
        private int dp2px(float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        public void setPaintLineText(int id, String text) {
            if (text == null) text = "";
            TextView v = (TextView) itemView.findViewById(id);
            v.setText(text);
            // Strike-through is added to the paint's existing flags.
            v.getPaint().setFlags(v.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * 设置bindBase布局点击事件
         */
        public void setItemClick(View.OnClickListener onClickListener) {
            // The listener is set on the whole row view, not on a child view.
            itemView.setOnClickListener(onClickListener);
        }

    }

}
