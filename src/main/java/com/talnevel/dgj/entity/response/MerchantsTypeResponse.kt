/*
 * Carries six nullable strings and implements Parcelable by hand, so an instance can be written to
 * and rebuilt from an Android Parcel.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class MerchantsTypeResponse(
    val bestShopDay:String?,
    val bestShopAmount:String?,
    val activeShopDay:String?,
    val activeShopAmount:String?,
    val activeShopNum:String?,
    val updateCount:String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantsTypeResponse> = object : Parcelable.Creator<MerchantsTypeResponse> {
            override fun createFromParcel(source: Parcel): MerchantsTypeResponse = MerchantsTypeResponse(source)
            override fun newArray(size: Int): Array<MerchantsTypeResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the six strings in the same order writeToParcel writes them; reordering either side
     * would silently swap field values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * Zero means no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bestShopDay)
        dest.writeString(bestShopAmount)
        dest.writeString(activeShopDay)
        dest.writeString(activeShopAmount)
        dest.writeString(activeShopNum)
        dest.writeString(updateCount)
    }

}
