/*
 * Shows a fixed grid of category tiles, pairing each list entry with the label at the same index
 * in a string array and the icon at the same index in a typed array, both loaded once in the
 * constructor. Binding fills each tile's label and icon and wires a tap that opens
 * ClassifyOriginalActivity with the entry as "type" and the label as "title". The header hooks are
 * empty or return null, and load-more is switched off so the list stays fixed.
 */
package com.garvebex.app.ui.adapter.original;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.main.originalfaragment.activity.ClassifyOriginalActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OriginalCategoryAdapter extends LoadMoreRecyclerViewAdapter {

    private int[] resIds;
    private String[] tableText;

    public OriginalCategoryAdapter(Context context, List list, ReloadListener listener) {
        super(context, list, listener);
        tableText = context.getResources().getStringArray(R.array.original_type_text);
        // Icons come from a typed array so that each entry can be read as a drawable id;
        // getResourceId yields 0 for an entry that is not a resource reference.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.original_type_prodImg);


        int len = typedArray.length();
        resIds = new int[len];

        for (int i = 0; i < len; ++i) {
            resIds[i] = typedArray.getResourceId(i, 0);
        }
        // Recycle only after every id has been copied into resIds, because the TypedArray must not
        // be read once it is released.
        typedArray.recycle();

        setLoadmore(false);

    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.explore_type_item, parent, false);
    }

    @Override
    public void bindData(final RecyclerView.ViewHolder viewHolder, int position) {
        final String type = (String) list.get(position);
        MainHolder holder = (MainHolder) viewHolder;
        // position indexes the list, tableText and resIds in parallel, so the order of list
        // entries must match both array resources.
        final String finalTypeName = tableText [ position ];
        holder.typeName.setText(finalTypeName);
        holder.ico.setBackgroundResource(resIds[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.start_activity((Activity) context, ClassifyOriginalActivity.class, new BasicNameValuePair("type", type),new BasicNameValuePair("title", finalTypeName));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View v) {
        return new MainHolder(v);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View v) {
        return null;
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    class MainHolder extends RecyclerView.ViewHolder {

        public View ico;
        public TextView typeName;
        public View ll;

        public MainHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll);
            ico = itemView.findViewById(R.id.type_ico);
            typeName = (TextView) itemView.findViewById(R.id.type_name);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            // Each tile is one fifth of the screen width, so five tiles fill a row; for example,
            // 1080 px gives 216 px. The cast requires the ll view's parent to be a LinearLayout.
            layoutParams.width = Utility.getScreenWidth(context) / 5;
            ll.setLayoutParams(layoutParams);
        }
    }
}
