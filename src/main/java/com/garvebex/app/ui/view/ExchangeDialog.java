/*
 * Dialog with two modes held in showType. Result mode (0) shows a title and a one-line note with a
 * confirm button. Exchange mode (1) shows the present's title and the delivery address with an
 * exchange button. setExchangeMsg and setExchangeResult switch the mode and reconfigure the same
 * views, so a caller picks the mode right before showing the dialog. The sure button and the
 * address row report the user's choice through ExchangeCallback: doExchange once an address is
 * set, and setAddress when the row is tapped.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.listener.ExchangeCallback;
import com.garvebex.app.service.bean.ModelAddress;
import com.garvebex.app.service.bean.base.Present;
import com.garvebex.app.utils.Utils;

/**
 * 兑换弹出对话框界面逻辑
 * */
public class ExchangeDialog extends MiddleDialogView{

    private TextView tvTitle;
    private TextView tvInfo;
    private TextView sureBtn;
    private int showType;//0显示兑换结果 1显示兑换信息，提示

    private String info;
    private String title;
    private ExchangeCallback exchangeCallback;
    private LinearLayout addressLayout;//地址信息
    //兑换相关数据
    private TextView tvNameAndAndPhone;//姓名电话
    private TextView tvAddress;//地址
    private TextView addAddress;//添加地址
    private LinearLayout orderAddressLayout;
    /**
     * Null means no address has been chosen yet; this both hides the address details and blocks
     * the exchange button.
     */
    private ModelAddress modelAddress;
    private Present present;
    private int present_type;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;

    }

    public ExchangeDialog(@NonNull Context context, View dialogView, int campareType,ExchangeCallback exchangeCallback) {
        super(context, dialogView, campareType);
        this.exchangeCallback=exchangeCallback;

        tvTitle= (TextView) dialogView.findViewById(R.id.title);
        tvInfo= (TextView) dialogView.findViewById(R.id.some_ps);
        sureBtn= (TextView) dialogView.findViewById(R.id.sure_btn);
        addressLayout= (LinearLayout) dialogView.findViewById(R.id.layout_address);
        tvNameAndAndPhone= (TextView) dialogView.findViewById(R.id.tv_order_address_name);
        tvAddress= (TextView) dialogView.findViewById(R.id.tv_order_address_street);
        orderAddressLayout= (LinearLayout) dialogView.findViewById(R.id.layout_order_address);
        addAddress= (TextView) dialogView.findViewById(R.id.tv_order_add_address);


        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showType defaults to 0, so before either setter runs this button only dismisses
                // the dialog.
                if (showType==0){//此时显示的是兑换结果
                dismiss();
                }else {
                    //显示兑换逻辑
                    if(modelAddress==null){
                        Utils.showToast("请设置收货地址");
                        return;
                    }
                    dismiss();
                    exchangeCallback.doExchange();
                }
            }
        });
        // Result mode hides this row; tapping it closes the dialog before the callback is asked
        // for an address.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                exchangeCallback.setAddress();
            }
        });
    }

    /**设置兑换信息
     * 0显示兑换结果
     * 1显示兑换信息，提示
     * */
    public void setExchangeMsg(ModelAddress modelAddress,Present present,int present_type){
        // present must not be null, because its title is read unconditionally for the heading
        // below.
        this.modelAddress=modelAddress;
        this.present=present;
        this.present_type=present_type;
        setShowType(1);

        tvTitle.setText("您正在兑换"+present.getTitle());
        tvInfo.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        // Exactly one of the add-address prompt and the filled-in address block is visible,
        // depending on whether modelAddress is null.
        addAddress.setVisibility(modelAddress==null?View.VISIBLE:View.GONE);
        orderAddressLayout.setVisibility(modelAddress==null?View.GONE:View.VISIBLE);
        if(modelAddress!=null) {
            tvNameAndAndPhone.setText(modelAddress.getTruename() + "，" + modelAddress.getMobile());
            // Builds one line such as P-C-K-S from province, city, county and street, in that
            // order.
            tvAddress.setText(modelAddress.getProv_name() + "-" + modelAddress.getCity_name() + "-"
                    + modelAddress.getCounty_name() + "-" + modelAddress.getAddress());
        }
        sureBtn.setText("兑换");
    }
    /**设置兑换结果
     * 0显示兑换结果
     * 1显示兑换信息，提示
     * @param info 底部一行小字
     * @param title 标题
     * */
    public void setExchangeResult(String title,String info){

        this.title=title;
        this.info=info;
        setShowType(0);
        // Reverses the visibility changes made by setExchangeMsg: the note line comes back and the
        // address block is hidden.
        tvInfo.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);
        tvTitle.setText(title);
        tvInfo.setText(info);
        sureBtn.setText("确定");
    }

}
