/*
 * Holds one earnings snapshot as four nullable strings and lets Android parcel it; writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Description: 收益
 */

data class EarningResponse(val tradeProfitAmount: String?,
                        val profitTotalAmount: String?,
                        val fxAmount: String?,
                        val statisticsTime: String?): Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * silently swaps values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tradeProfitAmount)
        writeString(profitTotalAmount)
        writeString(fxAmount)
        writeString(statisticsTime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EarningResponse> = object : Parcelable.Creator<EarningResponse> {
            override fun createFromParcel(source: Parcel): EarningResponse = EarningResponse(source)
            override fun newArray(size: Int): Array<EarningResponse?> = arrayOfNulls(size)
        }
    }
}
