/*
 * Shows a bottom-sheet agreement dialog whose agree row stays locked until a countdown ends. The
 * constructor inflates the layout, wires the views and shows the dialog at once. Each time the
 * dialog starts, the shared TimeCount resets the row to its locked look and restarts. Ticks update
 * the seconds label, and finishing unlocks the row. Tapping the unlocked row marks it, dismisses
 * the dialog and calls the listener's accept().
 */
package com.garvebex.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.ButtomDialogView;

public class LogicAgreement {
    private Context context;

    LinearLayout agree;
    ImageView agreeImg;
    TextView agree_text;
    TextView timeText;
    private ButtomDialogView dialogView;
    /**
     * One timer instance is shared by every showing: it runs for 9000 ms and ticks every 1000 ms,
     * so onStart cancels nothing itself and relies on onStop to stop a run.
     */
    TimeCount timeCount = new TimeCount(9000, 1000);
    private AgreementLisener lisener;

    public LogicAgreement(Context context, AgreementLisener lisener) {
        this.context = context;
        this.lisener = lisener;
        createDialog();
    }

    /**
     * The views must be looked up before the click listener and the dialog callbacks use them; the
     * click handler reads dialogView only when tapped, so assigning it after the listener is set
     * is fine.
     */
    private void createDialog() {
        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_logic_agreement, null);
        agree = (LinearLayout) dialog.findViewById(R.id.agree_lin);
        agree_text = (TextView) dialog.findViewById(R.id.agree_text);
        agreeImg = (ImageView) dialog.findViewById(R.id.agree_img);
        timeText= (TextView) dialog.findViewById(R.id._time_text);

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeImg.setImageResource(R.drawable.shape_circle_orange);
                dialogView.dismiss();
                lisener.accept();
            }
        });

        dialogView = new ButtomDialogView(context, dialog) {
            @Override
            protected void onStart() {
                super.onStart();

                agreeImg.setImageResource(R.drawable.shape_circle_white);
                // The row stays unclickable until TimeCount.onFinish re-enables it, so accept()
                // cannot fire during the countdown.
                agree.setClickable(false);
                agree_text.setTextColor(Color.parseColor("#A6A6A6"));
                timeText.setVisibility(View.VISIBLE);
                timeText.setText("（8S）");
                // onStart runs on every showing, so reopening the dialog locks the row again and
                // restarts the countdown from the full 9000 ms.
                timeCount.start();

            }

            @Override
            protected void onStop() {
                super.onStop();
                // Cancelling here stops ticks and onFinish from touching the views once the dialog
                // is no longer visible.
                timeCount.cancel();
            }
        };
        show();
    }

    public void show(){
        // The null and isShowing checks keep a second show() from stacking the dialog.
        if (dialogView != null && !dialogView.isShowing()){
            dialogView.show();
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 7999 ms left shows as 7S.
            long second = millisUntilFinished / 1000;
            timeText.setText("（" + second + "S）");
        }

        @Override
        public void onFinish() {
            timeText.setVisibility(View.GONE);
            agree_text.setTextColor(Color.parseColor("#666666"));
            agree.setClickable(true);
        }
    }


}
