/*
 * A two-button alert dialog built on the FlycoDialog BaseAlertDialog. Before showing it, the
 * caller sets the message, optionally the confirm label, and a position. onCreateView inflates the
 * layout and binds the views with ButterKnife, and setUiBeforShow copies the stored text into
 * them. A button tap reports back to the DataCallbackInterface passed to the constructor.
 */
package com.garvebex.app.ui.main.originalfaragment.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.garvebex.app.R;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;

public class ReceiptDialogs extends BaseAlertDialog<ReceiptDialogs> {


    @InjectView(R.id.tv_dialog_content)
    TextView tvContent;
    @InjectView(R.id.tv_dialog_determine)
    TextView tvConfirm;
    @InjectView(R.id.tv_dialog_cancel)
    TextView tvCancel;
    private String content;
    private DataCallbackInterface anInterface;
    /**
     * Opaque value handed back unchanged through onCallback on confirm; it is 0 unless setPosition
     * is called.
     */
    private int position;
    /**
     * Confirm-button label, replaced through setButtTtitle.
     */
    private String buttTtitle = "保存";

    public ReceiptDialogs(Context context, DataCallbackInterface interfaceIml) {
        super(context);
        this.anInterface = interfaceIml;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setButtTtitle(String buttTtitle) {
        this.buttTtitle = buttTtitle;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(mContext, R.layout.dialogs_confirm, null);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    /**
     * The setters only store values, and they reach the views here, so they must be called before
     * the dialog is shown.
     */
    @Override
    public void setUiBeforShow() {
        tvContent.setText(content);
        tvConfirm.setText(buttTtitle);
    }

    @OnClick({R.id.tv_dialog_determine, R.id.tv_dialog_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirm calls onConfirm, then onCallback with the stored position, and dismisses
            // last. Cancel dismisses first and then calls onCancel.
            case R.id.tv_dialog_determine:
                anInterface.onConfirm();
                anInterface.onCallback(position);
                superDismiss();
                break;
            case R.id.tv_dialog_cancel:
                superDismiss();
                anInterface.onCancel();
                break;
        }
    }
}
