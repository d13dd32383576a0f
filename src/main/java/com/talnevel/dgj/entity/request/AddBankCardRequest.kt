package com.talnevel.dgj.entity.request

/**
 * Every field is non-null, so all twelve values, including parentBankNo and bankBranch, must be
 * supplied.
 */
data class AddBankCardRequest (
        val orgId: String,       //机构ID
        val accountName: String,    //户名
        val bankName: String,      //  银行名称
        val bankNo: String,   //联行号
        val cardNo: String,  //卡号
        val bankType: String,    //银行简码
        val bankAddress: String,      //银行地址
        val bankBranch: String,   //详细地址
        val accountType: String,      //卡类型
        val parentBankNo: String,      //父联行号
        val cerNo: String,   //身份证号
        val phoneNo: String  //手机号

)
