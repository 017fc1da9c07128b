/*
 * The single callback ChannelBase.logout calls after clearing its login flag.
 */
package com.syverel.manysdk.listener;

/**
 * 注销回调
 */
public interface LogoutListener {

    void onLogout();
}
