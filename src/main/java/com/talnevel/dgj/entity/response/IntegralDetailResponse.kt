package com.talnevel.dgj.entity.response

/**
 * description ： 积分详情
 *
 */

data class IntegralDetailResponse(
        val orgId: String,
        val score: String,
        val accountType: String,//账户类型
        val scoreType: String,//积分动作
        val scoreDate: String,//积分日期
        val dataStatus: String,//积分账户状态
        val createTime: String,//创建时间
        val remark: String,//备注
        val scoreDescribe: String,
        val scoreString: String//积分描述
)
