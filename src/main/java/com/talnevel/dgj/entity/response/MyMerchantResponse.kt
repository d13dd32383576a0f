/*
 * Holds one merchant's data from a response and lets it travel through an Android Parcel. The
 * Parcel constructor rebuilds an instance by reading values in exactly the order writeToParcel
 * writes them, and CREATOR hands that constructor to the platform. Any new field must be added to
 * both at the same position, or every later value is read into the wrong field.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class MyMerchantResponse(
        val activityFlag: Boolean? = false, //活动标识 0 不活动;,1 活动;
        val shopId: String?,//商户号
        val shopNo: String?,//商户内部编号
        val shopName: String?,//商户名称
        val shopType: String?, //D0 是
        val shopStatus: String?, //商户状态 01 待审核,02 审核拒绝,03 成功,04 异常,05 风控关闭,06 商户关闭,07 待初始化,08 激活异常,09 待进件,10 实名认证中,11 资料审核中,12 实名认证失败,13 待提交变更,14 变更审核中,15 变更拒绝
        val vipFlag: String?,//是否VIP 传参为 Y，其他都是否
        val reachStaus: String?,//达标情况 01 达标 02未达标
        val realTargetStatus: String?,  //真实达标状态 (01：达标，传参为N时需要使用)
        var isDirect: Boolean = false,
        val tradeActivationStatus: String?,  //交易激活状态(01已激活 02 未激活)

        var shopNameFirstLetter: String? = null//设置第一个字拼音首字母全拼

) : Parcelable {

    /**
     * activityFlag is read with readValue so that a null written by writeValue comes back as null.
     * isDirect is decoded from 1 or 0. shopNameFirstLetter is never written, so it is always null
     * after unparceling.
     */
    constructor(source: Parcel) : this(
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            1 == source.readInt(),
            source.readString(),
            null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(activityFlag)
        writeString(shopId)
        writeString(shopNo)
        writeString(shopName)
        writeString(shopType)
        writeString(shopStatus)
        writeString(vipFlag)
        writeString(reachStaus)
        writeString(realTargetStatus)
        writeInt((if (isDirect) 1 else 0))
        writeString(tradeActivationStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyMerchantResponse> = object : Parcelable.Creator<MyMerchantResponse> {
            override fun createFromParcel(source: Parcel): MyMerchantResponse = MyMerchantResponse(source)
            override fun newArray(size: Int): Array<MyMerchantResponse?> = arrayOfNulls(size)
        }
    }
}
