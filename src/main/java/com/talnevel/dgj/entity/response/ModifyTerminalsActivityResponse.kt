/*
 * Describes a device entry with a mutable checked flag and parcels it by hand through a companion
 * object named CREATOR.
 */
package com.talnevel.dgj.entity.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * The lint check is suppressed because the named companion object CREATOR is exposed to Java as a
 * static CREATOR field.
 */
@SuppressLint("ParcelCreator")
data class ModifyTerminalsActivityResponse(
    val devNo: String,
    val activityNo: String? = null,
    val deviceTypeName: String? = null,
    val deviceTypeId: String? = null,
    var checked: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(devNo)
        parcel.writeString(activityNo)
        parcel.writeString(deviceTypeName)
        parcel.writeString(deviceTypeId)
        // checked is stored as the int 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModifyTerminalsActivityResponse> {
        override fun createFromParcel(parcel: Parcel): ModifyTerminalsActivityResponse {
            // Reads follow writeToParcel's order; devNo is non-null, so a null first string makes
            // the !! throw NullPointerException.
            return ModifyTerminalsActivityResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ModifyTerminalsActivityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
