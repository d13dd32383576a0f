package com.talnevel.dgj.entity.response

/**
 *   <p>
 *       描述: 调用终端下某交易类型下费率范围接口返回对象
 *   <p/>
 */
data class TerminalRateRangeResponse(
        /**
         * 当前交易类型下所有经营类型的区间信息
         */
        val feeList: List<TerminalRate>?
)
