/*
 * Lists AddressBean entries by region name, one adapter_address row each, read from
 * BaseArrayAdapter's mData list. Rows are recycled through a ViewHolder stored as the view's tag,
 * so the TextView lookup happens once per inflated row.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.lbs.AddressBean;
import com.garvebex.app.ui.adapter.base.BaseArrayAdapter;

import java.util.List;

public class SetLocAdapter extends BaseArrayAdapter<AddressBean> {

    public SetLocAdapter(Context context, List<AddressBean>list){
        super(context,list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.adapter_address, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_adapter_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // The bean is read by position on every bind, so a recycled row's text is always
        // overwritten with the current entry's region name.
        final AddressBean city = mData.get(position);
            viewHolder.tv.setText(city.getRegion_name());




        return convertView;
    }

    static class ViewHolder {
        private TextView tv;

    }

}
