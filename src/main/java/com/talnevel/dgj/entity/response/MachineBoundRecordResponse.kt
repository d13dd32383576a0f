/*
 * Holds one device binding record; every field is nullable, so absent values stay null.
 */
package com.talnevel.dgj.entity.response

data class MachineBoundRecordResponse(
        val devNo: String?,   //机具序列号
        val bindTime: String?,   //绑定时间
        val unbindTime: String?,  //换绑时间
        val depositStatus: String?,  //发货状态
        val targetStage: String?  //上下级机构或商户信息
)
