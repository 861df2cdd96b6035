/*
 * Dialog that cancels an order with a reason. Just before it shows, it fetches the list of cancel
 * reasons and adds one radio button for each. On confirm it sends the cancel request with the
 * chosen or typed reason. Checking a button sets StrReason to that button's text. Non-empty text
 * in the edit field replaces it at confirm time. On success the server info goes to the
 * DataCallbackInterface, and a toast shows the info in every case.
 */
package com.garvebex.app.ui.main.myfragment.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.garvebex.app.service.bean.order.ModelRaiders;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.utils.Utils;

import java.util.List;

public class ReasonDialogs extends BaseAlertDialog<ReasonDialogs> {


    private DataCallbackInterface anInterface;
    /**
     * StrReason stays null until a button is checked or text is entered. If neither happens, null
     * is sent as the reason.
     */
    private String order_id, StrReason;
    @InjectView(R.id.radio_group)
    RadioGroup radioGroup;
    @InjectView(R.id.edt_reason)
    EditText editText;


    /**
     * The order id is fixed when the dialog is built and is used by cancelOrder.
     */
    public ReasonDialogs(Context context, String order_id, DataCallbackInterface anInterface) {
        super(context);
        this.order_id = order_id;
        this.anInterface = anInterface;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(mContext, R.layout.dialogs_reason, null);
        // Injection must run before setUiBeforShow, because setReasonView adds buttons to
        // radioGroup.
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Every call starts a new fetch. radioGroup is not cleared, so the buttons from each fetch
        // are added after those already present.
        initData();
    }

    private void initData() {

        OrderDao.requestCancelReason(new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is hidden before the reply is parsed.
                XApplication.getInstance().dissmissDialog();
                CommonJson<List<ModelRaiders>> json =
                        JSONObject.parseObject(result,
                                new TypeReference<CommonJson<List<ModelRaiders>>>() {
                                });
                // When the status is false, no buttons are added and the list of choices stays
                // empty.
                if (json.isStatus()) {
                    List<ModelRaiders> list = json.getData();
                    setReasonView(list);
                }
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

    private void setReasonView(List<ModelRaiders> list) {
        // A null or empty list returns before the listener is set. In that case only typed text
        // can supply a reason.
        if (RxDataTool.isEmpty(list)) return;
        for (int i = 0; i < list.size(); i++) {
            ModelRaiders raiders = list.get(i);
            RadioButton radioButton = new RadioButton(mContext);
            RadioGroup.LayoutParams layoutParams =
                    new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the spacing is not scaled for screen density.
            layoutParams.setMargins(10, 15, 10, 10);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(raiders.getContent());
            // The tag holds the same text as the label, and the checked-change listener reads the
            // reason back from it.
            radioButton.setTag(raiders.getContent());
            // A plain number passed to setTextSize is taken in sp.
            radioButton.setTextSize(15);
            // A transparent button drawable hides the default circle. The left compound drawable
            // set below shows the checked state instead.
            radioButton.setButtonDrawable(android.R.color.transparent);
            Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(),
                    R.drawable.baoliao_radio_select, null);
            // setCompoundDrawables uses the drawable's own bounds, unlike the intrinsic-bounds
            // variant. Without these bounds the drawable would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            radioButton.setCompoundDrawables(drawable, null, null, null);
            radioButton.setCompoundDrawablePadding(15);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextColor(Color.parseColor("#666666"));
            radioGroup.addView(radioButton);
        }

        // RadioGroup gives each child without an id a generated id, and checkedId is that id. The
        // button can therefore be found again by it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                // The tag is cast to String and overwrites any earlier choice.
                StrReason = (String) button.getTag();
            }
        });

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
        // The dialog closes first. editText is still readable afterwards, because its view is not
        // released.
        superDismiss();
        String edtext = RxDataTool.getEdtext(editText);
        // Typed text wins. For example, if the user checks "A" and types "B", "B" is sent. If the
        // user types nothing, "A" is sent.
        if (!RxDataTool.isEmpty(edtext)) StrReason = edtext;
        OrderDao.requestCancelOrder(order_id, StrReason, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                XApplication.getInstance().dissmissDialog();
                CommonJson json = JSONObject.parseObject(result, new TypeReference<CommonJson>() {});
                if (json.isStatus()) {
                    // The callback runs only when the status is true. The toast below shows the
                    // info in both cases.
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
