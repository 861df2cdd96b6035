/*
 * Lists original-content type entries as rows, each showing a name and a circle that is orange
 * when selected and white otherwise. The constructor drops entries of type "15". A row tap selects
 * that entry, clears the others and records its type in typeStr, and setTypeStr makes the same
 * selection by type string. Selection lives in each entry's select flag, so every
 * notifyDataSetChanged redraws the circles from that flag.
 */
package com.garvebex.app.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.bean.OriginalType;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

public class OriginalTypeAdapter extends com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter<OriginalType> {
    /**
     * Type of the selected entry; it stays null until a row is tapped or setTypeStr finds a match.
     */
    private String typeStr;

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        // Marks every entry whose type matches as selected and clears the others. typeStr
        // changes only on a match, so an unknown type leaves it and the list untouched.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getType().equals(typeStr)) {
                for (OriginalType other : getData()) {
                    if (!other.getType().equals(typeStr)) {
                        other.setSelect(false);
                    }
                }
                getData().get(i).setSelect(true);
                this.typeStr = typeStr;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * After handing the list to the superclass, removes entries whose type is "15".
     */
    public OriginalTypeAdapter(Context context, List<OriginalType> dataList) {
        super(context, dataList);
        // 去掉类型为"15"的条目
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getType().equals("15")) {
                getData().remove(i);
                i--;
            }
        }
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_release_original, parent, false);
        return new TypeHolder(v);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, final int position) {
        TypeHolder typeHolder = (TypeHolder) holder;
        final OriginalType type = getData().get(position);

        // Also hides the row of any type "15" entry that reaches binding.
        if (type.getType().equals("15")) {
            typeHolder.layout.setVisibility(View.GONE);
        }
        typeHolder.textView.setText(type.getTypeName());
        if (type.isSelect()) {
            typeHolder.imageView.setBackgroundResource(R.drawable.shape_circle_orange);

        } else {

            typeHolder.imageView.setBackgroundResource(R.drawable.shape_circle_white);
        }
        // The listener captures this bind's position and entry. Tapping a row that is already
        // selected does nothing; otherwise the tapped index is selected, every other entry is
        // cleared, and all rows redraw.
        typeHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!type.isSelect()) {
                    for (int i = 0; i < getData().size(); i++) {
                        if (i == position) {
                            getData().get(i).setSelect(true);
                            typeStr = type.getType();
                        } else {
                            getData().get(i).setSelect(false);
                        }

                    }
                    notifyDataSetChanged();
                }


            }
        });

    }

    /**
     * Holds the row container, the name text and the circle image, each looked up once when the
     * row is inflated.
     */
    class TypeHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        LinearLayout layout;
        TextView textView;
        ImageView imageView;

        public TypeHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.type_lin);
            textView = (TextView) itemView.findViewById(R.id.type_name);
            imageView = (ImageView) itemView.findViewById(R.id.type_img);
        }
    }
}
