package com.talnevel.dgj.entity.common

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The body of every API call: the request meta, the call's data and, for lists, the page.
 */
data class CommonRequest<T>(val meta: RequestMeta?, val data: T?, val page: RequestPage?) {
    constructor(meta: RequestMeta?, data: T?) : this(meta, data, null)

    /** The call form that leaves the page out (bit 4 of the mask set). */
    constructor(meta: RequestMeta?, data: T?, page: RequestPage?, mask: Int, marker: DefaultConstructorMarker?) :
            this(meta, data, if (mask and 4 != 0) null else page)
}
