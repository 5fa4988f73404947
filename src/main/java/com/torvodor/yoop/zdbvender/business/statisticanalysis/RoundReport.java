package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 客户拜访达成率圆环：灰色为未拜访的百分比，中间写达成率
 */
public class RoundReport extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int underagePercent = 100;
    private String yieldRate = "0.00";

    public RoundReport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int underagePercent, String yieldRate) {
        this.underagePercent = underagePercent;
        this.yieldRate = yieldRate;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 10f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        RectF oval = new RectF(stroke / 2, stroke / 2, stroke / 2 + size, stroke / 2 + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0x02, 0x8C, 0xE6));
        canvas.drawArc(oval, -90, 360 * (100 - underagePercent) / 100f, false, paint);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, -90 + 360 * (100 - underagePercent) / 100f, 360 * underagePercent / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 6);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(yieldRate + "%", oval.centerX(), oval.centerY() + size / 16, paint);
    }
}
