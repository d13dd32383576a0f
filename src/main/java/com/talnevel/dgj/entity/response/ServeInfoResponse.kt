/*
 * Carries service income and monthly direct and friend trading figures as strings and makes them
 * Parcelable. The Parcel constructor reads the eleven strings in the order writeToParcel writes
 * them, and CREATOR hands that constructor to Android's unmarshalling.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 服务类信息(JavaBean)
 */
data class ServeInfoResponse(
        val income: String, //	收益
        val currMonthIncome: String?, //	当月收益
        val yesterdayProfit: String?, //	昨日分润
        val monthTransAmount: String?, //	本月交易额（直营）
        val monthAddShop: String?, //	本月新增商户数（直营）
        val terminalNum: String?, //	终端数（直营）
        val monthTransAmountFriend: String?, //	本月交易额（好友）
        val monthAddShopFriend: String?, //	本月新增商户数（好友）
        val terminalNumFriend: String?, //	终端数（好友）
        val tradeProfitIncome: String?, //	交易分润收益
        val activityIncome: String? // 活动收益
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order, or every field shifts; a null income becomes ""
     * because income is non-nullable.
     */
    constructor(source: Parcel) : this(
    source.readString() ?: "",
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

  override fun describeContents() = 0

  /**
   * Nullable fields may be written as null and come back as null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(income)
    writeString(currMonthIncome)
    writeString(yesterdayProfit)
    writeString(monthTransAmount)
    writeString(monthAddShop)
    writeString(terminalNum)
    writeString(monthTransAmountFriend)
    writeString(monthAddShopFriend)
    writeString(terminalNumFriend)
    writeString(tradeProfitIncome)
    writeString(activityIncome)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ServeInfoResponse> = object : Parcelable.Creator<ServeInfoResponse> {
      override fun createFromParcel(source: Parcel): ServeInfoResponse = ServeInfoResponse(source)
      override fun newArray(size: Int): Array<ServeInfoResponse?> = arrayOfNulls(size)
    }
  }
}
