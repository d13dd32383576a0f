/*
 * An organisation's activity configuration, passed between screens as a Parcelable of twenty-two
 * nullable strings. writeToParcel writes them in declaration order and the Parcel constructor
 * reads them back in the same order, so position alone links each value to its property.
 * activityType is the only var, so it can be changed on an instance before that instance is
 * parcelled again.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 机构活动配置; 以 "配置活动" 传给配置详情页
 */
data class ConfigurationListResponse(
        val orgId: String?,
        val orgName: String?,
        var activityType: String?,
        val depositCashbackAmount: String?,
        val depositCashbackAmountD: String?,
        val depositCashbackAmountM: String?,
        val depositRewardAmount: String?,
        val depositShopReturn: String?,
        val depositAgentReturn: String?,
        val deviceCashbackAmount: String?,
        val deviceCashbackAmountD: String?,
        val deviceCashbackAmountM: String?,
        val deviceCashbackAmount2: String?,
        val serveAwardAmount: String?,
        val secondServeAwardAmount: String?,
        val feedbackAwardRate: String?,
        val rewardRate: String?,
        val yxfRatio: String?,
        val t0Ratio: String?,
        val t1Ratio: String?,
        val ysfRatio: String?,
        val wxRatio: String?
) : Parcelable {
    constructor(s: Parcel) : this(s.readString(), s.readString(), s.readString(), s.readString(), s.readString(), s.readString(),
            s.readString(), s.readString(), s.readString(), s.readString(), s.readString(), s.readString(), s.readString(),
            s.readString(), s.readString(), s.readString(), s.readString(), s.readString(), s.readString(), s.readString(),
            s.readString(), s.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null entry is written as a null string and read back as null, so unset amounts and
        // ratios survive the round trip. This list and the constructor's reads must change
        // together.
        for (v in arrayOf(orgId, orgName, activityType, depositCashbackAmount, depositCashbackAmountD, depositCashbackAmountM,
                depositRewardAmount, depositShopReturn, depositAgentReturn, deviceCashbackAmount, deviceCashbackAmountD,
                deviceCashbackAmountM, deviceCashbackAmount2, serveAwardAmount, secondServeAwardAmount, feedbackAwardRate,
                rewardRate, yxfRatio, t0Ratio, t1Ratio, ysfRatio, wxRatio))
            dest.writeString(v)
    }

    /**
     * Zero states that the contents include no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurationListResponse> = object : Parcelable.Creator<ConfigurationListResponse> {
            override fun createFromParcel(source: Parcel) = ConfigurationListResponse(source)
            // Returns a null-filled array of the requested size, which Parcel fills when it reads
            // an array of this type.
            override fun newArray(size: Int): Array<ConfigurationListResponse?> = arrayOfNulls(size)
        }
    }
}
