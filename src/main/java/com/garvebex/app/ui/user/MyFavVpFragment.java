/*
 * Lists the logged-in user's favourites page by page through BaseRecycleViewFragment, using its
 * items_list, mPage and mAdapter. getData fetches one page and passes the result to OnXCallBack,
 * or calls netWorkErr. A tap opens the detail screen for the item's kind and passes only its id. A
 * long press asks for confirmation, then calls MsgDetailDao.doFav with the item's id and fetype on
 * a new thread. removeHandler drops the row on the main thread when the status is 1.
 */
package com.garvebex.app.ui.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.FavBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.main.ActivitiesForBargain;
import com.garvebex.app.ui.main.ActivitiesForCommentActivity;
import com.garvebex.app.ui.main.ActivitiesForVoteActivity;
import com.garvebex.app.ui.msgdetail.CouponDetailActivity;
import com.garvebex.app.ui.msgdetail.JoinActivitiesDetailActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.msgdetail.TopicDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The user's favourites. fetype names what was kept: 1 a deal, 2 an order show, 3 a coupon, 6 a
 * topic, or an activity when acttype is set, 7 an activity entry. A long press takes the item out of the favourites.
 */
public class MyFavVpFragment extends BaseRecycleViewFragment<FavBean> {
    /**
     * Page size, sent to the server and also given to OnXCallBack with the count received.
     */
    private static final int LIMIT = 15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);
        if (getActivity() instanceof BasePullToRefreshActivity) {
            ((BasePullToRefreshActivity) getActivity()).setActionBar("我的收藏");
        }
        // The adapter is created once and reused when the view is rebuilt, so rows already in
        // items_list are kept.
        if (mAdapter == null) {
            mAdapter = new FavAdapter(getActivity(), items_list);
            mAdapter.setOnItemClickListener(this);
        }
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无收藏");
        // Loads only when nothing has completed yet and an account is logged in, since the
        // request's userkey comes from LoginUtil.getUid.
        if (!getIsLoadCompelte() && LoginUtil.isAccountLogin(getActivity())) {
            onStartRefresh();
        }
        return view;
    }

    @Override
    protected void getData(final int type) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("p", mPage);
        params.put("limit", LIMIT);
        BaseDao.getFastBeanResult("https://api.shop.example/Customer-usercenter", params, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(FastBean bean) {
                // A status other than 1 shows the server's info and puts the list in its error
                // state; a null parsed list is reported as 0 items.
                if (bean.getStatus() == 1) {
                    List<FavBean> list = JSON.parseArray(bean.getData(), FavBean.class);
                    OnXCallBack(type, list, list == null ? 0 : list.size(), LIMIT);
                } else {
                    XApplication.ShowToast(getActivity(), bean.getInfo());
                    netWorkErr();
                }
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        FavBean bean = mAdapter.getItem(position);
        Class<?> screen;
        // Kinds other than 1, 2, 3, 6 and 7 return without opening anything; for example, fetype
        // "4" does nothing.
        switch (bean.getFetype()) {
            case "1":
                screen = MsgDetailActivity.class;
                break;
            case "2":
                screen = OrderShowDetailActivity.class;
                break;
            case "3":
                screen = CouponDetailActivity.class;
                break;
            case "6":
                // An activity opens on the screen ActivitiesAdapter opens for its acttype.
                screen = "1".equals(bean.getActtype()) ? ActivitiesForCommentActivity.class
                        : "2".equals(bean.getActtype()) ? ActivitiesForVoteActivity.class
                        : "3".equals(bean.getActtype()) ? ActivitiesForBargain.class : TopicDetailActivity.class;
                break;
            case "7":
                screen = JoinActivitiesDetailActivity.class;
                break;
            default:
                return;
        }
        // Every screen gets only the item's id as "id".
        IntentUtil.start_activity(getActivity(), screen, new BasicNameValuePair("id", bean.getId()));
    }

    /**
     * The negative button has no listener, so cancelling just closes the dialog.
     */
    private void confirmRemove(final FavBean bean) {
        new AlertDialog.Builder(getActivity()).setMessage("确定要取消收藏吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        remove(bean);
                    }
                }).show();
    }

    private void remove(final FavBean bean) {
        // The dao is built on the main thread. doFav returns its result directly, so the call runs
        // on a new thread.
        final MsgDetailDao dao = new MsgDetailDao((Activity) getActivity());
        new Thread() {
            @Override
            public void run() {
                CommonJson<Object> json = dao.doFav(bean.getId(), bean.getFetype());
                // what is 1 only for a non-null result with status 1, and 0 otherwise. The bean
                // travels as obj so the handler removes that exact object.
                removeHandler.sendMessage(removeHandler.obtainMessage(json != null && json.getStatus() == 1 ? 1 : 0, bean));
            }
        }.start();
    }

    /**
     * Created while the fragment is built, so it binds to that thread's looper, and handleMessage
     * updates the adapter there.
     */
    private final Handler removeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && mAdapter != null) {
                // Removes by object from the adapter's data. On failure, the toast is skipped if
                // the fragment is no longer attached.
                mAdapter.getData().remove(msg.obj);
                mAdapter.notifyDataSetChanged();
            } else if (getActivity() != null) {
                XApplication.ShowToast(getActivity(), "取消收藏失败");
            }
        }
    };

    /**
     * Rows use the platform two-line layout: the title on top and the formatted create time below.
     */
    class FavAdapter extends BaseRecyclerAdapter<FavBean> {

        FavAdapter(android.content.Context context, List<FavBean> list) {
            super(context, list);
        }

        @Override
        public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return new HeaderRecyclerViewAdapter.BasicItemViewHolder(
                    getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            final FavBean bean = getItem(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(bean.getTitle());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(TimeUtil.getListTime(bean.getCreatetime()));
            // The listener is set on every bind and captures this position's bean, so a recycled
            // row view acts on its current item.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmRemove(bean);
                    return true;
                }
            });
        }
    }
}
