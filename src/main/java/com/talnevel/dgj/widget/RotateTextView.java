/*
 * Text view drawn a quarter turn round: it measures itself as a square whose side is its measured
 * width, then rotates the canvas 90 degrees before the normal text drawing.
 */
package com.talnevel.dgj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RotateTextView extends AppCompatTextView {
    private int degrees;

    public RotateTextView(Context context) {
        super(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to equal the width, so the rotated text gets the same room on both
        // axes.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // The pivot is (height/2, width/2); for a 200 by 200 square the turn is about (100, 100).
        canvas.rotate(90.0F, getHeight() / 2.0F, getWidth() / 2.0F);
        super.onDraw(canvas);
        canvas.restore();
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }
}
