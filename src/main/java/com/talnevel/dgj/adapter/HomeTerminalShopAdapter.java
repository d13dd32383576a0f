/*
 * Binds each shop product row: name, price, stock count, a sold-out overlay, and an image. The
 * image URL is the configured image base URL joined to the item's picture path. convert casts the
 * item to HomeTerminalShopInfo. The text and image steps tolerate a null item and write "null" in
 * place of missing values.
 */
package com.talnevel.dgj.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.base.log.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.ApiConfig;
import com.talnevel.dgj.entity.response.HomeTerminalShopInfo;
import com.talnevel.dgj.util.ext.ContextKt;

/**
 * 功能描述: 商城商品列表
 */
public final class HomeTerminalShopAdapter extends BaseQuickAdapter  {

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        bindTerminalShop(baseViewHolder, (HomeTerminalShopInfo) item);
    }

    protected void bindTerminalShop(BaseViewHolder baseViewHolder, HomeTerminalShopInfo item) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvTerminalShopName, (CharSequence) (item != null ? item.getDeviceTypeName() : null));
        }
        if (baseViewHolder != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("\uffe5");
            // StringBuilder uses Double's string form, so a price of 99 shows as "99.0" after the
            // prefix, not "99.00".
            sb.append(item != null ? Double.valueOf(item.getDevicePrice()) : null);
            baseViewHolder.setText(R.id.tvTerminalShopPrice, (CharSequence) sb.toString());
        }
        if (baseViewHolder != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("库存:");
            // A null item appends "null", giving "库存:null"; otherwise the integer stock appears,
            // such as "库存:12".
            sb2.append(item != null ? Integer.valueOf(item.getStorehouse()) : null);
            baseViewHolder.setText(R.id.tvTerminalShopInventory, (CharSequence) sb2.toString());
        }
        // The sold-out overlay shows only when dataStatus is "0".
        if (baseViewHolder != null) {
            FrameLayout frameLayout = baseViewHolder.getView(R.id.flSoldOut);
            if (frameLayout != null) {
                frameLayout.setVisibility(Intrinsics.areEqual(item != null ? item.getDataStatus() : null, "0") ? View.VISIBLE : View.GONE);
            }
        }
        // This is plain concatenation: no separator is added between the base URL and the picture
        // path, and a null item yields the base followed by "null".
        StringBuilder sb3 = new StringBuilder();
        sb3.append(ApiConfig.getImageBaseUrl());
        sb3.append(item != null ? item.getPictureUrl() : null);
        String sb4 = sb3.toString();
        LogUtils.error("ImageUrl", "imageUrl = " + sb4);
        ImageView imageView = baseViewHolder != null ? (ImageView) baseViewHolder.getView(R.id.ivTerminalShopImg) : null;
        // The image is loaded only when the holder exists and actually contains the image view.
        if (imageView != null) {
            ContextKt.loadImage(imageView, sb4);
        }
    }

    protected HomeTerminalShopAdapter() {
        super(0);
    }

}
