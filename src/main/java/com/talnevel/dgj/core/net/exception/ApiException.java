package com.talnevel.dgj.core.net.exception;

import com.google.gson.JsonParseException;
import com.talnevel.dgj.core.http.exception.ServiceException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed call as its handlers see it: a code telling the kind of failure, a message to show,
 * and the cause (a {@link ServiceException} for a server error code).
 */
public final class ApiException extends RuntimeException {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SERVER_ERROR = 1005;

    private final int code;
    private final String msg;

    public ApiException(Throwable cause, int code, String msg) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public ApiException(String code, String msg) {
        this(new ServiceException(code, msg), PARSE_ERROR, msg);
    }

    /** Tells what kind of failure the throwable is. */
    public static ApiException of(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof ServiceException) {
            return new ApiException(e, SERVER_ERROR, ((ServiceException) e).getMsg());
        } else if (e instanceof HttpException) {
            return new ApiException(e, HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException) {
            return new ApiException(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败，请稍后重试");
        }
        return new ApiException(e, UNKNOWN, "未知错误");
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
