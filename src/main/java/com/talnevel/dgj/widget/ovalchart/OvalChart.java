/*
 * Draws a ring whose blue arc, clockwise from 12 o'clock, shows first's share of first + second,
 * while an orange arc fills the rest; setData stores both counts and redraws.
 */
package com.talnevel.dgj.widget.ovalchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring split between two counts (own and subordinate), each arc in proportion to its share.
 */
public class OvalChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int first, second;

    public OvalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(int first, int second) {
        this.first = first;
        this.second = second;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 6f;
        paint.setStrokeWidth(stroke);
        // Insets the oval by half the stroke so that the thick stroke stays inside the view.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        int total = first + second;
        // E.g. first 1, second 3: the sweep is 90, so orange runs from 0 degrees for 270; a total
        // of 0 draws a full grey ring.
        float firstSweep = total == 0 ? 0 : 360f * first / total;
        paint.setColor(total == 0 ? Color.LTGRAY : Color.rgb(255, 152, 0));
        canvas.drawArc(oval, -90 + firstSweep, 360 - firstSweep, false, paint);
        if (firstSweep > 0) {
            paint.setColor(Color.rgb(33, 150, 243));
            canvas.drawArc(oval, -90, firstSweep, false, paint);
        }
    }
}
