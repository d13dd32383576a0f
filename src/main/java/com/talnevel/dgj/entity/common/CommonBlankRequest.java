package com.talnevel.dgj.entity.common;

/**
 * 无请求体和响应辅助实体类
 *
 * */
public final class CommonBlankRequest {
}
