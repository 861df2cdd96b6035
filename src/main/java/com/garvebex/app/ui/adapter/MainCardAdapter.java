/*
 * Binds MsgDetailBean deals into card rows between the shared header and load-more footer of
 * BaseRecyclerAdapter. Read state lives in readedIds, a comma-terminated id string loaded once in
 * the constructor. setIsRead adds to it, and a tap on a card's comment count calls setIsRead
 * before opening CommentActivity. A vote tap runs the network call on a worker thread and hands
 * the result to mHandler. mHandler marks the bean voted, adds one to its count on success,
 * refreshes the list and saves the bean with SugarRecord.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.widget.LoadStatus;
import com.orm.SugarRecord;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Deal cards (image, title, price, site, time, votes, comments) for the home and channel lists.
 * Read deals show their title grey; the read ids are the tip-off ids kept in SharePrefUtility.
 */
public class MainCardAdapter extends BaseRecyclerAdapter<MsgDetailBean> {
    /**
     * Read once when the adapter is built, so the voted checks use the account present at that
     * moment.
     */
    private final String userid = XApplication.getInstance().getAccountBean().getId();
    /**
     * Ids each followed by a comma, such as "12,34,". A null stored value becomes empty so the
     * contains checks never see null.
     */
    private String readedIds;
    private boolean isSearch;
    private String footerText;
    private MsgDetailDao dao;

    public MainCardAdapter(Fragment fragment, List<MsgDetailBean> list) {
        super(fragment.getActivity(), list);
        readedIds = SharePrefUtility.getBaoliao(context);
        if (readedIds == null) {
            readedIds = "";
        }
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    public void setIsRead(String id) {
        // Prefixing a comma bounds every id on both sides. With readedIds "12,34,", id "3" tests
        // ",3," against ",12,34," and is not found, so 34 never counts as a match for 3.
        if (!("," + readedIds).contains("," + id + ",")) {
            readedIds += id + ",";
        }
        // The store call gets only the new id, and it runs even when the id was already in memory.
        SharePrefUtility.setBaoliao(context, id);
    }

    /**
     * Sets the footer state and the text the footer shows in it.
     */
    public void setState(LoadStatus state, String text) {
        // The text is stored before setState so that the footer rebind setState triggers already
        // sees it.
        this.footerText = text;
        setState(state);
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
        // The base bind fills in the state text first. A non-empty footerText then overwrites it
        // in every state, until footerText is set to empty or null.
        super.onBindFooterView(holder, position);
        View text = holder.itemView.findViewById(R.id.footer_ps);
        if (!TextUtils.isEmpty(footerText) && text instanceof TextView) {
            ((TextView) text).setText(footerText);
        }
    }

    /**
     * Built on the first vote. context comes from fragment.getActivity(), which is why the cast to
     * Activity is made here.
     */
    private MsgDetailDao getDao() {
        if (dao == null) {
            dao = new MsgDetailDao((Activity) context);
        }
        return dao;
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.adapter_main_item, parent, false));
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder h = (ViewHolder) holder;
        final MsgDetailBean item = getItem(position);
        h.title.setText(item.getTitle());
        // Grey for ids found in readedIds, using the same comma-bounded test as setIsRead; black
        // otherwise.
        h.title.setTextColor(context.getResources().getColor(("," + readedIds).contains("," + item.getId() + ",")
                ? R.color.color_09 : R.color.text_black_color));
        // Price takes precedence over the product description. With neither, the line is hidden.
        if (!TextUtils.isEmpty(item.getPrice())) {
            h.price.setVisibility(View.VISIBLE);
            h.price.setTextColor(context.getResources().getColor(R.color.text_orage_color));
            CommonUtil.formatTextView(h.price, String.valueOf(item.getPrice()), R.string.pre_price_cn_sy);
        } else if (!TextUtils.isEmpty(item.getProdescription())) {
            h.price.setVisibility(View.VISIBLE);
            h.price.setText(item.getProdescription());
        } else {
            h.price.setVisibility(View.GONE);
        }
        h.topIco.setVisibility(item.getRecommend() == 1 ? View.VISIBLE : View.GONE);
        h.flag.setVisibility(item.getTimeout() == 2 ? View.VISIBLE : View.GONE);
        // The red badge shows only for a non-null tljurl longer than ten characters.
        h.red.setVisibility(item.getTljurl() != null && item.getTljurl().length() > 10 ? View.VISIBLE : View.GONE);
        imageLoader.displayImage(item.getImage(), h.img, options, animateFirstListener);
        h.site.setText(item.getSitename());
        h.time.setText(TimeUtil.getListTime(item.getCreatetime()));
        h.comment.setText(item.getCoountNum());
        // Voted means this user's id matches the bean's vote marker. A voted button is shown
        // selected and disabled so it cannot be tapped again.
        boolean voted = !TextUtils.isEmpty(item.getHasVoteSp()) && item.getHasVoteSp().equals(userid);
        h.good.setText(item.getVotespLike());
        h.good.setSelected(voted);
        h.good.setEnabled(!voted);
        h.good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doVote(item, position);
            }
        });
        h.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsRead(item.getId());
                notifyDataSetChanged();
                IntentUtil.start_activity((Activity) context, CommentActivity.class,
                        new BasicNameValuePair("id", item.getId()), new BasicNameValuePair("linkType", "1"));
            }
        });
    }

    private void doVote(final MsgDetailBean item, final int position) {
        // Does nothing when the user is not logged in, or when the bean already carries this
        // user's vote.
        if (!LoginUtil.isAccountLogin((Activity) context) || TextUtils.equals(item.getHasVoteSp(), userid)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // The DAO call blocks, so it runs on a new thread. Only status 1 or 0 is passed
                // on: what is the status, arg1 the position and obj the bean. Null results and
                // other statuses send nothing.
                CommonJson<Object> json = getDao().doVote(item.getId(), "1", "1");
                if (json != null && (json.getStatus() == 1 || json.getStatus() == 0)) {
                    Message msg = mHandler.obtainMessage(json.getStatus(), position, 0, item);
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * what 1: the vote counted, 0: the user had voted already. Either way the deal is marked voted
     * by this user and saved.
     */
    private Handler mHandler = new Handler() {
        // Created with no Looper argument, so the Handler runs on the thread that built the
        // adapter, and the bean change and refresh happen there rather than on the worker thread.
        // Save errors are only printed; the in-memory change stays.
        @Override
        public void handleMessage(Message msg) {
            MsgDetailBean bean = (MsgDetailBean) msg.obj;
            bean.setHasVoteSp(userid);
            if (msg.what == 1) {
                bean.setVotesp(bean.getVotesp() + 1);
            }
            notifyDataSetChanged();
            try {
                SugarRecord.save(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        TextView title;
        TextView price;
        TextView site;
        TextView good;
        TextView time;
        TextView comment;
        ImageView img;
        TextView flag;
        TextView red;
        View topIco;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.adapter_main_item_tx_title);
            price = (TextView) view.findViewById(R.id.adapter_main_item_tx_price);
            site = (TextView) view.findViewById(R.id.tv_adapter_main_item_site);
            good = (TextView) view.findViewById(R.id.adapter_main_item_tx_good);
            time = (TextView) view.findViewById(R.id.tv_adapter_main_item_time);
            comment = (TextView) view.findViewById(R.id.adapter_main_item_tx_comment);
            img = (ImageView) view.findViewById(R.id.adapter_main_item_img);
            flag = (TextView) view.findViewById(R.id.tv_adapter_flag);
            red = (TextView) view.findViewById(R.id.red);
            topIco = view.findViewById(R.id.top_ico);
        }
    }
}
