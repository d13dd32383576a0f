/*
 * Defines an Android Parcelable record for one activity entry, holding its dates, amounts, ratios
 * and a nested deposit list, and flattens it to a Parcel and back. writeToParcel writes every
 * field in constructor order, and Creator.createFromParcel reads them back in exactly that order,
 * so adding, removing or reordering a field means changing both methods together. Most fields are
 * nullable strings passed straight through, while depositCashbackLine and depositDTOList each
 * carry a leading presence flag. The companion CREATOR is the static field the Parcelable
 * machinery looks up to rebuild instances.
 */
package com.talnevel.dgj.entity.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Amounts, ratios and dates are kept as the raw nullable strings they arrive as, with no parsing
 * or validation here.
 */
@SuppressLint("ParcelCreator")
data class ActivityListResponse(
    val activityNo: String?,
    val startDate: String?,
    val endDate: String?,
    val activityType: String?,
    val activityName: String?,
    val depositAmount: String?,
    val depositTargetAmount: String?,
    val depositTargetLine: String?,
    val activityTime: String?,
    val depositMark: String?,
    val deviceTargetLine: String?,
    val deviceTargetAmount: String?,
    val topOrgBackRatio: String?,
    val parentOrgBackRatio: String?,
    val serveAwardAmount: String?,
    val awardSettlementType: String?,
    val feedbackAwardRate: String?,
    val activationDay: String?,
    val yxfRatio: String?,
    val t0Ratio: String?,
    val t1Ratio: String?,
    val ysfRatio: String?,
    val wxRatio: String?,
    val ylRatio: String?,
    val depositCashbackLine: Int? = 0,
    val activityStatus: String?,
    val secondServeAwardAmount: String?,
    val depositDTOList: List<DepositATOListItem>?
) : Parcelable {
    /**
     * Zero is the bitmask saying the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each item is written with flags 0 whatever flags the caller passes in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityNo)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(activityType)
        parcel.writeString(activityName)
        parcel.writeString(depositAmount)
        parcel.writeString(depositTargetAmount)
        parcel.writeString(depositTargetLine)
        parcel.writeString(activityTime)
        parcel.writeString(depositMark)
        parcel.writeString(deviceTargetLine)
        parcel.writeString(deviceTargetAmount)
        parcel.writeString(topOrgBackRatio)
        parcel.writeString(parentOrgBackRatio)
        parcel.writeString(serveAwardAmount)
        parcel.writeString(awardSettlementType)
        parcel.writeString(feedbackAwardRate)
        parcel.writeString(activationDay)
        parcel.writeString(yxfRatio)
        parcel.writeString(t0Ratio)
        parcel.writeString(t1Ratio)
        parcel.writeString(ysfRatio)
        parcel.writeString(wxRatio)
        parcel.writeString(ylRatio)
        // Nullable values are written as a presence flag followed by the value
        if (depositCashbackLine != null) {
            parcel.writeInt(1)
            parcel.writeInt(depositCashbackLine)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(activityStatus)
        parcel.writeString(secondServeAwardAmount)
        // Writes a presence flag, then the size, then each item, so null and empty stay distinct.
        // Null gives 0; an empty list gives 1, 0; two items give 1, 2, item, item.
        if (depositDTOList != null) {
            parcel.writeInt(1)
            parcel.writeInt(depositDTOList.size)
            for (i in depositDTOList) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ActivityListResponse> {
        /**
         * Reads must match writeToParcel's order exactly, because a Parcel has no field names and
         * any shift misaligns every later value.
         */
        override fun createFromParcel(`in`: Parcel): ActivityListResponse {
            val activityNo = `in`.readString()
            val startDate = `in`.readString()
            val endDate = `in`.readString()
            val activityType = `in`.readString()
            val activityName = `in`.readString()
            val depositAmount = `in`.readString()
            val depositTargetAmount = `in`.readString()
            val depositTargetLine = `in`.readString()
            val activityTime = `in`.readString()
            val depositMark = `in`.readString()
            val deviceTargetLine = `in`.readString()
            val deviceTargetAmount = `in`.readString()
            val topOrgBackRatio = `in`.readString()
            val parentOrgBackRatio = `in`.readString()
            val serveAwardAmount = `in`.readString()
            val awardSettlementType = `in`.readString()
            val feedbackAwardRate = `in`.readString()
            val activationDay = `in`.readString()
            val yxfRatio = `in`.readString()
            val t0Ratio = `in`.readString()
            val t1Ratio = `in`.readString()
            val ysfRatio = `in`.readString()
            val wxRatio = `in`.readString()
            val ylRatio = `in`.readString()
            // Reads the flag first, and the value only when the flag is non-zero; flag 0 yields
            // null rather than the constructor default of 0.
            val depositCashbackLine = if (`in`.readInt() != 0) `in`.readInt() else null
            val activityStatus = `in`.readString()
            val secondServeAwardAmount = `in`.readString()
            // Items are rebuilt with DepositATOListItem.CREATOR, which must consume exactly what
            // that item's writeToParcel wrote, or the reads that follow go out of step.
            val depositDTOList: ArrayList<DepositATOListItem>? = if (`in`.readInt() != 0) {
                var size = `in`.readInt()
                val depositDTOList = ArrayList<DepositATOListItem>(size)
                // Counts the size down to zero, so for size 2 the loop runs twice (2, then 1), and
                // for size 0 it yields an empty list, not null.
                while (size != 0) {
                    depositDTOList.add(DepositATOListItem.CREATOR.createFromParcel(`in`))
                    size--
                }
                depositDTOList
            } else {
                null
            }

            // Every argument is passed explicitly, so a null depositCashbackLine read from the
            // parcel stays null instead of taking the default.
            return ActivityListResponse(
                activityNo,
                startDate,
                endDate,
                activityType,
                activityName,
                depositAmount,
                depositTargetAmount,
                depositTargetLine,
                activityTime,
                depositMark,
                deviceTargetLine,
                deviceTargetAmount,
                topOrgBackRatio,
                parentOrgBackRatio,
                serveAwardAmount,
                awardSettlementType,
                feedbackAwardRate,
                activationDay,
                yxfRatio,
                t0Ratio,
                t1Ratio,
                ysfRatio,
                wxRatio,
                ylRatio,
                depositCashbackLine,
                activityStatus,
                secondServeAwardAmount,
                depositDTOList
            )
        }

        /**
         * Returns an empty array of the requested length, filled with nulls, for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<ActivityListResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityListResponse> = ActivityListResponse.Creator()
    }

}
