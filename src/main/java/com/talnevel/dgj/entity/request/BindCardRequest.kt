/*
 * Holds a card-binding request as fourteen immutable String fields, with data-class equality, copy
 * and toString built from all of them.
 */
package com.talnevel.dgj.entity.request

/**
 * No parameter is nullable, so a case that leaves a field blank, such as relationType, must pass
 * an empty string.
 */
data class BindCardRequest(val acctName: String,
                           val acctNo: String,
                           val lpTel: String,
                           val provinceName: String,
                           val agtProvinceid: String,
                           val agtCityno: String,
                           val cityName: String,
                           val acctBrachName: String,
                           val acctBankName: String,
                           val agentId: String,
                           val orgId: String,
                           val relationType: String,// 结算账户类型 1 对公 2 对私（法人传空)
                           val parentBankNo: String,// 银行号
                           val bankNo: String// 联行号
)
