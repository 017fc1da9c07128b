package com.syverel.manysdk.listener;

/**
 * 登录回调
 */
public interface LoginListener {

    void onLoginSuccess(String uid, String token, int channelID);
}
