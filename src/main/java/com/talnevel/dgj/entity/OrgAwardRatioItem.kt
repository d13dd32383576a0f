/*
 * Carries six nullable ratio strings and makes them Parcelable; writeToParcel writes them in
 * declaration order and the parcel constructor reads them back in that same order, so any added or
 * reordered field must change both places.
 */
package com.talnevel.dgj.entity

import android.os.Parcel
import android.os.Parcelable

data class OrgAwardRatioItem(
    /**
     * 易信付
     */
    val yxfRatio: String?,
    /**
     * D0
     */
    val t0Ratio: String?,
    /**
     * D1
     */
    val t1Ratio: String?,
    /**
     * 云闪付
     */
    val ysfRatio: String?,
    /**
     * 微信
     */
    val wxRatio: String?,
    /**
     * 银联
     */
    val ylRatio: String?
):Parcelable {
    /**
     * Reads positionally, so a null written for any ratio comes back as null without shifting
     * later fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored; each field is written as a string, nulls included.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(yxfRatio)
        dest.writeString(t0Ratio)
        dest.writeString(t1Ratio)
        dest.writeString(ysfRatio)
        dest.writeString(wxRatio)
        dest.writeString(ylRatio)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgAwardRatioItem> =
            object : Parcelable.Creator<OrgAwardRatioItem> {
                override fun createFromParcel(source: Parcel): OrgAwardRatioItem {
                    return OrgAwardRatioItem(source)
                }

                override fun newArray(size: Int): Array<OrgAwardRatioItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
