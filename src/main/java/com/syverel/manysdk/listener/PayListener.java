/*
 * Payment outcome. The channel tests expect cancellation to arrive here as a failure, not as a
 * success.
 */
package com.syverel.manysdk.listener;

import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayResult;

/**
 * 支付回调
 */
public interface PayListener {

    void onPaySuccess(PayResult payResult);

    void onPayFailure(ErrorInfo errorInfo);
}
