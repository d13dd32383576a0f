package com.talnevel.dgj.entity.response

/**
 *绑定信用卡识别结果(JavaBean)
 */
data class RnImageData(
        val name: String?, //	String	姓名	json字段名，data里的name
        val type: String?, //	String	银行卡类型	json字段名，data里的type
        val idNumber: String?, //	String	身份证号	json字段名，data里的idNumber
        val cardNumber: String? //	String	银行卡号	json字段名，data里的cardNumber
)
