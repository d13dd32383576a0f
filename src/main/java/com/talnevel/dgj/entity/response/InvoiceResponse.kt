/*
 * Holds one invoice record as nine nullable strings and implements Parcelable so it can be passed
 * through an Android Parcel. The secondary constructor rebuilds the record by reading fields back
 * in exactly the order writeToParcel writes them.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class InvoiceResponse(
    val businessRegName: String?,  //企业名称
    val imcomeMonth: String?,        //所得月份
    val clearState: String?,//结算状态
    val payableAmount: String?,     //应开金额
    val realPayAmount: String?,    //已开金额
    val shouldFillTaxAmount: String?,//应补税额
    val invoiceType: String?,//发票类型
    val remark: String?,    //备注
    val orgCode: String?    //organizationNo
) : Parcelable {
    /**
     * Reads the nine strings by position, so a null field written by writeToParcel comes back as
     * null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * The write order must match the constructor's read order field by field. Adding or moving a
     * field on only one side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(businessRegName)
        writeString(imcomeMonth)
        writeString(clearState)
        writeString(payableAmount)
        writeString(realPayAmount)
        writeString(shouldFillTaxAmount)
        writeString(invoiceType)
        writeString(remark)
        writeString(orgCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceResponse> = object : Parcelable.Creator<InvoiceResponse> {
            override fun createFromParcel(source: Parcel): InvoiceResponse = InvoiceResponse(source)
            override fun newArray(size: Int): Array<InvoiceResponse?> = arrayOfNulls(size)
        }
    }
}
