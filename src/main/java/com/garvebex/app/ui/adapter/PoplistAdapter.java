/*
 * Shows an array of strings as a list, one pop_item row per element, with the row's name TextView
 * holding the string. getView reuses a recycled row when it is given one and keeps that row's
 * TextView in a ViewHolder tag, so findViewById runs only when a row is first inflated.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvebex.app.R;

public class PoplistAdapter extends BaseAdapter {
    private String[] items;

    class ViewHolder {
        public TextView textView;
    }

    private Context context;

    public PoplistAdapter(Context context, String[] items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids stay tied to items only while the array order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.pop_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView
                    .findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the ViewHolder tag set when it was inflated, so this
            // cast relies on every row having come from this adapter.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(items[position]);
        return convertView;
    }

}
