package com.talnevel.dgj.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner image (a URL) with Picasso.
 */
public final class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Picasso.get().load(String.valueOf(path)).into(imageView);
    }
}
