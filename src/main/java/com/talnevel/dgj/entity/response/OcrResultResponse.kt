/*
 * Holds the error code and message returned when OCR recognition fails.
 */
package com.talnevel.dgj.entity.response

data class OcrResultResponse(
    val rspCod: String?, //识别错误代码
    val rspMsg: String? //错误信息
)
