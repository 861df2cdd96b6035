/*
 * Non-cancelable dialog that shows an order notice as HTML in a WebView. The text comes from the
 * order_msg string resource with each %@ placeholder replaced in turn. The confirm button closes
 * the dialog and reports the order id to OrderMsgKnowListener.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.bean.OrderMsg;

public class OrderMsgDialog extends MiddleDialogView implements View
        .OnClickListener {
    private static final String TAG="OrderMsgDialog";
    private WebView contentTv;
    private TextView confirmBtn;
    private OrderMsg orderMsg;
    private OrderMsgKnowListener knowListener;

    public OrderMsgDialog(@NonNull Context context, View dialogView, OrderMsg orderMsg, OrderMsgKnowListener knowListener) {
        super(context, dialogView);
        this.knowListener = knowListener;
        this.orderMsg = orderMsg;
        setCancelable(false);
        // Fills five %@ slots in this order: order number, weight, actual weight, refund freight,
        // then order number again. If the template has fewer slots, the extra replaceFirst calls
        // change nothing.
        String content = context.getResources().getString(R.string
        .order_msg).replaceFirst("%@", orderMsg.getOrderno
                ()).replaceFirst("%@", orderMsg.getWeight() + "").replaceFirst
                ("%@", orderMsg.getActual_weight()).replaceFirst("%@", orderMsg
                .getRefund_freight() + "").replaceFirst("%@", orderMsg
                .getOrderno());
        this.contentTv = (WebView) dialogView.findViewById(R.id.content_tv);
        contentTv.loadData(content,"text/html; charset=UTF-8", null);
        confirmBtn = (TextView) dialogView.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_btn:
                dismiss();
                // Runs after dismiss; knowListener must not be null, since it is called
                // unconditionally.
                knowListener.know(orderMsg.getOrderid());
                break;
        }
    }

    /**
     * Wraps content in a minimal HTML document with a body element.
     */
    private String formatString(String content) {
        return "<!DOCTYPE html>\n" +
                " <body>  " +
                content +
                "\n" +
                "</body></html>";
    }
}
