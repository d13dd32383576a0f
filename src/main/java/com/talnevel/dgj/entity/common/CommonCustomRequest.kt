package com.talnevel.dgj.entity.common

/** One label/value row of an activity's settings. */
class CommonCustomRequest(val text: String?, val data: String?)
