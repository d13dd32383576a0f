package com.talnevel.dgj.entity.response

/**
 * 商户信息
 */
data class MerchantDetailsResponse(
        val shopNo: String?,
        val shopName: String?,
        // 法人姓名
        val certName: String?,
        // 法人手机号
        val phoneNo: String?,
        // 地区
        val district: String?,
        // 地址
        val address: String?,
        // 代理商编号
        val orgNo: String?,
        // 代理商名称
        val orgName: String?,
        // 经营范围
        val businessScope: String?,
        // 设备名称
        var deviceTypeName: String?,
        // 设备SN号
        var devNo: String?,
        // 申请时间
        val applyTime: String?,
        // 设备绑定时间
        val deviceBindTime: String?
)
