package com.talnevel.dgj.entity.response

/**
 * 绑定信用卡识别结果返回字段(JavaBean)
 */
data class RnImageResponse(
        val fileName: String?, //	String	图片名称	json字段名
        val savePath: String?, //	String	图片在服务器的路径	json字段名
        val data: RnImageData? //	JavaBean	json字段
)
