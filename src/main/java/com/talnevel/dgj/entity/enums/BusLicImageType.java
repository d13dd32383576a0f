/*
 * Maps each image kind to the string code returned by getCode.
 */
package com.talnevel.dgj.entity.enums;

public enum BusLicImageType {
    /**
     * 营业执照
     */
    TYPE_BUS_LIC("0"),

    /**
     * 开户许可证
     */
    TYPE_LIC_OPEN("3"),

    /**
     * 身份证正面
     */
    TYPE_ID_CARD_FRONT("4"),

    /**
     * 身份证反面
     */
    TYPE_ID_CARD_BACK("5"),

    /**
     * 经营地址1
     */
    TYPE_BUS_ADDRESS_1("8"),

    /**
     * 经营地址2
     */
    TYPE_BUS_ADDRESS_2("9"),

    /**
     * 公司门头照
     */
    TYPE_COMPANY_DOOR_HEAD("10");

    /**
     * Codes skip values and do not equal ordinals: TYPE_LIC_OPEN has ordinal 1 but code "3", so
     * use getCode(), not ordinal(), when a code is needed.
     */
    private final String code;

    BusLicImageType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
