package com.talnevel.dgj.entity.response

/**
 * 版本信息: state "0"/"1" 有新版本("1" 强制更新), "2" 无需更新
 */
data class VersionInfo(
        val state: String?,
        val phoneVersion: String?,
        val downLoadUrl: String?,
        val versionDetail: String?
)
