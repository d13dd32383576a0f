/*
 * Holds seven string rate fields for a single payment type and lets Android pass them between
 * components inside a Parcel. The secondary constructor and writeToParcel must keep the same field
 * order, because Parcel strings are read back by position rather than by name.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 子商户 成本费率
 */
data class ChildMerchantResponse(
    val creditCardRate: String,
    val debitCardRate: String,
    val debitCardTop: String,
    val mercCreditCardRate: String,
    val mercDebitCardRate: String,
    val mercDebitCardTop: String,
    val payType: String
) : Parcelable {
    /**
     * Reads the seven strings in exactly the order writeToParcel wrote them. A null read throws
     * NullPointerException through the !! operator.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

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
        val CREATOR: Parcelable.Creator<ChildMerchantResponse> = object : Parcelable.Creator<ChildMerchantResponse> {
            override fun createFromParcel(source: Parcel): ChildMerchantResponse = ChildMerchantResponse(source)
            override fun newArray(size: Int): Array<ChildMerchantResponse?> = arrayOfNulls(size)
        }
    }
}
