/*
 * The banner library calls this for each item, and the item's type decides what Picasso loads.
 */
package com.talnevel.dgj.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner image with Picasso: a BannerAdvertisingResponse's imgUrl, or a drawable id.
 */
public final class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An Integer is loaded as a drawable resource id. Any object that is neither an Integer
        // nor a banner response is loaded from its string form.
        if (path instanceof Integer) Picasso.get().load((Integer) path).into(imageView);
        else Picasso.get().load(path instanceof BannerAdvertisingResponse ? ((BannerAdvertisingResponse) path).getImgUrl() : String.valueOf(path)).into(imageView);
    }
}
