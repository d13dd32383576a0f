package com.talnevel.dgj.entity.response

/**
 * 创建机构或直营的结果(调用方不读字段)
 */
class OpenOrgOrDirectlyResponse
