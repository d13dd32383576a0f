/*
 * Holds one team record's org, user and status strings and lets it travel between Android
 * components as a Parcelable. Fields are parcelled by position, so the read and write orders must
 * match.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class TeamDirectlyResponse(
    val orgId : String?,
    val orgName : String? = null,
    val userName : String?,
    val flStatus: String? = null,
    val dataStatus: String? = null,
    var userNameFirstLetter : String? = null
) : Parcelable {
    // userNameFirstLetter is not parcelled and falls back to its default
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * The order here must mirror the Parcel constructor's reads; a swap would silently put one
     * field's value into another.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orgId)
        writeString(orgName)
        writeString(userName)
        writeString(flStatus)
        writeString(dataStatus)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamDirectlyResponse> = object : Parcelable.Creator<TeamDirectlyResponse> {
            override fun createFromParcel(source: Parcel): TeamDirectlyResponse {
                return TeamDirectlyResponse(source)
            }

            override fun newArray(size: Int): Array<TeamDirectlyResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
