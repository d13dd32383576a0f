package com.talnevel.dgj.entity.request

import java.io.Serializable

/**
 * Status codes such as checkStatus, isAuth and agentCerStatus are strings ("0", "1", …), so
 * compare them as strings. hasMsg is the only Int. Java serialization also needs the map behind
 * customService to be serializable.
 */
data class UserInfo(
        /**
         * 个人ID
         */
        val userId: String,

        /**
         * 个人绑定手机号
         */
        val phoneNumber: String,

        /**
         * 头像地址
         */
        var pic: String?,

        /**
         * 昵称
         */
        var nickName: String?,

        /**
         * 用户的Code
         */
        val recommendCode: String,

        /**
         * 身份证号
         */
        val identityNo: String?,

        /**
         * 用户真实姓名
         */
        val userName: String?,

        /**
         * 用户类型
         *
         * 1 个人用户   2 机构用户
         */
        val userType: String?,

        /**
         * 系统入驻标记
         * 0 未入驻系统   1 入驻查询通道   2 入驻首刷通道   3 入驻特约通道
         */
        val checkStatus: String,

        /**
         * 是否认证
         * 0 未进行个人认证   1 已进行个人认证    2 审核中   3 审核失败
         */
        val isAuth: String,

        /**
         * 代理商类型
         * 0 非代理用户    1 员工账户
         */
        val agentType: String?,

        /**
         * 入驻资料审核状态
         * 0 未填写资料   1 待审核   2 审核通过  3 审核拒绝
         */
        val orgType: String?,

        /**
         * 入驻资料审核拒绝原因
         */
        val auditStatus: String?,

        /**
         * 到账标记
         */
        val accountType: String?,

        /**
         * 入驻机构ID
         */
        val orgId: String?,

        /**
         * 入驻机构名字
         */
        var orgName: String?,

        /**
         * 入驻机构Code
         */
        val orgCode: String?,

        /**
         * 用户绑定的银行名
         */
        var bankName: String?,

        /**
         * 用户绑定的银行卡
         */
        var bankCardNo: String?,

        /**
         * 用户绑定的开户行
         */
        var bankBranchName: String?,

        /**
         * 代理商资格
         * 1 普通商户权限    2 代理商权限    3 进件中
         */
        var agentCerStatus: String?,

        /**
         * 用户余额
         */
        val balance: String?,

        /**
         * 用户星级, 数字为0-5, 表示0-5星
         */
        val userStar: String?,

        /**
         * 消息提示
         * 0 无新消息     1 有新消息
         */
        val hasMsg: Int,

        /**
         * 商圈广告image
         */
        val adsUrl: String?,

        /**
         * 用户邮箱
         */
        var userEmail: String?,

        /**
         * 用户是否设置过提现密码
         */
        var hasWithdrawPwd: String?,

        /**
         * 是否可用供货功能
         */
        var isLogistics: String?,

        /**
         * 客服信息
         */
        var customService: Map<String, String>?,

        var bankLogo: String?,

        val channelType: String?,

        val odName: String?

) : Serializable {

    /**
     * Serialization checks this value when reading stored objects, and changing it makes older
     * copies fail with InvalidClassException. If fields are added while it stays 1L, older copies
     * load those fields as null or 0, even non-null ones.
     */
    companion object {
        /**
         * 序列化版本号
         */
        private const val serialVersionUID = 1L
    }

}
