/*
 * Shows a list of task rewards, each row with a task name and a reward line built from its copper
 * and points amounts. The binder builds the reward text first, then richText scans it with a regex
 * and paints every number red before the text is set. Footer and load-more rows are turned off in
 * the constructor, so only data rows are shown.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.user.TaskBean;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyFuliAdapter extends BaseRecyclerAdapter<TaskBean> {
    public MyFuliAdapter(Context context, List<TaskBean> mData) {
        super(context, mData);
        setUserFooter(false);
        setUseLoadMore(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.my_fuli_item, parent, false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        MyViewholder viewholder = (MyViewholder) holder;
        TaskBean taskBean = getItem(position);
        viewholder.name.setText(taskBean.getTask_name());

        // A zero amount is left out, and a leading "+" goes in front of whichever part comes
        // first. With copper "5" and integral "10" the text is "+5铜币，10积分". With copper "0" and
        // integral "10" it is "+10积分". With both "0" it is empty.
        String ps = ("0".equals(taskBean.getTask_copper()) ? "" : "+") + ("0".equals(taskBean.getTask_copper()) ? "" : taskBean.getTask_copper() + "铜币") + ("0".equals(taskBean.getTask_integral()) ? "" : ("0".equals(taskBean.getTask_copper()) ? "+" : "，") + taskBean.getTask_integral() + "积分");
        richText(viewholder.ps, ps);
    }

    class MyViewholder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        TextView name, ps;

        public MyViewholder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.title);
            ps = (TextView) itemView.findViewById(R.id.ps);
        }
    }

    private void richText(TextView textView, String new_content) {
        SpannableStringBuilder style = new SpannableStringBuilder(new_content);
        // At each position the bare digit branch is tried first, so a run like "10" matches on its
        // own, while "+5" matches as a whole through the second branch. In that case the plus sign
        // is colored too.
        String regex = "[0-9]{1,}|(\\+[0-9]{1,})";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(new_content);
        while (matcher.find()) {
            int strat = matcher.start(0);
            int end = matcher.end(0);
            // The span is exclusive at both ends, so text inserted at either edge of a number
            // later does not pick up the red color.
            style.setSpan(new ForegroundColorSpan(0xffef0000), strat, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(style);
    }
}
