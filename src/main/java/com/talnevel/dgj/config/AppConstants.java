/*
 * Holds fixed app-wide values behind a single INSTANCE with a private constructor. Callers read
 * them only through getters, each of which returns its static field directly. The three flags are
 * constant true, and reservedCode has no getter.
 */
package com.talnevel.dgj.config;

/**
 * Description: 项目常量类
 */
public final class AppConstants {

    private static final String hashKey = "5d772775a9";

    private static final int versionCode = 128300;

    private static final int reservedCode = 128301;

    /**
     * 标识符1
     */
    private static final boolean isFlagOne = true;

    /**
     * 标识符2
     */
    private static final boolean isFlagTwo = true;

    /**
     * 标识符3
     */
    private static final boolean isFlagThree = true;

    /**
     * Created once during class initialisation; the private constructor prevents any other
     * instance.
     */
    public static final AppConstants INSTANCE = new AppConstants();

    private static final String[] emptyValues = {""};

    private AppConstants() {
    }

    public final String getHashKey() {
        return hashKey;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    /**
     * Returns the shared array itself, so writing into it changes what every later caller sees.
     */
    public final String[] getEmptyValues() {
        return emptyValues;
    }

    public final boolean isFlagOne() {
        return isFlagOne;
    }

    public final boolean isFlagTwo() {
        return isFlagTwo;
    }

    public final boolean isFlagThree() {
        return isFlagThree;
    }
}
