/*
 * Carries card and merchant rates, two optional top values and a pay type, made Parcelable so an
 * instance can travel inside Android Intents or Bundles.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class OrgRate(
        val creditCardRate:String,
        val debitCardRate:String,
        val debitCardTop:String?,
        val mercCreditCardRate:String,
        val mercDebitCardRate:String,
        val mercDebitCardTop:String?,
        val payType:String
) : Parcelable {
    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either side
     * silently swaps values between fields.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(creditCardRate)
        writeString(debitCardRate)
        writeString(debitCardTop)
        writeString(mercCreditCardRate)
        writeString(mercDebitCardRate)
        writeString(mercDebitCardTop)
        writeString(payType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgRate> = object : Parcelable.Creator<OrgRate> {
            override fun createFromParcel(source: Parcel): OrgRate = OrgRate(source)
            override fun newArray(size: Int): Array<OrgRate?> = arrayOfNulls(size)
        }
    }
}
