package com.talnevel.dgj.entity.response

/**
 * Only type is non-nullable; every other field may be absent.
 */
data class MerOrSubOrgInfo(
        val orgId: String?,    //机构 id
        val orgNo: String?,    //机构编号
        val orgName:String?,  //机构名称
        val merName:String?,  //商户名称
        val date:String ?,
        val status:String?,  //用户状态
        val type:Int
)
