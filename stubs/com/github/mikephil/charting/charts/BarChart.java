// Stands in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by Maven Central): the bar chart view.
// It holds the settings and data it is given and draws plain bars: one per entry, its value over it, the x label under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mPinchZoom, mDoubleTapToZoom = true, mDrawGridBackground;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    /** No animation here: the bars are drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        float max = 0;
        int count = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
                count = Math.max(count, (int) set.getEntryForIndex(i).getX() + 1);
            }
        }
        float text = mData.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(text);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float top = text * 1.5f, bottom = getHeight() - text * 1.5f, unit = getWidth() / (float) Math.max(count, 1);
        float scale = max <= 0 ? 0 : (bottom - top) / (max * (1 + mAxisLeft.getSpaceTop() / 100f));
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = (e.getX() + 0.5f) * unit, half = mData.getBarWidth() * unit / 2, y = bottom - e.getY() * scale;
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(cx - half, y, cx + half, bottom, mPaint);
                mPaint.setColor(mData.getValueTextColor());
                String v = mData.getValueFormatter() == null ? String.valueOf(e.getY()) : mData.getValueFormatter().getFormattedValue(e.getY(), e, s, null);
                canvas.drawText(v, cx, y - text / 3, mPaint);
                if (mXAxis.getValueFormatter() != null) {
                    mPaint.setColor(mXAxis.getTextColor());
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getX(), mXAxis), cx, getHeight() - text / 3, mPaint);
                }
            }
        }
    }
}
