/*
 * Pie-style progress indicator. Each draw fills a wedge that starts at the top and runs clockwise,
 * proportional to progress out of 100, inside a full ring outline. Redraws come from the
 * MyDrawView timer thread and from setProgress; Logic does nothing.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class MyPicProgress extends MyDrawView {

    private int progress = 0; // 圆形进度条%
    private Paint circlePanit = new Paint(); // 圆形画笔
    private Paint paint = new Paint(); // 颜色画笔
    private RectF rectF;
    private RectF circleRectF;

    public MyPicProgress(Context context) {
        super(context);
    }

    public MyPicProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void Logic() {

    }

    @Override
    public void DrowSomething(Canvas canvas) {
        paint.setAntiAlias(true); // 设置是否使用抗锯齿功能，会使绘图速度变慢
        paint.setStyle(Paint.Style.FILL); //设置填充样式  Style.FILL/Style.FILL_OR_STROKE
        paint.setColor(0x95B8B8B8); //设置画笔颜色

        circlePanit.setStrokeWidth(getWidth()/20);
        circlePanit.setAntiAlias(true); // 设置是否使用抗锯齿功能，会使绘图速度变慢
        circlePanit.setStyle(Paint.Style.STROKE); //设置填充样式  Style.FILL/Style.FILL_OR_STROKE
        circlePanit.setColor(0x95B8B8B8); //设置画笔颜色

        // Insets scale with width only. For a width of 200, the wedge is inset 20 and the ring 10,
        // which matches the ring's stroke width of 10.
        rectF = new RectF(getWidth()/10, getWidth()/10, getWidth()-getWidth()/10, getHeight()-getWidth()/10);
        circleRectF = new RectF(getWidth()/20, getWidth()/20, getWidth()-getWidth()/20, getHeight()-getWidth()/20);

        // Converts percent to degrees: progress 25 gives a 90-degree sweep starting at -90, the
        // top.
        int sweep = (int) (((double)progress / 100) * 360);
        canvas.drawArc(rectF, -90, sweep, true, paint);

        canvas.drawArc(circleRectF, -90, 360, false, circlePanit);
    }

    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }


}
