/*
 * Shows hot search keywords, one adapter_search_his cell per HotKeyJson, with the cell's text set
 * from the keyword of the matching entry in BaseArrayAdapter's mData list.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.HotKeyJson;
import com.garvebex.app.ui.adapter.base.BaseArrayAdapter;

import java.util.List;

public class SearchGridAdapter extends BaseArrayAdapter<HotKeyJson> {

    public SearchGridAdapter(Context context, List<HotKeyJson>list) {
        super(context,list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell is inflated on every call and convertView is not used, so each bind builds
        // its view from scratch.
        View inflate = getLayoutInflater().inflate(R.layout.adapter_search_his, null);
        TextView  textView = (TextView) inflate.findViewById(R.id.tv_adapter_search_text);
        textView.setText(mData.get(position).getKeyword());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return inflate;
    }
}
