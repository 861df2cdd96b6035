package com.garvebex.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * View redrawn on a timer. A background thread calls Logic, then postInvalidate, then sleeps time
 * milliseconds (default 10), until the view is detached.
 */
public abstract class MyDrawView  extends View {

    private MyThread myThread;//刷新时间线程
    private int time = 10;//绘制频率

    public MyDrawView(Context context) {
        super(context);
    }

    public MyDrawView(Context context , int time) {
        super(context);
        this.time = time;
    }

    public MyDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawView(Context context, AttributeSet attrs, int time) {
        super(context, attrs);
        this.time = time;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first onDraw only starts the thread and draws nothing. DrowSomething runs from the
        // second frame on.
        if (myThread == null) {
            myThread = new MyThread();
            myThread.start();
        } else {
            DrowSomething(canvas);
        }
    }

    /**
     * Stops the thread when the view leaves the window; the next draw after it is attached again
     * starts a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (myThread != null) {
            myThread.interrupt();
            myThread = null;
        }
    }

    //绘制内容
    public abstract void DrowSomething(Canvas canvas);

    //业务逻辑
    public abstract void Logic();


    class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                Logic();
                // postInvalidate because this runs off the UI thread.
                postInvalidate();
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

    }

}
