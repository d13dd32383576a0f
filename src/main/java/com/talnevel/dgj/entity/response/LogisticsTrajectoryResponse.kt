/*
 * Carries logistics tracking data for an agent order and lets Android pass it between components
 * as a Parcelable. The secondary constructor and writeToParcel must use the same field order:
 * lastResult first, then the five strings, or values land in the wrong properties.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class LogisticsTrajectoryResponse(
        val lastResult: LastResult,
        val depositStatus: String,  //发货状态
        val shippingAddress: String,  //收货地址
        val courierCompany: String,
        val deviceTypeName: String,
        val agentOrderId: String
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them; a null read throws through !!, because
     * every property is non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(LastResult::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(lastResult, flags)
        parcel.writeString(depositStatus)
        parcel.writeString(shippingAddress)
        parcel.writeString(courierCompany)
        parcel.writeString(deviceTypeName)
        parcel.writeString(agentOrderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LogisticsTrajectoryResponse> {
        override fun createFromParcel(parcel: Parcel): LogisticsTrajectoryResponse {
            return LogisticsTrajectoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<LogisticsTrajectoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
