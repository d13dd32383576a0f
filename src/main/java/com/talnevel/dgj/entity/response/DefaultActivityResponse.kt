/*
 * Holds one activity's settings as nullable strings plus an optional list of deposit items, and
 * moves them across Android Parcels. writeToParcel writes the 34 string fields in constructor
 * order, then the list as a presence flag, a count and the items. CREATOR.createFromParcel reads
 * the same sequence back and passes each value straight into the constructor by position. Nothing
 * is tagged by name, so both methods depend on one fixed field order: adding, removing or
 * reordering a field in only one of them shifts every later value and misreads the list header.
 */
package com.talnevel.dgj.entity.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 *describe：默认活动
 */
@SuppressLint("ParcelCreator")
data class DefaultActivityResponse(
        var activityName: String?,//活动名称
        val depositMark: String?,//激活标识
        val activityNo: String?,//活动编号
        val startDate: String?,//活动开始日期
        val endDate: String?,//活动结束日期

        var activityType: String?,//活动类型
        /*激活活动*/
        val depositCashbackAmount: String?,//押金返现金额
        val depositShopReturn: String?,//押金返现代理商返现金额
        val depositAgentReturn: String?,//押金返现平台方返现金额
        val deviceCashbackAmount: String?,//设备返现金额
        val deviceCashbackRate: String?,//设备返现费率
        val deviceSettlementType: String?,//设备返现结算
        val deviceCashbackAmount2: String?,//设备返现系数2金额
        val deviceCashbackRate2: String?,//设备返现系数2费率
        val deviceSettlementType2: String?,//设备返现系数2结算
        val depositReturnAmount: String?,//押金返现比例金额
        val rewardRate: String?,//返现奖励总金额
        val depositAmount: String?,//押金门槛金额
        val activateCashbackAmount: String?,//激活返现金额
        val firstCashbackAmount: String?,//首刷返现金额
        val secondCashbackAmount: String?,//第二笔刷卡返现金额
        val fourthCashbackAmount: String?,//第四笔刷卡返现金额

        val activateCashbackAmountD: String?,//激活活动会员版激活返现
        val activateCashbackAmountM: String?,//激活活动会员版押金返现
        val serveAwardAmount: String?,
        val feedbackAwardRate: String?,

        /*布机活动*/
        var tradeType: String?,//交易类型
        val depositReturnFlag: String?,//押金返现标识
        val depositCashbackAmountD: String?,//押金返现金额
        val depositCashbackAmountM: String?,//押金返现门槛顺延
        val depositRewardAmount: String?,//押金奖励金额
        val deviceCashbackAmountD: String?,//设备返现金额
        val deviceCashbackAmountM: String?,//设备返现门槛顺延
        val secondServeAwardAmount: String?,

        val depositDTOList: List<DepositATOListItem>?


) : Parcelable {

        // Android looks up a static field named CREATOR to rebuild the object from a Parcel.
        // @JvmField exposes this property as that plain static field, and the ParcelCreator lint
        // warning on the class is suppressed because the creator is written out by hand here.
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DefaultActivityResponse> =
                        object : Parcelable.Creator<DefaultActivityResponse> {
                                // Each readString call fills the next constructor parameter, so
                                // the 34 reads must line up one to one with the 34 writeString
                                // calls in writeToParcel. A null written by writeString comes back
                                // as null, which keeps every string field nullable after a round
                                // trip.
                                override fun createFromParcel(source: Parcel): DefaultActivityResponse {
                                        return DefaultActivityResponse(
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
                                                // presence flag, then item count, then the items
                                                if (source.readInt() != 0) {
                                                        // The count read here is the list size written right
                                                        // after the presence flag of 1. For example, a
                                                        // two-item list arrives as 1, 2, item, item, and
                                                        // this loop reads exactly two items before the
                                                        // constructor call returns.
                                                        var count = source.readInt()
                                                        // The capacity comes from the parcel's count, so the
                                                        // list is sized once for all the items that follow.
                                                        val list = ArrayList<DepositATOListItem>(count)
                                                        while (count != 0) {
                                                                // Items are rebuilt by DepositATOListItem's own
                                                                // creator, so each item reads its own fields in the
                                                                // order its writeToParcel wrote them.
                                                                list.add(DepositATOListItem.CREATOR.createFromParcel(source))
                                                                count--
                                                        }
                                                        // An empty list, written as 1 then 0, skips the loop
                                                        // and comes back as an empty list rather than null,
                                                        // so the two cases stay distinct.
                                                        list
                                                } else {
                                                        // A flag of 0 means the list was null when written,
                                                        // and no count follows it in the parcel.
                                                        null
                                                }
                                        )
                                }

                                // Parcel uses this to allocate an array when it reads a typed
                                // array of these objects, and the slots start as null until they
                                // are filled.
                                override fun newArray(size: Int): Array<DefaultActivityResponse?> {
                                        return arrayOfNulls(size)
                                }
                        }
        }

        // Returning 0 means none of the fields carries a file descriptor that Android would need
        // to handle specially.
        override fun describeContents(): Int {
                return 0
        }

        // The write order here is the read order in createFromParcel, and the flags argument is
        // not used for the string fields.
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(activityName)
                dest.writeString(depositMark)
                dest.writeString(activityNo)
                dest.writeString(startDate)
                dest.writeString(endDate)
                dest.writeString(activityType)
                dest.writeString(depositCashbackAmount)
                dest.writeString(depositShopReturn)
                dest.writeString(depositAgentReturn)
                dest.writeString(deviceCashbackAmount)
                dest.writeString(deviceCashbackRate)
                dest.writeString(deviceSettlementType)
                dest.writeString(deviceCashbackAmount2)
                dest.writeString(deviceCashbackRate2)
                dest.writeString(deviceSettlementType2)
                dest.writeString(depositReturnAmount)
                dest.writeString(rewardRate)
                dest.writeString(depositAmount)
                dest.writeString(activateCashbackAmount)
                dest.writeString(firstCashbackAmount)
                dest.writeString(secondCashbackAmount)
                dest.writeString(fourthCashbackAmount)
                dest.writeString(activateCashbackAmountD)
                dest.writeString(activateCashbackAmountM)
                dest.writeString(serveAwardAmount)
                dest.writeString(feedbackAwardRate)
                dest.writeString(tradeType)
                dest.writeString(depositReturnFlag)
                dest.writeString(depositCashbackAmountD)
                dest.writeString(depositCashbackAmountM)
                dest.writeString(depositRewardAmount)
                dest.writeString(deviceCashbackAmountD)
                dest.writeString(deviceCashbackAmountM)
                dest.writeString(secondServeAwardAmount)
                // Writing a single 0 for a null list lets the reader return null without reading a
                // count.
                if (depositDTOList == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        // The size has to come before the items, because the reader uses it to
                        // decide how many items to rebuild.
                        dest.writeInt(depositDTOList.size)
                        // Each item is written with flags 0, directly after the previous one, so
                        // items must be read back in the same sequence.
                        depositDTOList.forEach { it.writeToParcel(dest, 0) }
                }
        }

}
