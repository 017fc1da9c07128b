/*
 * Connects the Egame pay and user SDKs to the ChannelBase lifecycle, login, pay and exit calls.
 * onCreate must run first: it builds the ChannelUser whose callback carries login results,
 * initialises EgamePay and starts a login at once. Later login calls only restart that same
 * ChannelUser. pay turns the PayInfo order map into Egame pay parameters, and each Egame pay
 * outcome is reported to _payListener when that field is not null. The anonymous callbacks read
 * _loginListener and _payListener only when they fire, so they report to whatever listeners the
 * base class holds at that moment.
 */
package com.syverel.libtele;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.syverel.manysdk.channel.ChannelBase;
import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.PayResult;
import com.syverel.manysdk.utils.ContextUtils;

import egame.terminal.usersdk.CallBackListener;
import egame.terminal.usersdk.EgameUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the Egame pay and user SDKs to ChannelBase. A successful login is passed on through
 * loginThird under loginChannelID.
 */
public class ChannelTele extends ChannelBase {
    private int channelID = 5;
    private String channelKey = "tele";
    /**
     * Sent with the Egame user id to loginThird after a successful Egame login.
     */
    private int loginChannelID = 35;
    private int payChannelID = 35;
    ChannelUser user;
    // Egame client id
    private int clientId = 1;
    private boolean isLogin = false;

    @Override
    public int getChannelID() {
        return channelID;
    }

    @Override
    public int getPayChannelID() {
        return payChannelID;
    }

    @Override
    public String getChannelKey() {
        return channelKey;
    }

    public int getLoginChannelID() {
        return loginChannelID;
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        // A failed login is reported to _loginListener as a failure. Cancel only logs, so
        // _loginListener gets no call.
        user = new ChannelUser(this._activity, this.clientId, new CallBackListener() {

            @Override
            public void onSuccess(String userId) {
                isLogin = true;
                // The Egame user id is passed as both id arguments, and the current _loginListener
                // is handed on without the null check used in onFailed.
                loginThird(userId, userId, loginChannelID, _loginListener);
            }

            @Override
            public void onFailed(int errCode) {
                if (_loginListener != null) {
                    _loginListener.onLoginFailed(ErrorInfo.getLoginFailedError());
                }
            }

            @Override
            public void onCancel() {
                if (!EgameUser.getLoginWindowState()) {
                    Log.i("eee", "登陆窗消失----");
                } else {
                    Log.i("eee", "取消登录----");
                }
            }
        });

        EgamePay.init(this._activity);
        // Starts a login as soon as the channel is created, without waiting for login() to be
        // called; its result arrives through the callback above.
        this.user.initLogin();
        Log.i("eee", "init success");
        EgamePay.moreGame(this._activity);
    }


    private void prePayLogin(final PayInfo payInfo, final PayListener payListener) {
        user = new ChannelUser(this._activity, this.clientId, new CallBackListener() {

            @Override
            public void onSuccess(String userId) {
                isLogin = true;
                telePay(payInfo, payListener);
                loginThird(userId, userId, loginChannelID, _loginListener);
            }

            @Override
            public void onFailed(int errCode) {
                if (_payListener != null) {
                    _payListener.onPayFailure(ErrorInfo.getPayFailedError());
                }
                if (_loginListener != null) {
                    _loginListener.onLoginFailed(ErrorInfo.getLoginFailedError());
                }
            }

            @Override
            public void onCancel() {

                if (_payListener != null) {
                    _payListener.onPayFailure(ErrorInfo.getPayFailedError());
                }
            }
        });
        user.initLogin();
    }

    private void telePay(PayInfo payInfo, final PayListener payListener) {
        super.pay(payInfo, payListener);
        // orderInfo must be a Map with String values: a non-Map or a non-String value throws
        // ClassCastException, and a missing key puts null into the Egame map.
        Map orderInfo = (Map) payInfo.orderInfo;
        // product_id is read only for the log line below and is not sent to Egame.
        String productIndex = (String) orderInfo.get("product_id");
        Log.i("eee", "product_index----" + productIndex);

        // Example: orderInfo {amount: "6", order_short_id: "A1"} gives {toolsPrice: "6", cpParams:
        // "A1"}; payInfo.orderID is only logged, not sent.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("toolsPrice", (String) orderInfo.get("amount"));
        map.put("cpParams", (String) orderInfo.get("order_short_id"));

        Log.i("eee", "orderID----" + payInfo.orderID);
        Log.i("eee", "amount----" + orderInfo.get("amount"));

        EgamePay.pay(_activity, map, new EgamePayListener() {

            @Override
            public void paySuccess(Map<String, String> params) {
                // The params Egame returns are dropped, and the success result is built from null.
                Log.i("eee", "successtoolsPrice");
                if (_payListener != null) {
                    _payListener.onPaySuccess(PayResult.getPaySuccessResult(null));
                }
            }

            @Override
            public void payFailed(Map<String, String> params, int errorCode) {
                Log.e("eee", "支付失败:" + errorCode);
                if (_payListener != null) {
                    _payListener.onPayFailure(ErrorInfo.getPayFailedError());
                }
                Log.e("eee", "失败 ，arg1=" + errorCode);
            }

            @Override
            public void payCancel(Map<String, String> params) {

                if (_payListener != null) {
                    _payListener.onPayFailure(ErrorInfo.getPayFailedError());
                }
            }
        });
    }

    @Override
    public void pay(final PayInfo payInfo, final PayListener payListener) {

        super.pay(payInfo, payListener);
        telePay(payInfo, payListener);
    }

    @Override
    public void onResume() {
        // Each lifecycle call reaches the base class first and is then forwarded to EgameUser with
        // the stored activity.
        super.onResume();
        EgameUser.onResume(this._activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        EgameUser.onPause(this._activity);
    }

    @Override
    public void login(LoginListener loginListener) {
        // Reuses the ChannelUser built in onCreate, so calling login before onCreate throws
        // NullPointerException. The result comes back through the onCreate callback via
        // _loginListener.
        super.login(loginListener);
        this.user.initLogin();
    }

    @Override
    public void exit(ExitListener exitListener) {
        super.exit(exitListener);
        // The Egame exit call is handed to ContextUtils.runOnMainLooper instead of running on the
        // calling thread; neither Egame exit callback calls exitListener.
        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
                EgamePay.exit(_activity, new EgameExitListener() {

                    @Override
                    public void exit() {
                        // Confirming exit finishes the stored activity, while cancel leaves it
                        // running and does nothing else.
                        _activity.finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }
}
