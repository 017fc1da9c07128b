/*
 * Base for concrete channels. Login, pay and exit only store the game's listener in a protected
 * field, so a subclass can answer it later from its SDK callbacks. loginThird is the shared
 * success path: it sets the login flag and reports to the listener. Lifecycle hooks do nothing
 * except that onCreate(Activity) keeps the activity.
 */
package com.syverel.manysdk.channel;

import android.app.Activity;
import android.app.Application;

import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.LogoutListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.PayInfo;

import java.util.Map;

/**
 * 渠道基类: keeps the game's activity and listeners for the channel's SDK callbacks.
 */
public abstract class ChannelBase implements IChannel {
    /**
     * Null until onCreate(Activity) runs.
     */
    protected Activity _activity;
    protected LoginListener _loginListener;
    protected PayListener _payListener;
    protected ExitListener _exitListener;
    /**
     * Only loginThird sets it to true and only logout clears it, so a failed login keeps whatever
     * value it had.
     */
    private boolean login = false;

    public void onCreate(Application application) {
    }

    @Override
    public void onCreate(Activity activity) {
        _activity = activity;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public int getPayChannelType() {
        return 0;
    }

    @Override
    public void onEnterGame(Map<String, Object> map) {
    }

    @Override
    public void onExitGame(Map<String, Object> map) {
    }

    @Override
    public boolean isLogin() {
        return login;
    }

    /**
     * Silent and guest logins fall back to login, so a subclass that overrides login changes all
     * three.
     */
    @Override
    public void silentLogin(LoginListener loginListener) {
        login(loginListener);
    }

    @Override
    public void login(LoginListener loginListener) {
        _loginListener = loginListener;
    }

    @Override
    public void guest(LoginListener loginListener) {
        login(loginListener);
    }

    @Override
    public void logout(LogoutListener logoutListener) {
        // Cleared before the listener is told, so isLogin already reads false inside onLogout. A
        // null listener just skips the notice.
        login = false;
        if (logoutListener != null) {
            logoutListener.onLogout();
        }
    }

    @Override
    public void pay(PayInfo payInfo, PayListener payListener) {
        _payListener = payListener;
    }

    @Override
    public void exit(ExitListener exitListener) {
        _exitListener = exitListener;
    }

    /**
     * 第三方登录: passes the channel's login on to the game; the listener may still be null.
     */
    protected void loginThird(String uid, String token, int loginChannelID, LoginListener listener) {
        // Set to true even when the listener is null and no one hears the success.
        login = true;
        if (listener != null) {
            listener.onLoginSuccess(uid, token, loginChannelID);
        }
    }
}
