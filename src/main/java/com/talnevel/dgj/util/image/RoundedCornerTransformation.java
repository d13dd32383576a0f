/*
 * Draws the source through a clamped BitmapShader into a rounded rectangle of the same size on a
 * new ARGB_8888 bitmap. The corners outside the radius stay transparent.
 */
package com.talnevel.dgj.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the image corners by a radius in pixels.
 */
public final class RoundedCornerTransformation implements Transformation {
    private final int radius;

    public RoundedCornerTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso requires a transformation that returns a new bitmap to recycle the source.
        // Drawing is already finished here, so the source is no longer needed.
        source.recycle();
        return out;
    }

    @Override
    public String key() {
        // The radius is part of the key, so Picasso caches the results for different radii
        // separately.
        return "rounded(" + radius + ")";
    }
}
