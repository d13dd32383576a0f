/*
 * Represents one selectable deposit option with a mutable check flag, and passes it through
 * Android Parcels. writeToParcel and CREATOR agree on a fixed order: six strings, the check flag
 * as an int, then depositStage as a string, so both must change together.
 */
package com.talnevel.dgj.entity.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 押金最新的设置
 * 押金 VIP 对象
 */
@SuppressLint("ParcelCreator")
data class DepositDTOListItem(
    //活动ID
    val id: String? = null,
    //活动编号
    val activityNo: String? = null,
    //押金
    val depositAmount: String? = null,
    //返现金额
    val depositCashbackAmount: String? = null,
    //单笔交易返现
    val depositSingleTradeAmount: String? = null,
    //优惠券标识
    val couponFlag: String? = null,
    //是否选中
    var check: Boolean = false,
    //阶段
    val depositStage: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * check is stored as 1 or 0 through writeInt. depositStage is a nullable string, and
     * writeString carries null itself, so unlike the Int stage in DepositATOListItem it needs no
     * presence marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(activityNo)
        parcel.writeString(depositAmount)
        parcel.writeString(depositCashbackAmount)
        parcel.writeString(depositSingleTradeAmount)
        parcel.writeString(couponFlag)
        parcel.writeInt(if (check) 1 else 0)
        parcel.writeString(depositStage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositDTOListItem> = object : Parcelable.Creator<DepositDTOListItem> {
            // Any non-zero int reads back as true, so a parcel holding 1 yields check = true. A
            // Parcel written elsewhere with a different field order would misassign values without
            // failing.
            override fun createFromParcel(parcel: Parcel): DepositDTOListItem = DepositDTOListItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<DepositDTOListItem?> = arrayOfNulls(size)
        }
    }
}
