/*
 * Shows hot coupon brands as logo tiles on top of BaseRecyclerAdapter, with the footer and
 * load-more turned off. Each bind sizes the logo from the screen width and loads its image with
 * the base class's loader and options. A tap logs an analytics event carrying the brand word and
 * passes that word to the DataCallbackInterface given at construction.
 */
package com.garvebex.app.ui.adapter.home.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.CouPonHotBrand;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandAdapter extends BaseRecyclerAdapter<CouPonHotBrand> {

    private DataCallbackInterface anInterface;

    public BrandAdapter(Context context, List<CouPonHotBrand> list, DataCallbackInterface anInterface) {
        super(context, list);
        this.anInterface = anInterface;

        setUserFooter(false);
        setUseLoadMore(false);
        setTEt("BrandAdapter");
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.brand_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder basicHolder, int position) {
        MyViewHolder holder = (MyViewHolder) basicHolder;
        final CouPonHotBrand model = getItem(position);

        //设置宽高
        ViewGroup.LayoutParams params = holder.img.getLayoutParams();
        // Width is a quarter of the screen minus 1dp, and height is about two thirds of that
        // quarter. The division is integer division, done before the multiply. For example, 1080
        // px at density 3 gives 270 - 3 = 267 wide and (int)(270 * 0.66) = 178 high.
        params.width = Utility.getScreenWidth(context) / 4 - Utility.dip2px(context, 1);
        params.height = (int) (Utility.getScreenWidth(context) / 4 * 0.66);
        holder.img.setLayoutParams(params);

//        设置数据
        imageLoader.displayImage(model.getImage(), holder.img, options, animateFirstListener);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                map.put("name", model.getWord());
                MobclickAgent.onEvent(context, "souquan_pinpai", map);

                // The callback is optional; when it is null, a tap only logs the event.
                if (anInterface != null) {
                    anInterface.onCallbackTr(model.getWord());

                }
            }
        });
    }


    /**
     * Holds only the logo view, found once when the holder is created, so binds do not search the
     * view tree.
     */
    class MyViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);

            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

}
