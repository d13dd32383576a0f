package com.talnevel.dgj.util.ext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

/**
 * Drawable helper utility
 */
public final class DrawableUtils {

    /**
     * Get drawable in a way that works before and after API 21
     * @param id Drawable resource ID
     * @return Drawable Drawable object
     */
    public static final Drawable getDrawableCompat(Context receiver, int id) {
        if (Build.VERSION.SDK_INT >= 21) {
            Drawable drawable = receiver.getResources().getDrawable(id, null);
            return drawable;
        } else {
            Drawable drawable = receiver.getResources().getDrawable(id);
            return drawable;
        }
    }

    /**
     * Get left compound drawable from TextView
     */
    public static final Drawable getLeftDrawable(TextView receiver) {
        return getCompoundDrawablesCompat(receiver)[0];
    }

    /**
     * Set left compound drawable for TextView
     */
    public static final void setLeftDrawable(TextView receiver, Drawable value) {
        setCompoundDrawablesCompat(receiver, value, getTopDrawable(receiver), getRightDrawable(receiver), getBottomDrawable(receiver));
    }

    /**
     * Get top compound drawable from TextView
     */
    public static final Drawable getTopDrawable(TextView receiver) {
        return getCompoundDrawablesCompat(receiver)[1];
    }

    /**
     * Set top compound drawable for TextView
     */
    public static final void setTopDrawable(TextView receiver, Drawable value) {
        setCompoundDrawablesCompat(receiver, getLeftDrawable(receiver), value, getRightDrawable(receiver), getBottomDrawable(receiver));
    }

    /**
     * Get right compound drawable from TextView
     */
    public static final Drawable getRightDrawable(TextView receiver) {
        return getCompoundDrawablesCompat(receiver)[2];
    }

    /**
     * Set right compound drawable for TextView
     */
    public static final void setRightDrawable(TextView receiver, Drawable value) {
        setCompoundDrawablesCompat(receiver, getLeftDrawable(receiver), getTopDrawable(receiver), value, getBottomDrawable(receiver));
    }

    /**
     * Get bottom compound drawable from TextView
     */
    public static final Drawable getBottomDrawable(TextView receiver) {
        return getCompoundDrawablesCompat(receiver)[3];
    }

    /**
     * Set bottom compound drawable for TextView
     */
    public static final void setBottomDrawable(TextView receiver, Drawable value) {
        setCompoundDrawablesCompat(receiver, getLeftDrawable(receiver), getTopDrawable(receiver), getRightDrawable(receiver), value);
    }

    /**
     * Get compound drawables in a compatible way
     */
    private static final Drawable[] getCompoundDrawablesCompat(TextView receiver) {
        Drawable[] drawables;
        if (Build.VERSION.SDK_INT >= 17) {
            drawables = receiver.getCompoundDrawablesRelative();
        } else {
            drawables = receiver.getCompoundDrawables();
        }
        return drawables;
    }

    /**
     * Set compound drawables in a compatible way
     */
    private static final void setCompoundDrawablesCompat(TextView receiver, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (Build.VERSION.SDK_INT >= 17) {
            receiver.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
        } else {
            receiver.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }
}
