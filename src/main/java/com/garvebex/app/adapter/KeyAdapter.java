/*
 * Shows keyword strings as plain text rows and forwards a tapped word to the search screen that
 * owns the list. addData swaps the contents in place and redraws; a tap is routed by checking the
 * type flag against the context's class.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.search.SearchHomeActivity;
import com.garvebex.app.ui.search.XSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggested keywords under the search box. A tap searches the word in the screen that owns the
 * list: type 1 is SearchHomeActivity, type 2 XSearchActivity.
 */
public class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.KeyHolder> {
    /**
     * Held by reference, not copied, so addData clears and refills the caller's own list.
     */
    private List<String> keys;
    private Context context;
    private int type;

    public KeyAdapter(ArrayList<String> keys, Context context, int type) {
        this.keys = keys;
        this.context = context;
        this.type = type;
    }

    /**
     * Replaces the shown words with the new suggestions.
     */
    public void addData(List<String> data) {
        // Cleared before refilling, so a null argument leaves the list empty rather than
        // unchanged.
        keys.clear();
        if (data != null) {
            keys.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public KeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code instead of inflated: 12 dp of padding on every side, converted to
        // pixels for the device density.
        TextView tv = new TextView(context);
        int pad = Utility.dip2px(context, 12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(context.getResources().getColor(R.color.text_black_color));
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new KeyHolder(tv);
    }

    @Override
    public void onBindViewHolder(KeyHolder holder, int position) {
        final String key = keys.get(position);
        holder.key.setText(key);
        holder.key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the type flag and the context class must match; any other pairing makes the
                // tap do nothing.
                if (type == 1 && context instanceof SearchHomeActivity) {
                    ((SearchHomeActivity) context).search(key);
                } else if (type == 2 && context instanceof XSearchActivity) {
                    ((XSearchActivity) context).search(key);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when keys is null.
        return keys == null ? 0 : keys.size();
    }

    static class KeyHolder extends RecyclerView.ViewHolder {
        TextView key;

        KeyHolder(TextView itemView) {
            super(itemView);
            key = itemView;
        }
    }
}
