/*
 * A plain RecyclerView adapter for the detail entries of one prize record. Each row shows a prize
 * name, a giveout state and a creation time. The list is fixed when the adapter is built and has
 * no setter, so new data needs a new adapter, which is what PrizeRecordAdapter creates on each
 * bind.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.user.PrizeRecordDetailModel;

import java.util.List;

public class RecordDetailAdapter extends RecyclerView.Adapter<RecordDetailAdapter.Viewholder> {
    private LayoutInflater mlaLayoutInflater;
    private Context context;
    private List<PrizeRecordDetailModel> list;

    public RecordDetailAdapter(Context context, List<PrizeRecordDetailModel> list) {
        this.context = context;
        mlaLayoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public RecordDetailAdapter.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mlaLayoutInflater.inflate(R.layout.record_detail_item, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(RecordDetailAdapter.Viewholder holder, int position) {
        PrizeRecordDetailModel data = list.get(position);
        holder.prize.setText(data.getPrize());
        // The first literal is shown only when is_giveout is exactly the string "1". Any other
        // value, null included, shows the second literal.
        holder.state.setText("1".equals(data.getIs_giveout()) ? "已发放" : "未发放");
        holder.time.setText(data.getCreatetime());

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because the item count is read
        // straight from it.
        return list.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {
        public TextView time, prize, state;

        public Viewholder(View itemView) {
            super(itemView);
            time = ((TextView) itemView.findViewById(R.id.time));
            prize = ((TextView) itemView.findViewById(R.id.prize_name));
            state = ((TextView) itemView.findViewById(R.id.state));
        }
    }

}
