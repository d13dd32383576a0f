/*
 * Sets itself up as a numeric password EditText of at most six characters, with no background,
 * cursor or visible text. It then draws its own frame of six cells and a filled dot for each
 * character typed. The digits stay in the text as usual, so callers read them with getText.
 */
package com.talnevel.dgj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A six-digit password field drawn as six boxes, a dot in each box typed.
 */
public class InputView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setBackground(null);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 300px-wide view gets 50px cells, with dividers drawn at 50, 100, 150, 200 and 250.
        float cell = getWidth() / (float) LENGTH, h = getHeight();
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // An inset of 1px keeps the 2px stroke from being half clipped at the view's edges.
        canvas.drawRect(1, 1, getWidth() - 1, h - 1, paint);
        for (int i = 1; i < LENGTH; i++) canvas.drawLine(cell * i, 0, cell * i, h, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        int typed = getText() == null ? 0 : getText().length();
        // Each dot sits at the centre of its cell, with a radius of one eighth of the smaller of
        // cell width and height.
        for (int i = 0; i < typed; i++) canvas.drawCircle(cell * i + cell / 2, h / 2, Math.min(cell, h) / 8, paint);
    }
}
