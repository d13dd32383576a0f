/*
 * Loads each banner image by URL with Picasso into the row's image view and clips it to rounded
 * corners. convert casts the item to BannerAdvertisingResponse. A null item skips the load
 * entirely.
 */
package com.talnevel.dgj.adapter;

import android.content.Context;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.dgj.util.image.RoundedCornerTransformation;

import org.jetbrains.anko.DimensionsKt;

/**
 * 功能描述: 活动轮播图
 */
public final class HomeActivityAdapter extends BaseQuickAdapter {

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        bindBanner(baseViewHolder, (BannerAdvertisingResponse) item);
    }

    protected void bindBanner(BaseViewHolder baseViewHolder, BannerAdvertisingResponse item) {
        if (item != null) {
            RequestCreator requestCreator = Picasso.get().load(item.getImgUrl());
            Context context = this.mContext;
            Context context2 = this.mContext;
            // Both locals read the same mContext field, but only the second is null-checked, and
            // that check throws if mContext is null.
            Intrinsics.checkExpressionValueIsNotNull(context2, "mContext");
            // dimen converts the dp_8 dimension resource to whole pixels, which are used as the
            // corner radius.
            int radius = DimensionsKt.dimen(context2, R.dimen.dp_8);
            requestCreator.transform((Transformation) new RoundedCornerTransformation(context, radius))
                    .into(baseViewHolder != null ? (ImageView) baseViewHolder.getView(R.id.ivActivity) : null);
        }
    }

    protected HomeActivityAdapter() {
        super(0);
    }

}
