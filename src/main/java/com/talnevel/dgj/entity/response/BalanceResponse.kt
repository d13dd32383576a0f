/*
 * A balance detail record passed between components as a Parcelable. writeToParcel writes its
 * eleven strings in declaration order, and the Parcel constructor reads them back in that same
 * order.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 账户明细, type "80" 提现, "86" 税点扣款; 以 "info" 传给明细详情页
 */
data class BalanceResponse(
        val type: String?,
        val typeName: String?,
        val tradeAmount: String?,
        val tradeResultName: String?,
        val createTime: String?,
        val appPayId: String?,
        val realWithdrawAmount: String?,
        val remark: String?,
        val taxFee: String?,
        val txFee: String?,
        val withdrawType: String?
) : Parcelable {
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This array order must match the constructor's readString order exactly. Adding or moving
        // a field in only one of the two places shifts every later value into the wrong property.
        for (s in arrayOf(type, typeName, tradeAmount, tradeResultName, createTime, appPayId, realWithdrawAmount, remark, taxFee, txFee, withdrawType))
            dest.writeString(s)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceResponse> = object : Parcelable.Creator<BalanceResponse> {
            override fun createFromParcel(source: Parcel) = BalanceResponse(source)
            override fun newArray(size: Int): Array<BalanceResponse?> = arrayOfNulls(size)
        }
    }
}
