/*
 * Shows a rewards news list in a RecyclerView, along with the same notice bar and banner filled by
 * setPs. The list is fetched from the server on each resume and on reload. Loading and failure
 * states appear only while the adapter holds nothing, so items already shown stay visible during a
 * refresh. A response with status 1 replaces the adapter's data; any other status shows the
 * server's message as a toast.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.FuliAdvertise;
import com.garvebex.app.service.bean.FuliNewsBaen;
import com.garvebex.app.service.bean.FuliPsBean;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.FuliNewsAdapter;
import com.garvebex.app.ui.base.BaseFragment;
import com.garvebex.app.ui.browser.BrowserWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FuliNewsFragment extends BaseFragment implements View.OnClickListener {
    protected TextView ps;

    protected View closeView;

    protected ImageView img;

    protected RecyclerView myRecycler;

    protected LinearLayout psArea;

    protected View rootView;

    /**
     * Handed to the adapter when it is created; fetched items reach the screen through
     * adapter.resetData.
     */
    private List<FuliNewsBaen> list = new ArrayList<>();

    /**
     * Advertise parsed in setPs and read by the banner click; null until setPs has run.
     */
    private FuliAdvertise bean;

    private FuliNewsAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fuli_news, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * The banner is sized to the full screen width and 0.349 of it in height, and is hidden when
     * there is no image URL. The notice bar is hidden when the notice is empty.
     */
    public void setPs(FuliPsBean fuliPsBean) {
        bean = JSON.parseObject(fuliPsBean.getAdvertise() == null ? "" : fuliPsBean.getAdvertise(), FuliAdvertise.class);
        imageLoader.displayImage(bean == null ? null : bean.getImgurl(), img);
        ps.setText(TextUtils.isEmpty(fuliPsBean.getNotice()) ? "" : fuliPsBean.getNotice());
        psArea.setVisibility(TextUtils.isEmpty(fuliPsBean.getNotice()) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.width = Utility.getScreenWidth(getActivity());
        layoutParams.height = (int) (layoutParams.width * 0.349);
        img.setLayoutParams(layoutParams);
        img.setVisibility(bean == null || TextUtils.isEmpty(bean.getImgurl()) ? View.GONE : View.VISIBLE);
        ps.setSelected(true);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_view) {
            psArea.setVisibility(View.GONE);
        } else if (v.getId() == R.id.img) {
            // A banner without a link does nothing on click; no login is checked on this screen.
            if (!TextUtils.isEmpty(bean.getLink())) {
                IntentUtil.jumpToBroswerActivity(getActivity(), BrowserWebActivity.class, new BasicNameValuePair("url", bean.getLink()), new BasicNameValuePair("title", bean.getTitle()), new BasicNameValuePair("isHideBottom", "yes"));
            }
        }
    }

    /**
     * Must run before any getData callback, since every callback reads adapter.getData().
     */
    private void initData() {
        adapter = new FuliNewsAdapter(getActivity(), list);
        myRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        myRecycler.setAdapter(adapter);
    }

    private void initView(View rootView) {
        ps = (TextView) rootView.findViewById(R.id.ps);
        closeView = rootView.findViewById(R.id.close_view);
        closeView.setOnClickListener(this);
        img = (ImageView) rootView.findViewById(R.id.img);
        img.setOnClickListener(this);
        myRecycler = (RecyclerView) rootView.findViewById(R.id.my_recycler);
        psArea = (LinearLayout) rootView.findViewById(R.id.ps_area);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is refreshed each time the fragment is shown.
        getData();
    }

    private void getData() {
        UserCenterDao.getFuliNews(new RestHttpUtils.RestHttpHandler<FastBean>() {

            @Override
            public void onSuccess(FastBean fastBean) {
                if (fastBean.getStatus() == 1) {
                    // The loading view is marked done before parsing, so a body that parses to
                    // null still ends the loading state.
                    getView_load(rootView).onDone();
                    List<FuliNewsBaen> objects = JSON.parseArray(fastBean.getData(), FuliNewsBaen.class);
                    // A null parse leaves the previously shown items in place.
                    if (objects != null) {
                        adapter.resetData(objects);
                    }
                } else {

                    // The failure state is shown only when the list is empty, but the toast with
                    // the server's info is shown every time.
                    if (adapter.getData() == null || adapter.getData().size() == 0)
                        getView_load(rootView).onFaied();
                    XApplication.ShowToast(getActivity(), fastBean.getInfo());
                }
            }

            @Override
            public void onStart() {
                // The loading state is shown only for an empty list, so a refresh does not cover
                // items already on screen.
                if (adapter.getData() == null || adapter.getData().size() == 0)
                    getView_load(rootView).onLoad();
            }

            @Override
            public void onFailed() {
                // A network failure shows no toast, only the failure state when nothing is listed.
                if (adapter.getData() == null || adapter.getData().size() == 0)
                    getView_load(rootView).onFaied();
            }
        });
    }

    @Override
    public void onReload() {
        getData();
    }
}
