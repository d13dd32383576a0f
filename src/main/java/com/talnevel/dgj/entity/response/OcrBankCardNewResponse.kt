/*
 * Pairs a stored bank card image's name and path with its OCR data.
 */
package com.talnevel.dgj.entity.response

data class OcrBankCardNewResponse(
    val fileName: String, //银行卡文件名
    val savePath: String, //银行卡图片路径
    val data:OcrBankCardNewInfo
)
