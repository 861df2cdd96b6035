/*
 * Binds follow-list rows: one shared layout serves every type, and each bind takes title, price
 * and image from whichever bean class the item is, then shows or hides views by attType and by
 * whether an image exists.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.bean.AttPeople;
import com.garvebex.app.bean.AttSite;
import com.garvebex.app.bean.AttTag;
import com.garvebex.app.bean.AttentionListBean;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

/**
 * Rows of one follow list; attType says which: 0 goods (image, title, price), 1 sites, 2 tags,
 * 3 users (avatar and nickname).
 */
public class AttentionListAdaper extends BaseRecyclerAdapter<Object> {
    /**
     * Fixed at construction; controls price visibility and which image style is used.
     */
    private final int attType;

    public AttentionListAdaper(Context context, List<Object> list, int attType) {
        super(context, list);
        this.attType = attType;
    }

    public int getAttType() {
        return attType;
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.adapter_attention_goods_list, parent, false));
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        Object item = getItem(position);
        // These defaults cover item classes matched by none of the branches: such a row shows an
        // empty title and no image.
        String title = "";
        String price = "";
        String image = null;
        if (item instanceof AttentionListBean.DataBean) {
            AttentionListBean.DataBean goods = (AttentionListBean.DataBean) item;
            title = goods.getTitle();
            // A price string of 12.5 shows as ¥12.5.
            price = "¥" + goods.getPrice();
            image = goods.getImage();
        } else if (item instanceof AttSite) {
            title = ((AttSite) item).getName();
        } else if (item instanceof AttTag) {
            // Tags get a leading hash, so a tag named sale reads #sale.
            title = "#" + ((AttTag) item).getName();
        } else if (item instanceof AttPeople) {
            title = ((AttPeople) item).getNickname();
            image = ((AttPeople) item).getAvatar();
        }
        h.title.setText(title);
        // Every view is set on each bind because recycled holders still carry the previous row's
        // text and visibility.
        h.price.setText(price);
        h.price.setVisibility(attType == 0 ? View.VISIBLE : View.GONE);
        // Sites and tags never set an image, and a goods or user row with a null image hides it
        // too.
        h.image.setVisibility(image == null ? View.GONE : View.VISIBLE);
        if (image != null) {
            // Users (type 3) get the avatar placeholder style; other types use the inherited
            // options.
            imageLoader.displayImage(image, h.image, attType == 3 ? AppConfigs.AVATAR_OPTIONS : options, animateFirstListener);
        }
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView image;
        TextView title;
        TextView price;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.att_goods_img);
            title = (TextView) view.findViewById(R.id.att_goods_title);
            price = (TextView) view.findViewById(R.id.att_goods_price);
        }
    }
}
