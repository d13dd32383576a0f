/*
 * Holds an agency entry for transfers, with a required id plus optional name, code and name first
 * letter, written to a Parcel and rebuilt from it in one fixed field order.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 转移机构
 */
data class TransferAgentsResponse(
        val orgId: String,          // 机构编号
        val orgName: String? = null,       // 机构名称
        val orgCode: String? = null,       // 机构号
        var orgNameFirstLetter: String? = null
) : Parcelable {
    /**
     * orgId is non-null, so the assertion throws if the parcel holds null in that slot; the other
     * three stay nullable.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orgId)
        writeString(orgName)
        writeString(orgCode)
        writeString(orgNameFirstLetter)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferAgentsResponse> = object : Parcelable.Creator<TransferAgentsResponse> {
            override fun createFromParcel(source: Parcel): TransferAgentsResponse = TransferAgentsResponse(source)
            override fun newArray(size: Int): Array<TransferAgentsResponse?> = arrayOfNulls(size)
        }
    }
}
