/*
 * Confirmation dialog for deleting an order. The caller sets the message and the order id, and the
 * dialog shows the message. On confirm it sends the delete request and, when the request succeeds,
 * passes the server info to the DataCallbackInterface. Cancel only closes the dialog. content must
 * be set before the dialog shows, and order_id must be set before confirm.
 */
package com.garvebex.app.ui.main.myfragment.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.utils.Utils;

public class ReasonDeleteDialogs extends BaseAlertDialog<ReasonDeleteDialogs> {

    private DataCallbackInterface anInterface;
    private String order_id, content;

    @InjectView(R.id.tv_dialog_content)
    TextView tvContent;

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public ReasonDeleteDialogs(Context context, DataCallbackInterface anInterface) {
        super(context);
        this.anInterface = anInterface;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(mContext, R.layout.dialogs_confirm, null);
        // Injection binds tvContent and the two click handlers to the inflated view. It must run
        // here, before setUiBeforShow uses tvContent.
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // A null content is shown as empty text.
        tvContent.setText(content);
    }

    @OnClick({R.id.tv_dialog_determine, R.id.tv_dialog_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_determine:
                DeleteOrder();
                break;
            case R.id.tv_dialog_cancel:
                superDismiss();
                break;
        }
    }

    private void DeleteOrder() {
        // The dialog closes before the request starts. Progress is therefore shown by the
        // application-level loading dialog, not by this one.
        superDismiss();
        OrderDao.requestDeleteOrder(order_id, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                XApplication.getInstance().dissmissDialog();
                // The reply is parsed as a raw CommonJson, and only its status and info are read.
                CommonJson json = JSONObject.parseObject(result, new TypeReference<CommonJson>() {});
                // The callback runs only on success, while the toast shows the info in both cases.
                if (json.isStatus()) {
                    anInterface.onCallbackTr(json.getInfo());
                }
                Utils.showToast(json.getInfo());

            }

            @Override
            public void onStart() {
                XApplication.getInstance().showLoading("数据加载中...");
            }

            @Override
            public void onFailed() {
                // On failure the loading dialog is hidden and no message is shown.
                XApplication.getInstance().dissmissDialog();
            }
        });
    }
}
