/*
 * A RelativeLayout that inflates its own child layout and shows one drawable in its image child,
 * read from a styled attribute or falling back to a default drawable. Child views are found
 * through a lazily created id-to-view map, so later lookups of the same id skip findViewById.
 */
package com.talnevel.dgj.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnevel.dgj.R;

import java.util.HashMap;

public final class UploadImageView extends RelativeLayout {

    private Integer imageResId = 0;
    /**
     * Created on first lookup and keyed by boxed view id; an id whose lookup gave null stays null
     * in the map and is searched again on the next call.
     */
    private HashMap viewCache;

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.UploadImageView,
                0, 0);
        try {
            // Reads the styleable's first attribute, using the default drawable when it is unset;
            // recycling in finally releases the array even if reading throws.
            imageResId = array.getResourceId(0, R.drawable.img_take_photo_default);
        } finally {
            array.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.view_image_upload, this, true);
        // The layout must be inflated and attached to this view first, or ivImage would not be
        // found.
        ImageView ivImage = (ImageView) findCachedView(R.id.ivImage);
        ivImage.setImageResource(imageResId);

    }

    // Looks up a child view by id and caches it for later calls.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

}
