/*
 * Carries one entry of fifteen nullable string fields and makes it Parcelable, so it can be passed
 * between Android components. The fields are written and read by position, with no names stored.
 * writeToParcel and the Parcel constructor must therefore list them in exactly the same order.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class DayBookItemResponse  (
    val direction: String?,
    val billType: String?,
    val typeName: String?,
    val createTime: String?,
    val remark: String?,
    val billMonth: String?,
    val billTime: String?,
    val tradeAmount: String?,
    val billId: String?,
    val withdrawType: String?,
    val txFee: String?,
    val taxFee: String?,
    val realWithdrawAmount: String?,
    val appPayId: String?,
    val detailRemark: String?
):Parcelable {
    // Fields are read back in the same order writeToParcel writes them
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
        source.readString()
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Writes every field as a string, nulls included, in declaration order. Changing this list
     * without the same change in the Parcel constructor shifts every later value into the wrong
     * property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(direction)
        writeString(billType)
        writeString(typeName)
        writeString(createTime)
        writeString(remark)
        writeString(billMonth)
        writeString(billTime)
        writeString(tradeAmount)
        writeString(billId)
        writeString(withdrawType)
        writeString(txFee)
        writeString(taxFee)
        writeString(realWithdrawAmount)
        writeString(appPayId)
        writeString(detailRemark)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayBookItemResponse> = object : Parcelable.Creator<DayBookItemResponse> {
            override fun createFromParcel(source: Parcel): DayBookItemResponse = DayBookItemResponse(source)
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed arrays.
            override fun newArray(size: Int): Array<DayBookItemResponse?> = arrayOfNulls(size)
        }
    }
}
