// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (the chart library is
// not served in a version the code fits): a View that draws its LineData - grid lines and labels of
// the left and bottom axes, then each data set's fill, line (straight or cubic), circles and icons.
// It takes no touch input, so the interaction switches are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    /**
     * Only kept: onDraw neither draws this axis nor leaves room for it, whereas in MPAndroidChart
     * the right axis is enabled by default and drawn.
     */
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private float extraLeft, extraTop, extraRight, extraBottom;
    private boolean doubleTapToZoom = true, highlightPerDrag = true, highlightPerTap = true, drag = true, scale = true, pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public XAxis getXAxis() { return xAxis; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setNoDataText(String text) { noDataText = text; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDrag = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public void setDragEnabled(boolean enabled) { drag = enabled; }
    public void setScaleEnabled(boolean enabled) { scale = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setExtraLeftOffset(float dp) { extraLeft = dp; }
    public void setExtraTopOffset(float dp) { extraTop = dp; }
    public void setExtraRightOffset(float dp) { extraRight = dp; }
    public void setExtraBottomOffset(float dp) { extraBottom = dp; }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void textStyle(AxisBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(px(axis.getTextSize()));
        paint.setTypeface(axis.getTypeface());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LineDataSet> sets = data == null ? new ArrayList<>() : data.getDataSets();
        boolean empty = true;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            for (Entry e : set.getEntries()) {
                empty = false;
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (empty) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextSize(px(12));
                paint.setTypeface(null);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float x0 = xAxis.min(xMin), x1 = xAxis.max(xMax);
        // The y range is the bare data range, or the set minimum and maximum; MPAndroidChart's
        // YAxis by default widens the data range by 10% of it above and below.
        float y0 = axisLeft.min(yMin), y1 = axisLeft.max(yMax);
        if (x1 <= x0) { x1 = x0 + 1; }
        if (y1 <= y0) { y1 = y0 + 1; }

        // content area: the extra offsets, room for the left axis labels and for the bottom labels
        float left = px(extraLeft), top = px(extraTop), right = getWidth() - px(extraRight), bottom = getHeight() - px(extraBottom);
        List<Float> yLabels = axisLeft.labelValues(y0, y1);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            textStyle(axisLeft);
            float widest = 0;
            for (float v : yLabels) {
                widest = Math.max(widest, paint.measureText(axisLeft.label(v)));
            }
            left += widest + px(axisLeft.getXOffset());
        }
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        if (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            textStyle(xAxis);
            bottom -= paint.getTextSize() + px(xAxis.getYOffset());
        } else if (xLabels) {
            textStyle(xAxis);
            top += paint.getTextSize() + px(xAxis.getYOffset());
        }
        if (right <= left || bottom <= top) {
            return;
        }
        float sx = (right - left) / (x1 - x0), sy = (bottom - top) / (y1 - y0);

        // left axis: grid lines, axis line and labels
        if (axisLeft.isEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            for (float v : yLabels) {
                float y = bottom - (v - y0) * sy;
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(axisLeft.getGridColor());
                    paint.setStrokeWidth(px(axisLeft.getGridLineWidth()));
                    canvas.drawLine(left, y, right, y, paint);
                }
            }
            if (axisLeft.isDrawZeroLineEnabled() && y0 < 0 && y1 > 0) {
                paint.setColor(axisLeft.getGridColor());
                canvas.drawLine(left, bottom + y0 * sy, right, bottom + y0 * sy, paint);
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                paint.setColor(axisLeft.getAxisLineColor());
                paint.setStrokeWidth(px(1));
                canvas.drawLine(left, top, left, bottom, paint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                textStyle(axisLeft);
                paint.setTextAlign(Paint.Align.RIGHT);
                for (float v : yLabels) {
                    float y = bottom - (v - y0) * sy;
                    canvas.drawText(axisLeft.label(v), left - px(axisLeft.getXOffset()), y + paint.getTextSize() / 3, paint);
                }
            }
        }

        // x axis: grid lines, axis line and labels
        if (xAxis.isEnabled()) {
            List<Float> values = xAxis.labelValues(x0, x1);
            boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            paint.setStyle(Paint.Style.STROKE);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(px(xAxis.getGridLineWidth()));
                for (float v : values) {
                    float x = left + (v - x0) * sx;
                    canvas.drawLine(x, top, x, bottom, paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(xAxis.getAxisLineColor());
                paint.setStrokeWidth(px(1));
                float y = atBottom ? bottom : top;
                canvas.drawLine(left, y, right, y, paint);
            }
            if (xLabels) {
                textStyle(xAxis);
                paint.setTextAlign(Paint.Align.CENTER);
                float y = atBottom ? bottom + px(xAxis.getYOffset()) + paint.getTextSize() : top - px(xAxis.getYOffset());
                for (float v : values) {
                    canvas.drawText(xAxis.label(v), left + (v - x0) * sx, y, paint);
                }
            }
        }

        // data sets
        for (LineDataSet set : sets) {
            List<PointF> points = new ArrayList<>();
            for (Entry e : set.getEntries()) {
                points.add(new PointF(left + (e.getX() - x0) * sx, bottom - (e.getY() - y0) * sy));
            }
            if (points.isEmpty()) {
                continue;
            }
            Path line = new Path();
            line.moveTo(points.get(0).x, points.get(0).y);
            for (int i = 1; i < points.size(); i++) {
                PointF a = points.get(i - 1), b = points.get(i);
                // Both control points sit at the horizontal midpoint between the two points, so
                // the curve is level at every point; MPAndroidChart instead derives them from the
                // neighbouring points, scaled by the set's cubic intensity.
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float mid = (a.x + b.x) / 2;
                    line.cubicTo(mid, a.y, mid, b.y, b.x, b.y);
                } else {
                    line.lineTo(b.x, b.y);
                }
            }
            if (set.isDrawFilledEnabled() && points.size() > 1) {
                Path fill = new Path(line);
                fill.lineTo(points.get(points.size() - 1).x, bottom);
                fill.lineTo(points.get(0).x, bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                canvas.save();
                canvas.clipPath(fill);
                if (drawable != null) {
                    drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    drawable.setAlpha(set.getFillAlpha());
                    drawable.draw(canvas);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    paint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, paint);
                }
                canvas.restore();
            }
            if (set.getLineWidth() > 0 && Color.alpha(set.getColor()) > 0 && points.size() > 1) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getColor());
                paint.setStrokeWidth(px(set.getLineWidth()));
                canvas.drawPath(line, paint);
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                float radius = px(set.getCircleRadius());
                for (PointF p : points) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(p.x, p.y, radius, paint);
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(p.x, p.y, radius / 2, paint);
                }
            }
            if (set.isDrawIconsEnabled()) {
                for (int i = 0; i < points.size(); i++) {
                    Drawable icon = set.getEntries().get(i).getIcon();
                    if (icon != null) {
                        int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) px(16);
                        int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) px(16);
                        int cx = (int) points.get(i).x, cy = (int) points.get(i).y;
                        icon.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
                        icon.draw(canvas);
                    }
                }
            }
        }
    }
}
