// Stand-in for MPAndroidChart's LineChart: draws the data sets as lines (fill, circles, values) with grid, axes, labels, legend and description on a Canvas; the chart is static, so the touch, drag and zoom switches have nothing to switch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LineChart extends ViewGroup {
    /**
     * Grid and axis line colours are fixed here, while the library's axes default both to
     * Color.GRAY and let each axis set them.
     */
    private static final int GRID_COLOR = 0xFFCCCCCC;
    private static final int AXIS_COLOR = 0xFF999999;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final DecimalFormat defaultFormat = new DecimalFormat("#.##");
    private final float density;
    private Description description = new Description();
    private LineData data;
    private boolean drawGridBackground;
    private boolean drawBorders;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    /**
     * Child views are never placed; the library's Chart lays each child out over its whole bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    private float px(float dp) {
        return dp * density;
    }

    private static double niceStep(double raw) {
        if (raw <= 0) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        return (residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1) * magnitude;
    }

    private static float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        if (count <= 0) {
            return new float[0];
        }
        if (count == 1 || max <= min) {
            return new float[]{min};
        }
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + (max - min) * i / (count - 1);
            }
            return values;
        }
        // Steps here are 1, 2, 5 or 10 times a power of ten of (max - min) / (count - 1). For 0 to
        // 12 with 6 labels, the raw step 2.4 becomes 5, giving labels 0, 5 and 10. The library
        // rounds its step differently, so its labels can differ.
        double step = niceStep((max - min) / (count - 1));
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private String axisLabel(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis)
                : defaultFormat.format(value);
    }

    private float maxLabelWidth(YAxis axis, float[] values) {
        paint.setTextSize(px(axis.getTextSize()));
        float width = 0;
        for (float v : values) {
            width = Math.max(width, paint.measureText(axisLabel(axis, v)));
        }
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data or entries nothing is drawn, whereas the library draws its no-data text
        // when no data is set.
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float xMin = xAxis.resolveMinimum(data.getXMin());
        float xMax = xAxis.resolveMaximum(data.getXMax());
        float yDataMin = data.getYMin();
        float yDataMax = data.getYMax();
        // The range is padded by 10% on each side. When all values are equal, the pad is the
        // larger of 1 and 10% of the value, so y = 50 gives 45 to 55. The library instead widens a
        // flat range by 1 on each side before adding its 10% space, which gives 48.8 to 51.2.
        float pad = yDataMax > yDataMin ? (yDataMax - yDataMin) * 0.1f : Math.max(1f, Math.abs(yDataMax) * 0.1f);
        float yMin = axisLeft.resolveMinimum(yDataMin - pad);
        float yMax = axisLeft.resolveMaximum(yDataMax + pad);
        float[] yValues = labelValues(axisLeft, yMin, yMax);
        float[] xValues = labelValues(xAxis, xMin, xMax);

        float angle = (float) Math.toRadians(xAxis.getLabelRotationAngle());
        paint.setTextSize(px(xAxis.getTextSize()));
        Paint.FontMetrics xMetrics = paint.getFontMetrics();
        float xTextHeight = xMetrics.descent - xMetrics.ascent;
        float xLabelsHeight = 0;
        for (float v : xValues) {
            float w = paint.measureText(axisLabel(xAxis, v));
            xLabelsHeight = Math.max(xLabelsHeight,
                    Math.abs(w * (float) Math.sin(angle)) + Math.abs(xTextHeight * (float) Math.cos(angle)));
        }

        RectF content = viewPortHandler.getContentRect();
        float gap = px(4);
        content.set(getPaddingLeft() + (axisLeft.isEnabled() ? maxLabelWidth(axisLeft, yValues) + 2 * gap : px(8)),
                getPaddingTop() + px(8),
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? maxLabelWidth(axisRight, yValues) + 2 * gap : px(8)),
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? xLabelsHeight + 2 * gap : px(8)));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float xFrom = xMin - xAxis.getSpaceMin();
        float xTo = xMax + xAxis.getSpaceMax();

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        drawGrid(canvas, content, xValues, xFrom, xTo, yValues, yMin, yMax);
        drawData(canvas, content, xFrom, xTo, yMin, yMax);
        drawAxes(canvas, content, xValues, xFrom, xTo, yValues, yMin, yMax, angle, xLabelsHeight);
        drawLegendAndDescription(canvas, content);
    }

    private float toX(RectF content, float x, float from, float to) {
        return to > from ? content.left + (x - from) / (to - from) * content.width() : content.centerX();
    }

    private float toY(RectF content, float y, float min, float max) {
        return max > min ? content.bottom - (y - min) / (max - min) * content.height() : content.centerY();
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2) {
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        canvas.drawPath(path, paint);
    }

    private void drawGrid(Canvas canvas, RectF content, float[] xValues, float xFrom, float xTo,
                          float[] yValues, float yMin, float yMax) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(px(0.7f));
        paint.setColor(GRID_COLOR);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setPathEffect(xAxis.getGridDashPathEffect(density));
            for (float v : xValues) {
                float x = toX(content, v, xFrom, xTo);
                line(canvas, x, content.top, x, content.bottom);
            }
        }
        // Only the left axis's horizontal grid is drawn; the library also draws the right axis's
        // grid lines when that axis and its grid are enabled.
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            paint.setPathEffect(axisLeft.getGridDashPathEffect(density));
            for (float v : yValues) {
                float y = toY(content, v, yMin, yMax);
                line(canvas, content.left, y, content.right, y);
            }
        }
        paint.setPathEffect(null);
        if (axisLeft.isDrawZeroLineEnabled() && yMin < 0 && yMax > 0) {
            paint.setColor(AXIS_COLOR);
            float y = toY(content, 0, yMin, yMax);
            line(canvas, content.left, y, content.right, y);
        }
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
    }

    private void drawData(Canvas canvas, RectF content, float xFrom, float xTo, float yMin, float yMax) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            canvas.save();
            canvas.clipRect(content);
            path.reset();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toX(content, e.getX(), xFrom, xTo);
                float y = toY(content, e.getY(), yMin, yMax);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(toX(content, set.getEntryForIndex(count - 1).getX(), xFrom, xTo), content.bottom);
                fill.lineTo(toX(content, set.getEntryForIndex(0).getX(), xFrom, xTo), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(px(set.getLineWidth()));
            canvas.drawPath(path, paint);
            canvas.restore();

            IValueFormatter formatter = set.getValueFormatter();
            paint.setTextSize(px(set.getValueTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toX(content, e.getX(), xFrom, xTo);
                float y = toY(content, e.getY(), yMin, yMax);
                // Circles are solid discs in the line colour, while the library draws a hole in
                // each circle by default.
                float radius = set.isDrawCirclesEnabled() ? px(set.getCircleRadius()) : 0;
                paint.setStyle(Paint.Style.FILL);
                if (radius > 0) {
                    paint.setColor(set.getColor());
                    canvas.drawCircle(x, y, radius, paint);
                }
                // Value labels always use this fixed grey instead of the data set's value text
                // colour, which the library uses.
                paint.setColor(0xFF333333);
                String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, s, viewPortHandler)
                        : defaultFormat.format(e.getY());
                canvas.drawText(text, x, y - radius - px(3), paint);
            }
        }
    }

    private void drawAxes(Canvas canvas, RectF content, float[] xValues, float xFrom, float xTo,
                          float[] yValues, float yMin, float yMax, float angle, float xLabelsHeight) {
        float gap = px(4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(px(1));
        paint.setColor(AXIS_COLOR);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            line(canvas, content.left, content.bottom, content.right, content.bottom);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            line(canvas, content.left, content.top, content.left, content.bottom);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            line(canvas, content.right, content.top, content.right, content.bottom);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.isEnabled()) {
            paint.setTextSize(px(xAxis.getTextSize()));
            paint.setColor(xAxis.getTextColor());
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            float centerY = content.bottom + gap + xLabelsHeight / 2;
            for (float v : xValues) {
                String text = axisLabel(xAxis, v);
                float x = toX(content, v, xFrom, xTo);
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    float halfWidth = (Math.abs(paint.measureText(text) * (float) Math.cos(angle))
                            + Math.abs(textHeight * (float) Math.sin(angle))) / 2;
                    x = Math.max(halfWidth, Math.min(getWidth() - halfWidth, x));
                }
                canvas.save();
                canvas.translate(x, centerY);
                canvas.rotate(xAxis.getLabelRotationAngle());
                canvas.drawText(text, 0, -(metrics.ascent + metrics.descent) / 2, paint);
                canvas.restore();
            }
        }
        drawYLabels(canvas, axisLeft, yValues, content, yMin, yMax, content.left - gap, Paint.Align.RIGHT);
        // Right axis labels reuse the left axis's label values and range, so the right axis's own
        // label count, minimum and maximum have no effect here.
        drawYLabels(canvas, axisRight, yValues, content, yMin, yMax, content.right + gap, Paint.Align.LEFT);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, RectF content, float yMin, float yMax,
                             float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(align);
        paint.setTextSize(px(axis.getTextSize()));
        paint.setColor(axis.getTextColor());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int count = axis.isDrawTopYLabelEntryEnabled() ? values.length : values.length - 1;
        for (int i = 0; i < count; i++) {
            float y = toY(content, values[i], yMin, yMax);
            canvas.drawText(axisLabel(axis, values[i]), x, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    private void drawLegendAndDescription(Canvas canvas, RectF content) {
        paint.setStyle(Paint.Style.FILL);
        // The legend always sits inside the top right corner with circle forms, whatever position
        // and form were set; the library defaults to square forms below the chart on the left.
        if (legend.isEnabled()) {
            paint.setTextSize(px(legend.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            float form = px(legend.getFormSize());
            float x = content.right - px(4);
            float y = content.top + Math.max(form, paint.getTextSize());
            for (int s = data.getDataSetCount() - 1; s >= 0; s--) {
                ILineDataSet set = data.getDataSetByIndex(s);
                String label = set.getLabel() == null ? "" : set.getLabel();
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x, y, paint);
                x -= paint.measureText(label) + px(4);
                paint.setColor(set.getColor());
                canvas.drawCircle(x - form / 2, y - paint.getTextSize() / 3, form / 2, paint);
                x -= form + px(8);
            }
        }
        // The empty default text here draws nothing, while the library shows a default description
        // label unless it is disabled.
        if (description != null && description.isEnabled() && description.getText() != null
                && description.getText().length() > 0) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(px(description.getTextSize()));
            paint.setColor(description.getTextColor());
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - px(4),
                    getHeight() - getPaddingBottom() - px(4), paint);
        }
    }
}
