package com.talnevel.dgj.entity.response

/**
 *   <p>
 *   描述：自己和代理商接口返回的实体
 *   <p/>
 */
data class TerminalStatisticalResponse(
        /**
         * 自己的统计
         */
        val directDeviceInfo: DirectTerminalInfo,
        /**
         * 代理商的统计
         */
        val partnerDeviceInfo: PartnerTerminalInfo
)
