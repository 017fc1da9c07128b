/*
 * Mutable order holder. orderInfo is typed Object, so a channel has to cast it to the Map it
 * expects.
 */
package com.syverel.manysdk.model;

/**
 * 支付订单: orderInfo is the order's Map (product_id, amount, order_short_id).
 */
public class PayInfo {
    public String orderID;
    public Object orderInfo;
}
