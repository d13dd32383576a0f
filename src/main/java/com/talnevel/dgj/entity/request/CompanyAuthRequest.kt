package com.talnevel.dgj.entity.request

/**
 * All fields are non-null with no defaults, so every one must be passed. Settlement-card region
 * and business region are kept separately, each name paired with its code; only the business
 * region goes down to town level.
 */
data class CompanyAuthRequest(
        val companyName: String, // 企业全称
        val accountName: String, // 开户人姓名
        val accountBank: String, // 开户行
        val bankBranch: String, // 开户支行
        val bankBranchNo: String, // 开户支行联行号
        val bankNo: String, // 结算卡
        val cardNo: String, // 身份证号
        val busLicNum: String, // 营业执照
        val businessAddress: String, // 详细地址
        val agentUserId: String, // 所属运营商用户编号
        val orgId: String, // 所属商户号
        val auditStatus: String, // 入驻状态
        val isCorporate: String, // 是否为法人
        val province: String, // 结算卡所属省
        val provinceCode: String, // 行政编号
        val city: String, // 结算卡所属市
        val cityCode: String, // 行政编号
        val county: String, // 结算卡所属县
        val countyCode: String, // 行政编号
        val bussinessProvince: String, // 经营地所在省
        val bussinessProvinceCode: String, // 行政编号
        val bussinessCity: String, // 经营地所在市
        val bussinessCityCode: String, // 行政编号
        val bussinessCounty: String, // 经营地所在县
        val bussinessCountyCode: String, // 行政编号
        val bussinessTown: String, // 经营地所在镇
        val bussinessTownCode: String, // 行政编号
        val legalPhone: String, // 法定代表人联系方式
        val companyMailbox: String, // 企业邮箱
        val certificationImages: Map<String, String>
)
