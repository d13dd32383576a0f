package com.talnevel.dgj.util.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Bitmap cropping and composing.
 */
public final class BitmapUtils {
    /** Cuts the middle of the bitmap to the aspect of width x height and scales it to that size. */
    public static Bitmap crop(Bitmap src, int width, int height) {
        int w = src.getWidth(), h = src.getHeight();
        int cw = Math.min(w, h * width / height), ch = Math.min(h, w * height / width);
        Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        return Bitmap.createScaledBitmap(cut, width, height, true);
    }

    /**
     * Draws the overlay onto a copy of the background, centred across, its top at topRatio of the
     * background's height (moved up where it would not fit).
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap overlay, float topRatio) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float top = Math.min(result.getHeight() * topRatio, result.getHeight() - overlay.getHeight());
        canvas.drawBitmap(overlay, (result.getWidth() - overlay.getWidth()) / 2f, Math.max(0, top), null);
        return result;
    }
}
