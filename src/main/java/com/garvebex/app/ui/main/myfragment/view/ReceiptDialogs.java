/*
 * A confirmation dialog that, once confirmed, sends the stored order id through
 * OrderDao.requestReceipt and reports the reply. The caller sets the message and the order id
 * before showing it. onCreateView inflates and injects the layout, and setUiBeforShow then copies
 * the message into the TextView. Confirm closes the dialog and sends the request, while cancel
 * only closes it. On a success status the reply's info text goes to the caller's
 * DataCallbackInterface, and that text is shown as a toast either way.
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

public class ReceiptDialogs extends BaseAlertDialog<ReceiptDialogs> {

    @InjectView(R.id.tv_dialog_content)
    TextView tvContent;

    private String order_id;
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This must be set before confirm is pressed, because cancelOrder passes the field to the
     * request exactly as it stands, even if it is null.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    private DataCallbackInterface anInterface;

    public ReceiptDialogs(Context context, DataCallbackInterface dataCall) {
        super(context);
        this.anInterface = dataCall;

    }

    @Override
    public View onCreateView() {
        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(mContext, R.layout.dialogs_shouhuo_confirm, null);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // content is only read here, so setContent has to come before the dialog is shown; if it
        // was never set, the TextView shows nothing.
        tvContent.setText(content);

    }

    @OnClick({R.id.tv_dialog_determine, R.id.tv_dialog_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_determine:
                cancelOrder();
                break;
            case R.id.tv_dialog_cancel:
                superDismiss();
                break;
        }

    }

    private void cancelOrder() {
        // The dialog closes before the request starts, so progress is shown by the
        // application-wide loading indicator. That indicator opens in onStart and closes in
        // onSuccess or onFailed.
        superDismiss();
        OrderDao.requestReceipt(order_id, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String data) {
                XApplication.getInstance().dissmissDialog();
                CommonJson json = JSONObject.parseObject(data,
                        new TypeReference<CommonJson>() {
                        });
                // Only a successful status reaches the callback. The toast below runs for both
                // outcomes, so a rejected request still shows the server's message.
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
                XApplication.getInstance().dissmissDialog();
            }
        });
    }
}
