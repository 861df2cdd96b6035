/*
 * Lays out category codes as a horizontal strip, with each item a fifth of the screen wide. Each
 * item gets a label and icon chosen by its code. Tapping an item opens the article list for that
 * code, passing the code and label as type and title. Load-more is switched off, and the header
 * methods return null.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.main.ArticleListActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ExploreTypeAdapter extends LoadMoreRecyclerViewAdapter {


    public ExploreTypeAdapter(Context context, List list, ReloadListener listener) {
        super(context, list, listener);
        setLoadmore(false);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.explore_type_item, parent, false);
        return view;
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int position) {
        // Each list element is a category code string.
        final String type = (String) list.get(position);

        MainHolder holder = (MainHolder) viewHolder;
        final String finalTypeName;
        // This fallback title is used only in the click extras when the code is outside 1 to 7.
        // For such a code, this method sets no label text and no icon.
        String typeName = "其他";

        // Each branch sets the shown text, the icon background and the click title to the same
        // label, so the list screen is titled as the strip shows it.
        if ("1".equals(type)) {
            holder.typeName.setText("晒单广场");
            holder.ico.setBackgroundResource(R.drawable.order_ico);
            typeName = "晒单广场";
        }
        else if ("2".equals(type)) {
            holder.typeName.setText("生活经验");
            holder.ico.setBackgroundResource(R.drawable.ten_yuan_ico);
            typeName = "生活经验";
        }
        else if ("3".equals(type)) {
            holder.typeName.setText("必买清单");
            holder.ico.setBackgroundResource(R.drawable.must_buy_ico);
            typeName = "必买清单";
        }
        else if ("4".equals(type)) {
            holder.typeName.setText("匿名吐槽");
            holder.ico.setBackgroundResource(R.drawable.no_name_bb_ico);
            typeName = "匿名吐槽";
        }
        else if ("5".equals(type)) {
            holder.typeName.setText("日常话题");
            holder.ico.setBackgroundResource(R.drawable.daily_ico);
            typeName = "日常话题";
        }
        else if ("6".equals(type)) {
            holder.typeName.setText("穿搭导购");
            holder.ico.setBackgroundResource(R.drawable.wear_ico);
            typeName = "穿搭导购";
        }
        else if ("7".equals(type)) {
            holder.typeName.setText("评测试用");
            holder.ico.setBackgroundResource(R.drawable.test_ico);
            typeName = "评测试用";
        }
        // Copied into a final local so the click listener can capture it; typeName is reassigned
        // above and cannot be captured directly.
        finalTypeName = typeName;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the raw code as "type" and the label as "title".
                IntentUtil.start_activity((Activity) context, ArticleListActivity.class, new BasicNameValuePair("type", type)
                        , new BasicNameValuePair("title", finalTypeName));
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return null;
    }

    class MainHolder extends RecyclerView.ViewHolder {
        View ll;
        View ico;
        TextView typeName;

        public MainHolder(View itemView) {
            super(itemView);

            ll = itemView.findViewById(R.id.ll);
            ico = itemView.findViewById(R.id.type_ico);
            typeName = (TextView) itemView.findViewById(R.id.type_name);

            // The cast requires ll to sit in a LinearLayout. Its width becomes a fifth of the
            // screen: on a 1080-pixel screen each item is 216 wide, so five fill the screen and a
            // sixth needs scrolling.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            layoutParams.width = Utility.getScreenWidth(context) / 5;

            ll.setLayoutParams(layoutParams);
        }
    }
}
