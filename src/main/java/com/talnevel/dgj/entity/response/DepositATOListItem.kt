/*
 * Carries one deposit setting entry, including separate display and edit copies of the amount,
 * between Android components as a Parcelable. writeToParcel and CREATOR must walk the fields in
 * the same order: thirteen strings, then depositStage as an optional int guarded by a presence
 * marker.
 */
package com.talnevel.dgj.entity.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * describe: 用于暂存押金设置的数据
 */
@SuppressLint("ParcelCreator")
data class DepositATOListItem(
    //活动ID
    val id: String?,
    //活动编号
    val activityNo: String?,
    //押金金额
    val depositAmount: String?,
    //押金金额(展示用)
    var depositAmountShow: String?,
    //押金金额(编辑用)
    var depositAmountEdit: String?,
    //返现总金额
    val depositCashbackAmount: String?,
    //单笔交易返现金额
    val depositSingleTradeAmount: String?,
    //优惠券ID
    val couponId: String?,
    //优惠券编号
    val couponNo: String?,
    //优惠券名称
    val couponName: String?,
    //勾选优惠券标识
    val couponFlag: String?,
    //押金额1（编辑用）
    var depositAmountE: String?,
    //押金额2（编辑用）
    var depositAmountS: String?,
    //阶段
    val depositStage: Int?,
) : Parcelable {

    /**
     * No file descriptors are written, so the contents bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in exactly the order CREATOR reads them back. Adding, removing or reordering a
     * field here without the same change there shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(activityNo)
        parcel.writeString(depositAmount)
        parcel.writeString(depositAmountShow)
        parcel.writeString(depositAmountEdit)
        parcel.writeString(depositCashbackAmount)
        parcel.writeString(depositSingleTradeAmount)
        parcel.writeString(couponId)
        parcel.writeString(couponNo)
        parcel.writeString(couponName)
        parcel.writeString(couponFlag)
        parcel.writeString(depositAmountE)
        parcel.writeString(depositAmountS)
        // 非空时先写入标记 1，再写入值；为空时只写入 0
        parcel.writeInt(depositStage?.let {
            // The let body runs before the outer writeInt gets its argument, so the marker 1 lands
            // ahead of the value. For example, depositStage 3 writes 1 then 3, and null writes a
            // single 0.
            parcel.writeInt(1)
            it
        } ?: 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositATOListItem> = object : Parcelable.Creator<DepositATOListItem> {
            // The last argument reads the marker int and reads a second int only when the marker
            // is non-zero. So a stage of 0 survives as 0 (marker 1, value 0), while null consumes
            // only one int.
            override fun createFromParcel(parcel: Parcel): DepositATOListItem = DepositATOListItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )

            override fun newArray(size: Int): Array<DepositATOListItem?> = arrayOfNulls(size)
        }
    }
}
