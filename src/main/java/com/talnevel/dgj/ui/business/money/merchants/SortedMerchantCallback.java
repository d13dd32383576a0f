/*
 * Drives a SortedList of merchants behind MyMerchantAdapter. The base class forwards inserts,
 * moves and changes to the adapter, and these overrides decide order, identity and change. Items
 * are ordered by the first letter of the shop name. Two entries are the same item when their shop
 * ids match. An item counts as unchanged while its shop name is equal.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import android.support.v7.widget.util.SortedListAdapterCallback;

import com.talnevel.dgj.adapter.MyMerchantAdapter;
import com.talnevel.dgj.entity.response.MyMerchantResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SortedMerchantCallback extends SortedListAdapterCallback<MyMerchantResponse> {
    public SortedMerchantCallback(MyMerchantAdapter myMerchantAdapter) {
        super(myMerchantAdapter);
    }

    /**
     * Only the shop name is compared, so SortedList reports an item as changed only when its name
     * differs.
     */
    @Override
    public boolean areContentsTheSame(MyMerchantResponse myMerchantResponse, MyMerchantResponse myMerchantResponse2) {
        return isSameShopName(myMerchantResponse, myMerchantResponse2);
    }

    @Override
    public boolean areItemsTheSame(MyMerchantResponse myMerchantResponse, MyMerchantResponse myMerchantResponse2) {
        return isSameShop(myMerchantResponse, myMerchantResponse2);
    }

    @Override
    public int compare(MyMerchantResponse myMerchantResponse, MyMerchantResponse myMerchantResponse2) {
        return compareByFirstLetter(myMerchantResponse, myMerchantResponse2);
    }

    /**
     * Both entries must be non-null; then two null shop ids count as equal.
     */
    public boolean isSameShop(MyMerchantResponse myMerchantResponse, MyMerchantResponse myMerchantResponse2) {
        if (myMerchantResponse == null || myMerchantResponse2 == null) {
            return false;
        }
        return Intrinsics.areEqual((Object) myMerchantResponse.getShopId(), (Object) myMerchantResponse2.getShopId());
    }

    /**
     * Missing entries and missing letters sort first: null vs "A" gives -1, "A" vs null gives 1,
     * and two nulls give 0. Otherwise "A" vs "#" gives -1 and "#" vs "#" gives 0. The remaining
     * pairs use String.compareTo, so "B" vs "A" is positive and shops sharing a letter compare as
     * 0.
     */
    public int compareByFirstLetter(MyMerchantResponse myMerchantResponse, MyMerchantResponse myMerchantResponse2) {
        int i = 0;
        if (myMerchantResponse == null && myMerchantResponse2 == null) {
            return 0;
        }
        if ((myMerchantResponse != null ? myMerchantResponse.getShopNameFirstLetter() : null) == null
                && (myMerchantResponse2 != null ? myMerchantResponse2.getShopNameFirstLetter() : null) == null) {
            return 0;
        }
        if ((myMerchantResponse != null ? myMerchantResponse.getShopNameFirstLetter() : null) == null) {
            return -1;
        }
        if ((myMerchantResponse2 != null ? myMerchantResponse2.getShopNameFirstLetter() : null) == null) {
            return 1;
        }
        // entries whose first letter is "#" sort after all others
        if (Intrinsics.areEqual((Object) myMerchantResponse.getShopNameFirstLetter(), (Object) "#") || Intrinsics.areEqual((Object) myMerchantResponse2.getShopNameFirstLetter(), (Object) "#")) {
            if (!Intrinsics.areEqual((Object) myMerchantResponse.getShopNameFirstLetter(), (Object) "#")) {
                i = -1;
            } else if (!Intrinsics.areEqual((Object) myMerchantResponse2.getShopNameFirstLetter(), (Object) "#")) {
                i = 1;
            }
            return i;
        }
        String shopNameFirstLetter = myMerchantResponse.getShopNameFirstLetter();
        String shopNameFirstLetter2 = myMerchantResponse2.getShopNameFirstLetter();
        return shopNameFirstLetter.compareTo(shopNameFirstLetter2);
    }

    /**
     * A null entry counts as a null name, so two null entries, or two null names, are equal.
     */
    public boolean isSameShopName(MyMerchantResponse myMerchantResponse, MyMerchantResponse myMerchantResponse2) {
        return Intrinsics.areEqual(myMerchantResponse != null ? myMerchantResponse.getShopName() : null, myMerchantResponse2 != null ? myMerchantResponse2.getShopName() : null);
    }
}
