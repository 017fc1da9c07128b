package com.syverel.manysdk.channel;

import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.LogoutListener;

import java.util.Map;

/**
 * 渠道接口
 */
interface IChannel extends IActivity, IAds, IShare, IPay {

    /**
     * 获取渠道id
     */
    int getChannelID();

    /**
     * 获取渠道Key
     */
    String getChannelKey();

    /**
     * 获取支付渠道类型
     */
    int getPayChannelType();

    /**
     * 获取支付渠道id
     */
    int getPayChannelID();

    /**
     * 进入游戏
     */
    void onEnterGame(Map<String, Object> map);

    /**
     * 离开游戏
     */
    void onExitGame(Map<String, Object> map);

    /**
     * 是否已经登陆
     */
    boolean isLogin();


    /**
     * 静默登陆
     */
    void silentLogin(LoginListener loginListener);

    /**
     * 平台登陆
     */
    void login(LoginListener loginListener);

    /**
     * 游客登陆
     */
    void guest(LoginListener loginListener);

    /**
     * 注销登陆
     */
    void logout(LogoutListener logoutListener);

    /**
     * 退出游戏
     */
    void exit(ExitListener exitListener);

}
