/*
 * Hot-brand grid built on BaseRecyclerAdapter, with footer and load-more turned off. Each cell's
 * image area is sized from a quarter of the screen width, and its image loads through the base
 * class's imageLoader and options. A click logs an analytics event carrying the brand word and
 * asks the hosting SearchCouponActivity to search for that word.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.CouPonHotBrand;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.main.SearchCouponActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandAdapter extends BaseRecyclerAdapter<CouPonHotBrand> {

    public BrandAdapter(Context context, List<CouPonHotBrand> objects) {
        super(context, objects);
        setUserFooter(false);
        setUseLoadMore(false);
    }


    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.brand_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final CouPonHotBrand model = getItem(position);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myViewHolder.imageArea.getLayoutParams();
        // Both sizes are recomputed on every bind. On a 1080px screen at density 3, the width is
        // 1080/4 - 3 = 267 and the height is (int)(270 * 0.66) = 178. The integer division happens
        // before the multiply.
        layoutParams.width = Utility.getScreenWidth(context) / 4 - Utility.dip2px(context, 1);
        layoutParams.height = (int) (Utility.getScreenWidth(context) / 4 * 0.66);
        myViewHolder.imageArea.setLayoutParams(layoutParams);
        imageLoader.displayImage(model.getImage(), myViewHolder.img, options, animateFirstListener);
        ((MyViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the brand word under "name". The cast on the next call
                // requires the context to be a SearchCouponActivity.
                Map<String, String> map = new HashMap<>();
                map.put("name", model.getWord());
                MobclickAgent.onEvent(context, "souquan_pinpai", map);
                ((SearchCouponActivity) (context)).go2search(model.getWord());
            }
        });
    }

    /**
     * Looks up its two views once, so binding does no findViewById calls.
     */
    class MyViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

        View imageArea;
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageArea = itemView.findViewById(R.id.img_area);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

}
