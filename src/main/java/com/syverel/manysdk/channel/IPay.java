/*
 * Single payment entry, taking the order and the listener for its outcome.
 */
package com.syverel.manysdk.channel;

import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.PayInfo;

/**
 * 支付
 */
interface IPay {

    void pay(PayInfo payInfo, PayListener payListener);
}
