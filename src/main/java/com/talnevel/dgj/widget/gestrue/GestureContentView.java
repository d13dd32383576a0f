/*
 * Draws a 3 x 3 grid of dots and turns a drag into a string of the dot numbers 0-8, in the order
 * they are touched. onTouchEvent fills the code buffer that onDraw reads, done freezes input, and
 * wrong turns the drawing red. On finger-up the pattern goes to the listener, with a match verdict
 * in verify mode, and a delayed task then clears all three.
 */
package com.talnevel.dgj.widget.gestrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A 3 x 3 pattern lock. When a pattern is drawn it reports it, and in verify mode says whether it
 * matches the saved one; the pattern is cleared after the reset delay.
 */
public class GestureContentView extends View {
    private final boolean verify;
    private final String password;
    private final GestureListeners.GestureListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds each digit at most once, so it never grows past nine characters.
     */
    private final StringBuilder code = new StringBuilder();
    private float touchX, touchY;
    private boolean wrong, done;
    /**
     * 0 until setResetDelay is called, so by default the reset is queued with no delay.
     */
    private long resetDelay;

    public GestureContentView(Context context, boolean verify, String password, GestureListeners.GestureListener listener) {
        super(context);
        this.verify = verify;
        this.password = password;
        this.listener = listener;
        paint.setStrokeWidth(8);
    }

    public void setResetDelay(long resetDelay) {
        this.resetDelay = resetDelay;
    }

    /** Puts the lock into the parent, as a square as wide as the parent. */
    public void setParentView(ViewGroup parent) {
        // Sized from the screen width, not from the parent's own width.
        int size = parent.getResources().getDisplayMetrics().widthPixels;
        parent.addView(this, new ViewGroup.LayoutParams(size, size));
    }

    private float centerX(int i) {
        // Column i % 3 maps to 1/6, 3/6 or 5/6 of the width; dot 5 is in column 2, so it sits at
        // 5/6.
        return getWidth() * (i % 3 * 2 + 1) / 6f;
    }

    private float centerY(int i) {
        return getHeight() * (i / 3 * 2 + 1) / 6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finished pattern that is waiting for its reset ignores touches but still consumes
        // them.
        if (done) return true;
        touchX = event.getX();
        touchY = event.getY();
        for (int i = 0; i < 9; i++) {
            // A dot joins when the finger is within a tenth of the view width of its centre.
            if (Math.hypot(touchX - centerX(i), touchY - centerY(i)) < getWidth() / 10f && code.indexOf(String.valueOf(i)) < 0) code.append(i);
        }
        // An up with no dot touched reports nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && code.length() > 0) {
            done = true;
            listener.onInputChanged(code.toString());
            if (verify) {
                wrong = !code.toString().equals(password);
                if (wrong) listener.onGestureWrong();
                else listener.onGestureCorrect();
            }
            postDelayed(() -> {
                code.setLength(0);
                wrong = done = false;
                invalidate();
            }, resetDelay);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineColor = wrong ? Color.RED : Color.rgb(51, 153, 255);
        paint.setColor(lineColor);
        for (int k = 1; k < code.length(); k++) {
            int a = code.charAt(k - 1) - '0', b = code.charAt(k) - '0';
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), paint);
        }
        // The line to the finger is drawn only while a pattern is still being drawn.
        if (code.length() > 0 && !done) {
            int last = code.charAt(code.length() - 1) - '0';
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = code.indexOf(String.valueOf(i)) >= 0;
            paint.setColor(on ? lineColor : Color.WHITE);
            canvas.drawCircle(centerX(i), centerY(i), getWidth() / (on ? 14f : 20f), paint);
        }
    }
}
