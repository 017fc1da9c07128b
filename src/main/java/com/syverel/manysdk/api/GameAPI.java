/*
 * Holds one lazily created GameAPI and one ChannelBase. It forwards each lifecycle, login, pay and
 * exit call to that channel unchanged and adds no checks of its own.
 */
package com.syverel.manysdk.api;

import android.app.Activity;
import android.app.Application;

import com.syverel.manysdk.channel.ChannelBase;
import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.PayInfo;

/**
 * 游戏调用的入口: hands every call on to the channel that GameApp registered.
 */
public class GameAPI {
    private static GameAPI instance;
    /**
     * Null until initChannel runs. Every forwarding method dereferences it, so calling any of them
     * first throws NullPointerException.
     */
    private ChannelBase channel;

    public static GameAPI getInstance() {
        if (instance == null) {
            instance = new GameAPI();
        }
        return instance;
    }

    /**
     * Replaces any earlier channel, and all later calls go to the newest one.
     */
    public void initChannel(ChannelBase channel) {
        this.channel = channel;
    }

    public void onCreate(Application application) {
        channel.onCreate(application);
    }

    public void onCreate(Activity activity) {
        channel.onCreate(activity);
    }

    public void onResume() {
        channel.onResume();
    }

    public void onPause() {
        channel.onPause();
    }

    public void login(LoginListener loginListener) {
        channel.login(loginListener);
    }

    public void pay(PayInfo payInfo, PayListener payListener) {
        channel.pay(payInfo, payListener);
    }

    public void exit(ExitListener exitListener) {
        channel.exit(exitListener);
    }
}
