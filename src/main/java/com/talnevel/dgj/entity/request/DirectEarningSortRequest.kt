/*
 * Carries orgId and four optional fields, parcelled by writeToParcel and rebuilt through CREATOR,
 * which calls the Parcel constructor, so both must use the same field order.
 */
package com.talnevel.dgj.entity.request

import android.os.Parcel
import android.os.Parcelable

data class DirectEarningSortRequest(
        val orgId: String?,
        val timeType:String? = null,
        val sortFlage :Int? = 0,
        val beginDate: String? = null,
        val month: String? = null
) : Parcelable {
    /**
     * Reads the five values in writeToParcel's order; any mismatch would put values into the wrong
     * properties.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(orgId)
            writeString(timeType)
            // writeValue tags the type, so a null sortFlage comes back as null rather than 0.
            writeValue(sortFlage)
            writeString(beginDate)
            writeString(month)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectEarningSortRequest> = object : Parcelable.Creator<DirectEarningSortRequest> {
            override fun createFromParcel(source: Parcel): DirectEarningSortRequest = DirectEarningSortRequest(source)
            override fun newArray(size: Int): Array<DirectEarningSortRequest?> = arrayOfNulls(size)
        }
    }
}
