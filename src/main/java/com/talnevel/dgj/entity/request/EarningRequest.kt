/*
 * Holds an earnings query (organisation id, date type and date range) as nullable strings, which
 * are parcelled in a fixed field order.
 */
package com.talnevel.dgj.entity.request

import android.os.Parcel
import android.os.Parcelable

data class EarningRequest(
  val orgId: String?,//	机构号	orgId
  val timeType: String? = null,//	日期类型	timeType
  val timeS: String? = null,//	起始日期
  val timeE: String? = null//	终止日期
) : Parcelable {

  /**
   * Reads the four strings in exactly the order writeToParcel writes them, so changing either
   * order would swap fields.
   */
  constructor(source: Parcel) : this(
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString()
  ) {
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(orgId)
    dest.writeString(timeType)
    dest.writeString(timeS)
    dest.writeString(timeE)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EarningRequest> = object : Parcelable.Creator<EarningRequest> {
      override fun createFromParcel(source: Parcel): EarningRequest {
        return EarningRequest(source)
      }

      override fun newArray(size: Int): Array<EarningRequest?> {
        return arrayOfNulls(size)
      }
    }
  }
}
