/*
 * Holds a rate record's create and update times, an exist flag and its RateInfo list.
 */
package com.talnevel.dgj.entity.response

data class RateRecordDetailsResponse (
      val createTime: String,
      val updateTime: String,
      val exist: Boolean,
      val agentRateList: List<RateInfo>
)
