package com.talnevel.dgj.entity.response

/**
 * 机具划拨申请的结果(调用方不读字段)
 */
class TransferTerminalResponse
