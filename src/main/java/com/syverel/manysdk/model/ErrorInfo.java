/*
 * Immutable error value built only by the two factories. Login failures carry code 1 and pay
 * failures code 2, each with a fixed message, and every call returns a new instance.
 */
package com.syverel.manysdk.model;

/**
 * 错误信息
 */
public class ErrorInfo {
    public final int code;
    public final String message;

    private ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ErrorInfo getLoginFailedError() {
        return new ErrorInfo(1, "登录失败");
    }

    public static ErrorInfo getPayFailedError() {
        return new ErrorInfo(2, "支付失败");
    }
}
