/*
 * Lists cheap-deal entries, each row showing a small image, title and info text. Tapping an entry
 * logs a Umeng analytics event and then opens MsgDetailActivity for it. Items, inflater, image
 * loader and context come from the base adapter, with load-more and footer turned off in the
 * constructor.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.msg.CheapModel;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CheapAdapter extends BaseRecyclerAdapter<CheapModel> {
    public CheapAdapter(Context context, List<CheapModel> dataList) {
        super(context, dataList);
        setUseLoadMore(false);
        setUserFooter(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.cheap_list_item, parent, false);
        return new CheapHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder basicHolder, int position) {
        CheapHolder holder = (CheapHolder) basicHolder;
        final CheapModel model = getItem(position);
        // Uses the shared small-image display settings from AppConfigs.
        imageLoader.displayImage(model.getImage(), holder.pic, AppConfigs.IMG_SMALLOPTIONS, animateFirstListener);
        holder.info.setText(model.getInfo());
        holder.title.setText(model.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent before navigation, so it is recorded on every tap even if
                // starting the activity throws.
                MobclickAgent.onEvent(context, "zhuye_baicai");
                // Appending "" turns the id into a String whatever its type; an id of 42 is sent
                // as "42", and a null object id as "null".
                IntentUtil.start_activity((Activity) context, MsgDetailActivity.class, new BasicNameValuePair("id", model.getId() + ""));
            }
        });
    }

    /**
     * Looks up the three views once per holder so each bind only sets their content.
     */
    class CheapHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView pic;
        TextView title, info;

        public CheapHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.pic);
            title = (TextView) itemView.findViewById(R.id.title);
            info = (TextView) itemView.findViewById(R.id.cheap_info);
        }
    }

}
