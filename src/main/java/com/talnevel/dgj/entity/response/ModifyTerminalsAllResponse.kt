/*
 * Carries an activity's number and name, a check flag and a list of DepositDTOListItem entries
 * through an Android Parcel. writeToParcel writes the strings, the flag, the list size and then
 * each item, and createFromParcel reads them back in that same order, so both sides must change
 * together.
 */
package com.talnevel.dgj.entity.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ModifyTerminalsAllResponse(
    val activityNo: String? = null,
    val activityName: String? = null,
    var check: Boolean = false,

    val depositDTOList: List<DepositDTOListItem>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(activityNo)
        writeString(activityName)
        // Stored as 1 or 0; the reader takes any nonzero int as true.
        writeInt((if (check) 1 else 0))
        // The count goes before the items so the reader knows how many to read; an empty list
        // writes 0 and nothing after it.
        writeInt(depositDTOList.size)
        depositDTOList.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifyTerminalsAllResponse> =
            object : Parcelable.Creator<ModifyTerminalsAllResponse> {
                override fun createFromParcel(source: Parcel): ModifyTerminalsAllResponse {
                    val activityNo = source.readString()
                    val activityName = source.readString()
                    val check: Boolean = source.readInt() != 0
                    return ModifyTerminalsAllResponse(
                        activityNo = activityNo,
                        activityName = activityName,
                        check = check,
                        depositDTOList = mutableListOf<DepositDTOListItem>().apply {
                            // The bound is read once, before the first item, so a written count of
                            // 2 reads exactly two items.
                            for (i in 0 until source.readInt()) {
                                add(DepositDTOListItem.CREATOR.createFromParcel(source))
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<ModifyTerminalsAllResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
