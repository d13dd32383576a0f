package com.talnevel.dgj.entity.response

/**
 * Description: 银行卡列表
 */

data class GetBankNameResponse(val rspCod: String,
                               val rspMsg: String,
                               val bankList: List<BankResponse>)
