/*
 * Bundles a title, an integer type and an optional string list, and makes them Parcelable; the
 * parcel constructor reads title, type and list in exactly the order writeToParcel writes them.
 */
package com.talnevel.dgj.entity

import android.os.Parcel
import android.os.Parcelable

data class DataFilter(
    val title: String,
    val type: Int,
    val data: MutableList<String>?
) : Parcelable {

    /**
     * Throws if the parcel's title is null, because title cannot be null here.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(type)
        dest.writeStringList(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataFilter> = object : Parcelable.Creator<DataFilter> {
            override fun createFromParcel(source: Parcel): DataFilter {
                return DataFilter(source)
            }

            override fun newArray(size: Int): Array<DataFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
