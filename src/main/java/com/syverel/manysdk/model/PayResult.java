/*
 * Immutable success result wrapping whatever data the channel passes in. The private constructor
 * leaves the factory as the only way to build one.
 */
package com.syverel.manysdk.model;

/**
 * 支付结果
 */
public class PayResult {
    public final Object data;

    private PayResult(Object data) {
        this.data = data;
    }

    public static PayResult getPaySuccessResult(Object data) {
        return new PayResult(data);
    }
}
