/*
 * Lists the event identifiers used across the app, and each constant's meaning is given by its own
 * comment. In the code here, only CODE_TOKEN_INVALID and CODE_TERMINAL_INVALID are used.
 * ResultSubscriber wraps one of them in a ServerErrorEvent and posts it on the default EventBus
 * when the server reports a matching error code.
 */
package com.talnevel.dgj.constant;

/**
 * Each constant is a separate value, so CODE_PERFORMANCE_ORG and CODE_PERFORMANCE_ORG_ are two
 * different events even though their comments read the same, and a receiver must match the exact
 * one that was posted. Declaration order fixes ordinal() and values() order, so inserting a
 * constant in the middle shifts the ordinal of every constant after it.
 */
public enum EventCode {
    /**
     * 查询机构数据
     */
    CODE_QUERY_INSTITUTION_DATA,
    /**
     * 刷新首页数据
     */
    CODE_REFRESH_HOME_DATA,
    /**
     * 刷新团队数据
     */
    CODE_REFRESH_TEAM_DATA,
    /**
     * 刷新首页信息（头像 + 昵称）
     */
    CODE_REFRESH_HOME_HEAD_NICKNAME,
    /**
     * 刷新我的信息（头像 + 昵称）
     */
    CODE_REFRESH_MY_HEAD_NICKNAME,
    /**
     * token无效
     */
    CODE_TOKEN_INVALID,
    /**
     * 终端无效
     */
    CODE_TERMINAL_INVALID,
    /**
     * 相机授权错误
     */
    CODE_AUTH_CAMERA_ERROR,
    /**
     * 刷新商户认证审核数据
     */
    CODE_REFRESH_MERCHANT_AUTH_STATUS_COUNT,
    /**
     * 刷新用户信息
     */
    CODE_REFRESH_USER_INFO,
    /**
     * 提现动账
     */
    CODE_WITHDRAWAL_BALANCE,
    /**
     * 查询个人资料
     */
    CODE_QUERY_PERSONAL_INFORMATION,
    /**
     * 查询账户信息
     */
    CODE_QUERY_ACCOUNT_INFO,
    /**
     * 刷新当月业绩
     */
    CODE_REFRESH_CUR_MONTH_PERFORMANCE,
    /**
     * 刷新推送消息
     */
    CODE_REFRESH_PUSH_MESSAGE,
    /**
     * 企业实名认证提交成功
     */
    CODE_COMPANY_AUTH_COMMIT,
    /**
     * 企业实名认证结果
     */
    CODE_COMPANY_AUTH_RESULT,
    /**
     * 终端机上报成功
     */
    CODE_TERMINAL_RECORD_SUCCESS,

    /**
     * 隐藏店铺
     */
    CODE_BSJ_HIDE_SHOP,
    /**
     * 隐藏首页活动
     */
    CODE_BSJ_HIDE_ACTIVITY,

    /**
     * 消息全部已读
     */
    CODE_HOME_MSG_ALL_READ,

    /**
     * 刷新机构数据
     */
    CODE_REFRESH_ORG_DATA,

    /**
     * 查询商户列表
     */
    CODE_QUERY_MERCHANT_LIST,

    /**
     * 刷新商户详情
     */
    CODE_REFRESH_MERCHANT_INFO,

    /**
     * 刷新下级机构详情
     */
    CODE_REFRESH_SUB_ORG_INFO,

    /**
     * 重新提交机构认证资料成功
     */
    CODE_RECOMMIT_ORG_AUTH_SUCCESS,

    /**
     * 重新提交机构认证资料成功后
     */
    CODE_RECOMMIT_ORG_AUTH_AFTER,

    /**
     * 重新提交商户认证资料成功
     */
    CODE_RECOMMIT_MERCHANT_AUTH_SUCCESS,

    /**
     * 重新提交商户认证资料成功后
     */
    CODE_RECOMMIT_MERCHANT_AUTH_AFTER,

    /**
     * 刷新下级机构总数量
     */
    CODE_REFRESH_SUB_ORG_TOTAL,

    /**
     * 调费纪录数据更新
     */
    CODE_RATE_MODIFY_RECORD_LIST,

    /**
     * 刷新账户余额
     */
    CODE_REFRESH_BALANCE,

    /**
     * 查询机构业绩
     */
    CODE_PERFORMANCE_ORG,

    /**
     * 查询商户业绩
     */
    CODE_PERFORMANCE_SHOP,

    /**
     * 查询机构/商户业绩总和
     */
    CODE_PERFORMANCE_TOTAL,

    /**
     * 查询机构业绩
     */
    CODE_PERFORMANCE_ORG_,

    /**
     * 机构状态变更
     */
    CODE_INSTITUTIONS_STATE,

    /**
     * 商户状态变更
     */
    CODE_DIRECTLY_STATE,

    /**
     * 商户权限变更
     */
    CODE_DIRECTLY_PERMISSION_CHANGE;
}
