/*
 * Maps merchant authentication states to the string codes "1" to "3", read through getCode.
 */
package com.talnevel.dgj.entity.enums;

public enum MerchantAuthStatus {
    /**
     * 未完善
     */
    INCOMPLETE("1"),
    /**
     * 已冻结
     */
    FREEZE("2"),
    /**
     * 已完善
     */
    COMPLETE("3");

    private final String code;

    MerchantAuthStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
