package com.talnevel.dgj.core.http.exception;

/**
 * An answer whose code is not the success code: the server's code and message.
 */
public final class ServiceException extends RuntimeException {
    private final String code;
    private final String msg;

    public ServiceException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
