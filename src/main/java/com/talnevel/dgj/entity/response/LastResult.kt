/*
 * Carries a parcelable express-delivery tracking result: a number, a state and a list of
 * Trajectory entries. These are written and read back in the same order.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 快递详情接口响应实体
 */
data class LastResult(
    val nu: String,
    val state: String,
    val data: List<Trajectory>
) : Parcelable {
    /**
     * The !! assertions make reading throw if a string or list comes back null. This matches the
     * non-null constructor parameters.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,  // nu
        parcel.readString()!!,  // state
        parcel.createTypedArrayList(Trajectory.CREATOR)!!  // data
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nu)
        parcel.writeString(state)
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static creator field the framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<LastResult> {
        override fun createFromParcel(parcel: Parcel): LastResult {
            return LastResult(parcel)
        }

        override fun newArray(size: Int): Array<LastResult?> {
            return arrayOfNulls(size)
        }
    }
}
