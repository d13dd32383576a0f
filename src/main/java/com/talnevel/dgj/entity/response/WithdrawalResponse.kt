/*
 * Holds withdrawal details as eighteen string properties and lets them be passed between Android
 * components through a Parcel. writeToParcel writes every property in declaration order. CREATOR
 * rebuilds an instance through the secondary constructor, which reads the values back in that same
 * order. The two lists must therefore stay in step whenever a property is added, removed or moved.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class WithdrawalResponse(val balance: String?,
                              val bankCardNo: String?,
                              val bankName: String?,
                              val cardType: String?,
                              val bankImage: String?,
                              val minWithdrawAmount: String?,
                              val maxWithdrawAmount: String?,
                              val maxWithdrawCount: String,
                              val frozenAmount: String,
                              val totalAmount: String,
                              val txFee: String,
                              val accountType: String?,
                              val corpRemarks: String?,
                              val taxRate:String?,
                              val accountAmount:String?,
                              val invokeRemark:String?,
                              val invokeStatus:String?,
                              val bankAcctName:String?):Parcelable{

    /**
     * Nullable properties are written as they are, because Parcel.writeString records a null and
     * the paired readString returns null again.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(balance)
        dest.writeString(bankCardNo)
        dest.writeString(bankName)
        dest.writeString(cardType)
        dest.writeString(bankImage)
        dest.writeString(minWithdrawAmount)
        dest.writeString(maxWithdrawAmount)
        dest.writeString(maxWithdrawCount)
        dest.writeString(frozenAmount)
        dest.writeString(totalAmount)
        dest.writeString(txFee)
        dest.writeString(accountType)
        dest.writeString(corpRemarks)
        dest.writeString(taxRate)
        // Must match the read order of the Parcel constructor
        dest.writeString(accountAmount)
        dest.writeString(invokeRemark)
        dest.writeString(invokeStatus)
        dest.writeString(bankAcctName)
    }

    /**
     * Returns 0 because no property holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalResponse> = object : Parcelable.Creator<WithdrawalResponse> {
            override fun createFromParcel(source: Parcel): WithdrawalResponse = WithdrawalResponse(source)
            override fun newArray(size: Int): Array<WithdrawalResponse?> = arrayOfNulls(size)
        }
    }


    /**
     * Values are read by position. The eighth to eleventh values fill maxWithdrawCount,
     * frozenAmount, totalAmount and txFee, which are non-null, so each !! throws a
     * NullPointerException if the parcel holds a null at that position.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )
}
