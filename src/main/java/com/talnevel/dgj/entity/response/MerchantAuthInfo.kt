/*
 * Holds a merchant's verification record as 21 nullable strings and lets Android pass it between
 * components as a Parcelable. writeToParcel writes every field in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back by position in the same order, so
 * both lists must change together.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class MerchantAuthInfo(val bankCardStatus: String?,
                            val certificStatus: String?,
                            val customerName: String?,
                            val freezeStatus: String?,
                            val shopId: String?,
                            val shopName: String?,
                            val createTime: String?,
                            val errorImageNo: String?,
                            val applyName: String?,
                            val certNo: String?,
                            val phoneNo: String?,
                            val authCardNo: String?,
                            val authPhoneNo: String?,
                            val province: String?,
                            val city: String?,
                            val town: String?,
                            val county: String?,
                            val provinceStr: String?,
                            val cityStr: String?,
                            val townStr: String?,
                            val countyStr: String?) : Parcelable {
    /**
     * Reads by position: each readString call fills the next constructor parameter, so the nth
     * read gets the nth value written by writeToParcel, and a field written as null comes back as
     * null.
     */
    constructor(source: Parcel) : this(
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString(),
                                       source.readString()
                                      )

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Adding, removing or reordering a field here without the same change in the Parcel
     * constructor shifts every later value into the wrong property; for example, dropping shopId
     * would load shopName's value into shopId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bankCardStatus)
        writeString(certificStatus)
        writeString(customerName)
        writeString(freezeStatus)
        writeString(shopId)
        writeString(shopName)
        writeString(createTime)
        writeString(errorImageNo)
        writeString(applyName)
        writeString(certNo)
        writeString(phoneNo)
        writeString(authCardNo)
        writeString(authPhoneNo)
        writeString(province)
        writeString(city)
        writeString(town)
        writeString(county)
        writeString(provinceStr)
        writeString(cityStr)
        writeString(townStr)
        writeString(countyStr)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantAuthInfo> = object : Parcelable.Creator<MerchantAuthInfo> {
            override fun createFromParcel(source: Parcel): MerchantAuthInfo = MerchantAuthInfo(source)
            // Returns an array of the requested size filled with nulls, for the platform to fill
            // in.
            override fun newArray(size: Int): Array<MerchantAuthInfo?> = arrayOfNulls(size)
        }
    }
}
