/*
 * Login outcome: success gives uid, token and channel ID, and failure gives an ErrorInfo.
 */
package com.syverel.manysdk.listener;

import com.syverel.manysdk.model.ErrorInfo;

/**
 * 登录回调
 */
public interface LoginListener {

    void onLoginSuccess(String uid, String token, int channelID);

    void onLoginFailed(ErrorInfo errorInfo);
}
