/*
 * Builds the app's dialogs by inflating each dialog's layout and passing the view, with its data
 * and callback, to the matching dialog class. The get methods return the dialog without showing it
 * and leave show() to the caller; the show methods create and show it at once. In the show methods
 * any exception is caught and only printed, so callers get no result or error back.
 */
package com.garvebex.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvebex.app.R;
import com.garvebex.app.bean.OrderMsg;
import com.garvebex.app.listener.ExchangeCallback;
import com.garvebex.app.ui.view.AttDialog;
import com.garvebex.app.ui.view.CancelCollectDialog;
import com.garvebex.app.ui.view.CancelListener;
import com.garvebex.app.ui.view.ExchangeDialog;
import com.garvebex.app.ui.view.OrderMsgDialog;
import com.garvebex.app.ui.view.OrderMsgKnowListener;
import com.garvebex.app.ui.view.UseDialog;
import com.garvebex.app.ui.view.UseListener;

public class DialogUtils {
    public static AttDialog getAttDialog(Context context,String msg,AttDialogListener attDialogListener){
        // With no parent given, the layout root's layout_ attributes are not applied at inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_att, null);
        return new AttDialog(context,msg,view,attDialogListener);
    }

    public  static void  showUseDialog(Context context, UseListener callback) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_use, null);
            UseDialog dialog = new UseDialog(context, view, callback);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  static void  showOrderMsgDialog(Context context, OrderMsg orderMsg, OrderMsgKnowListener knowListener) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_msg, null);
            OrderMsgDialog dialog = new OrderMsgDialog(context, view, orderMsg,knowListener);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CancelCollectDialog getCancelCollectDialog(Context context, CancelListener cancelCollectListener){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_collect, null);
        CancelCollectDialog cancelCollectDialog = new CancelCollectDialog(context,view,cancelCollectListener);
        return cancelCollectDialog;
    }

    /**
     * coin is passed on to ExchangeDialog unchanged, together with the inflated view and callback.
     */
    public static ExchangeDialog getExchangeDialog(Context context, int coin, ExchangeCallback exchangeCallback){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_present, null);
        ExchangeDialog exchangeDialog = new ExchangeDialog(context,view ,coin, exchangeCallback);
        return exchangeDialog;
    }
}
