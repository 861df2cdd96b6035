/*
 * Binds MsgCenterBean messages into rows of the shared recycler adapter. Tapping a row's delete
 * button deletes that one message on the server. Read state combines the server's isread flag with
 * ids added locally through setIsRead, so a message opened in this session loses its dot without a
 * reload. A successful delete removes the bean from the adapter's list and refreshes; any failure
 * only shows a toast.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.DeleteNewsResult;
import com.garvebex.app.service.bean.user.MsgCenterBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.ContentUtils;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.utils.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Message rows: title, time, text and an unread dot. In select mode each row shows a check box
 * bound to the message's select flag; a row slid left shows its delete button.
 */
public class MsgCenterAdapter extends BaseRecyclerAdapter<MsgCenterBean> {
    private boolean useSelect;
    /**
     * Only grows. Any id in it hides the unread dot whatever isread says.
     */
    private final Set<String> readIds = new HashSet<>();

    public MsgCenterAdapter(Context context, List<MsgCenterBean> list) {
        super(context, list);
    }

    public boolean isUseSelect() {
        return useSelect;
    }

    public void setUseSelect(boolean useSelect) {
        this.useSelect = useSelect;
    }

    public void setIsRead(String id) {
        readIds.add(id);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_msg_center, parent, false));
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        final MsgCenterBean bean = getItem(position);
        // Holders are recycled, so a row left slid open for another message is scrolled back to
        // closed before binding.
        h.itemView.scrollTo(0, 0);
        h.select.setVisibility(useSelect ? View.VISIBLE : View.GONE);
        // Set on every bind so a recycled row never keeps another message's check state.
        h.select.setChecked(bean.isSelect());
        // INVISIBLE rather than GONE keeps the dot's space, so the title does not shift when a
        // message becomes read.
        h.dot.setVisibility(bean.getIsread() == 1 || readIds.contains(bean.getId()) ? View.INVISIBLE : View.VISIBLE);
        h.title.setText(bean.getTitle());
        h.time.setText(TimeUtil.getListTime(bean.getCreatetime()));
        h.content.setText(ContentUtils.getTextFromHtml(bean.getContent()));
        h.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(bean);
            }
        });
    }

    private void delete(final MsgCenterBean bean) {
        RequestParams params = new RequestParams();
        // The request carries the logged-in user's key and the message id, and is posted through
        // BaseDao with a string handler.
        params.put("userkey", LoginUtil.getUid());
        params.put("id", bean.getId());
        BaseDao.baseResult(context, HttpMethod.Post, "https://a.deals.example/V2-User-delMessage", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                DeleteNewsResult result = null;
                try {
                    // A body Gson cannot parse leaves result null, which is reported the same way
                    // as a network failure.
                    result = new Gson().fromJson(response, DeleteNewsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    Utils.showToast("网络出错");
                } else if (result.getStatus() == 1) {
                    getData().remove(bean);
                    notifyDataSetChanged();
                } else {
                    Utils.showToast(result.getInfo());
                }
            }

            @Override
            public void onFailed(int statusCode, String response, Throwable error) {
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        CheckBox select;
        View dot;
        TextView title;
        TextView time;
        TextView content;
        View delete;

        ViewHolder(View view) {
            super(view);
            select = (CheckBox) view.findViewById(R.id.cb_msg_select);
            dot = view.findViewById(R.id.v_msg_dot);
            title = (TextView) view.findViewById(R.id.tv_msg_title);
            time = (TextView) view.findViewById(R.id.tv_msg_time);
            content = (TextView) view.findViewById(R.id.tv_msg_content);
            delete = view.findViewById(R.id.tv_msg_delete);
            // Without this, the check box would take the tap and toggle itself, out of step with
            // the bean's select flag.
            select.setClickable(false);
        }
    }
}
