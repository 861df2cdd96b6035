/*
 * A single-choice list of reward phrases. The choice is held as the String selectWord rather than
 * as an index, so it survives resetData while the same text is still in the list. Tapping a row
 * stores its word and redraws all rows with notifyDataSetChanged. Each bind then picks the
 * selected or normal check drawable by comparing its word with selectWord.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.RewardWords;

import java.util.List;

public class RewardWordAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RewardWords> list;
    private String selectWord;

    public RewardWordAdapter(Context context, List<RewardWords> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.reward_word_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final RewardWords model = list.get(position);
        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.word.setText(model.getWord());
        // The match is by text, so rows with duplicate words all show as selected. A null
        // selectWord selects no row.
        if (model.getWord().equals(selectWord)) {
            holder.checkIco.setBackgroundResource(R.drawable.reward_selected);
        } else {
            holder.checkIco.setBackgroundResource(R.drawable.reward_normal);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full refresh lets the previously selected row repaint as normal without the
                // adapter tracking its position.
                selectWord = model.getWord();
                notifyDataSetChanged();
            }
        });

    }


    public String getSelectWord() {
        return selectWord;
    }

    /**
     * This does not refresh the list. A caller who changes the selection after rows are bound must
     * notify the adapter.
     */
    public void setSelectWord(String selectWord) {
        this.selectWord = selectWord;
    }

    /**
     * Replaces the list reference without copying it and keeps the current selectWord.
     */
    public void resetData(List<RewardWords> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<RewardWords> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View checkIco;
        TextView word;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkIco = itemView.findViewById(R.id.check_ico);
            word = (TextView) itemView.findViewById(R.id.words);
        }
    }

}
