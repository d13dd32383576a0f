/*
 * Holds one assignable terminal from the organization query and can be written to and rebuilt from
 * a Parcel; the Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 *   <p>
 *   描述：调用查询用户所在的组织下可分配终端返回数据
 *   <p/>
 */
data class TerminalsInOrgResponse(
        /*设备号*/
        val devNo: String,
        /*类型名称*/
        val deviceTypeName: String? = null,
        /*是补押金*/
        val depositMark: String? = null,

        var checked: Boolean = false
):Parcelable{
    /**
     * devNo is non-null, so a null string read here throws.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        source.readString(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(devNo)
        writeString(deviceTypeName)
        writeString(depositMark)
        // checked is stored as 1 or 0, and the constructor treats only 1 as true.
        writeInt((if (checked) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TerminalsInOrgResponse> = object : Parcelable.Creator<TerminalsInOrgResponse> {
            override fun createFromParcel(source: Parcel): TerminalsInOrgResponse = TerminalsInOrgResponse(source)
            override fun newArray(size: Int): Array<TerminalsInOrgResponse?> = arrayOfNulls(size)
        }
    }
}
