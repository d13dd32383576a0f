package com.talnevel.dgj.entity.request

/**
 * All thirteen fields are non-null strings, so every one must be supplied; equals and hashCode
 * compare all of them.
 */
data class AddDepositBankCardRequest(
        //商户编号
        val orgId: String,
        //开户名称
        val accountName: String,
        //开户银行
        val bankName: String,
        //联行号
        val bankNo: String,
        //银行卡号
        val cardNo: String,
        //银行类别
        val bankType: String,
        //开户地址
        val bankAddress: String,
        //开户支行
        val bankBranch: String,
        //账户类型
        val accountType: String,
        //银行类别编号
        val parentBankNo: String,
        //卡类型
        val cardType: String,
        //持卡人身份证号
        val cerNo: String,
        //银行预留手机号
        val phoneNo: String
)
