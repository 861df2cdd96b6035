/*
 * Takes a title and a story from two fields and posts them through ShowOrderDao.postArticle with
 * an empty picture list. Both fields are checked first, then login, and only then is the request
 * sent. The submit button stays disabled while the request runs, and the screen closes after a
 * successful post.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;

/**
 * Posts an order show (classify "1", the order-show square): a title and the story.
 */
public class UploadShowOrderFragment extends Fragment implements View.OnClickListener {
    private EditText titleEdt;
    private EditText contentEdt;
    private View submit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_show_order, container, false);
        // The bar title is set only when the host is a BasePullToRefreshActivity; any other host
        // keeps its own title.
        if (getActivity() instanceof BasePullToRefreshActivity) {
            ((BasePullToRefreshActivity) getActivity()).setActionBar("晒单");
        }
        titleEdt = (EditText) view.findViewById(R.id.et_show_title);
        contentEdt = (EditText) view.findViewById(R.id.et_show_content);
        submit = view.findViewById(R.id.btn_show_submit);
        submit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String title = RxDataTool.getEdtext(titleEdt);
        String content = RxDataTool.getEdtext(contentEdt);
        // The title is checked before the content, so when both are empty only the title field
        // shows an error.
        if (TextUtils.isEmpty(title)) {
            titleEdt.setError("请填写标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            contentEdt.setError("请填写晒单内容");
            return;
        }
        // Stops here when no account is logged in; the entered text stays in the fields.
        if (!LoginUtil.isAccountLogin(getActivity())) {
            return;
        }
        ShowOrderDao.postArticle("1", title, content, new ArrayList<String>(), new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                // Disabling the button stops repeated taps from sending a second post while the
                // first is in flight.
                submit.setEnabled(false);
            }

            @Override
            public void onSuccess(FastBean bean) {
                // Re-enabled on every reply, so a refused post can be sent again. The server's
                // message is shown in both outcomes.
                submit.setEnabled(true);
                Utils.showToast(bean.getInfo());
                // getActivity() can be null if the fragment was detached while the request ran.
                if (bean.getStatus() == 1 && getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailed() {
                submit.setEnabled(true);
                Utils.showToast("网络出错");
            }
        });
    }
}
