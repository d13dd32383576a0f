/*
 * Exposes, through the INSTANCE singleton, the two server error-code strings that ResultSubscriber
 * compares against to recognise an invalid token and an invalid terminal.
 */
package com.talnevel.dgj.constant;

public final class ErrorCodes {

    private static final String TOKEN_INVALID_CODE = "err.1000";
    private static final String TERMINAL_INVALID_CODE = "err.1004";

    public static final ErrorCodes INSTANCE = new ErrorCodes();

    private ErrorCodes() {

    }

    public final String getTokenInvalidCode() {
        return TOKEN_INVALID_CODE;
    }

    public final String getTerminalInvalidCode() {
        return TERMINAL_INVALID_CODE;
    }
}
