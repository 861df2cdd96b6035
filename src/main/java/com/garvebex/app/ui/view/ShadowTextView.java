/*
 * TextView that shrinks its font to fit. Each text change calls refitText with the current view
 * size. refitText steps the font down from a ceiling in steps of 2 until the text fits on one line
 * or an estimated wrapped height fits the view, and never goes below 10. The ceiling and a
 * measuring copy of the paint are set once in initialise; size changes alone do not trigger a
 * refit.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShadowTextView extends TextView {

    private Paint testPaint;
    private float minTextSize;
    private float maxTextSize;
    private static float DEFAULT_MAX_TEXT_SIZE = 85;
    private static float DEFAULT_MIN_TEXT_SIZE = 10;
    private String TAG = "ShadowTextView";

    public ShadowTextView(Context context) {
        super(context);
        initialise();
    }

    public ShadowTextView(Context context, AttributeSet attr) {
        // initialise sets the testPaint and size bounds that refitText needs.
        super(context,attr);
        initialise();
    }

    public ShadowTextView(Context context, AttributeSet attr, int defStyle) {
        super(context,attr,defStyle);
        initialise();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout the width is 0, so refitText leaves the text size alone.
        refitText(text.toString(), this.getWidth(), this.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    private void initialise() {
        testPaint = new Paint();
        testPaint.set(this.getPaint());
        //max size defaults to the intially specified text size unless it is too small
        maxTextSize = this.getTextSize();
        // The ceiling becomes the larger of the initial text size and 85.
        if (maxTextSize<=DEFAULT_MAX_TEXT_SIZE) {
            maxTextSize = DEFAULT_MAX_TEXT_SIZE;
        }
        minTextSize = DEFAULT_MIN_TEXT_SIZE;
    }

    /* Re size the font so the specified text fits in the text box
     * assuming the text box is the specified width.
     */
    private void refitText(String text, int textWidth, int textHeight) {
        float targetWidth = 0;
        float targetSize = maxTextSize;
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        if (textWidth > 0) {
            int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
            testPaint.setTextSize(targetSize*density);
            while (targetSize > minTextSize) {
                targetWidth = testPaint.measureText(text);
                if (targetWidth > availableWidth) {
                    targetSize = targetSize - 2;

                    Paint.FontMetrics fm = testPaint.getFontMetrics();
                    double sizeLine = Math.ceil(fm.descent - fm.top)+2;
                    double lineSize = getHeight();
                    // The estimated wrapped height uses the paint still set to the size before
                    // this step. With descent minus top of 19.3, the line height is ceil 20 plus
                    // 2, so 22. A measured width of 600 over 300 available gives 2 lines, so
                    // 22*2*1.9 = 83.6, which fits a view 100 high and ends the loop.
                    double sizeHeight = (sizeLine*(testPaint.measureText(text)/availableWidth))*1.9;

                    // 按当前字号折行后的估算高度已能放下
                    if(sizeHeight < lineSize){
                        break;
                    }

                    // Clamps to the floor of 10 so the loop cannot shrink the font further.
                    if (targetSize<=minTextSize) {
                        targetSize = minTextSize;
                        break;
                    }

                    testPaint.setTextSize(targetSize*density);
                } else {
                    break;
                }
            }

            //set text size
            this.setTextSize(targetSize);
        }

    }
}
