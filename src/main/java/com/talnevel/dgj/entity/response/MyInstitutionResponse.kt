/*
 * Holds one institution's id, number, name, review statuses and types, and writes them to an
 * Android Parcel as seven strings in declaration order. The Parcel constructor reads them back by
 * position and CREATOR delegates to it, so orgNameFirstLetter and isSelect are not carried and
 * come back as null and false.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 我的机构数据类
 */
data class MyInstitutionResponse(
        val orgId: String?, //机构id
        val orgNo: String?,//机构编号
        val orgName: String? = null,//机构名称
        val checkStatus: String?,//审核状态
        val flStatus: String?,//费率审核状态
        val orgType: String?, //机构类型
        val userType: String?, //归属机构的类型
        //下面两个字段不写入 Parcel
        var orgNameFirstLetter: String? = null,//首字母
        var isSelect: Boolean = false //是否已被选中
) : Parcelable {
    /**
     * The argument order must match the write order in writeToParcel, since the strings are
     * matched by position only.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orgId)
        writeString(orgNo)
        writeString(orgName)
        writeString(checkStatus)
        writeString(flStatus)
        writeString(orgType)
        writeString(userType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyInstitutionResponse> = object : Parcelable.Creator<MyInstitutionResponse> {
            override fun createFromParcel(source: Parcel): MyInstitutionResponse = MyInstitutionResponse(source)
            override fun newArray(size: Int): Array<MyInstitutionResponse?> = arrayOfNulls(size)
        }
    }
}
