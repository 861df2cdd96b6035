/*
 * Draws a run of text over a filled circle, for badge-like labels. getSize reserves the text width
 * plus 30 pixels. draw paints the circle with a diameter equal to the line height, then the text,
 * and restores the paint's color.
 */
package com.garvebex.app.ui.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class RoundBackGroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;

    public RoundBackGroundColorSpan(int bgColor, int textColor){
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are not changed, so the line height stays that of the surrounding text.
        return ((int) paint.measureText(text, start, end))+30;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color1 = paint.getColor();
        paint.setColor(this.bgColor);
        // For example, with a height of 45 the radius is 22 (integer division), the centre is at
        // x+22, and the text starts at x+15.
        int ovalHeight = (bottom-top);
        canvas.drawCircle(x+ovalHeight/2,(top+bottom)/2,ovalHeight/2,paint);//第二个参数是x中心点，第三个参数是y中心点
        paint.setColor(this.textColor);
        int margin = (int) (ovalHeight*1f/3);
        canvas.drawText(text, start, end, x+margin, y, paint);
        paint.setColor(color1);
    }
}
