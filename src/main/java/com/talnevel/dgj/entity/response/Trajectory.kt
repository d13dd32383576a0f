/*
 * Holds one logistics tracking entry as three strings and makes it Parcelable, so Android
 * components can pass it inside bundles or intents.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 *    desc   : 物流轨迹
 */
data class Trajectory(
    val time: String,
    val ftime: String,
    val context: String
) : Parcelable {
    /**
     * Reads the strings in exactly the order writeToParcel writes them, so reordering either side
     * would swap the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        parcel.writeString(ftime)
        parcel.writeString(context)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Trajectory> {
        override fun createFromParcel(parcel: Parcel): Trajectory {
            return Trajectory(parcel)
        }

        override fun newArray(size: Int): Array<Trajectory?> {
            return arrayOfNulls(size)
        }
    }
}
