package com.syverel.manysdk.listener;

/**
 * 退出回调
 */
public interface ExitListener {
}
