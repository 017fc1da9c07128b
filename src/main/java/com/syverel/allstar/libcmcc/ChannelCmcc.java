/*
 * Connects the ChannelBase contract to the GameInterface billing library. At application start it
 * reads CP identifiers from manifest metadata, and at activity start it initializes GameInterface
 * with them, sending the login result to loginThird or to the login listener. Pay looks up the
 * product id in the order map and calls doBilling, and exit calls the library's exit on the main
 * looper. _activity and the listeners are inherited from ChannelBase, and onCreate(Application)
 * must run before onCreate(Activity) because the latter reads the bundle the former stores.
 */
package com.syverel.allstar.libcmcc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.syverel.manysdk.channel.ChannelBase;
import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.PayResult;
import com.syverel.manysdk.utils.ContextUtils;
import com.syverel.manysdk.utils.ResUtils;

import java.util.Map;
import java.util.UUID;

public class ChannelCmcc extends ChannelBase {
    private String LOG = "Channelcmcc";
    private String sdkVersion = "1.0.1"; // sdk版本
    /**
     * getChannelID returns this value, loginThird receives loginChannelID after a successful
     * GameInterface login, and getPayChannelID returns payChannelID.
     */
    private int channelID = 7;
    private String channelKey = "cmcc"; // 当前sdk的标示key
    private int loginChannelID = 17;// 登录授权使用的渠道id
    private int payChannelID = 37;// 支付使用的渠道id

    /**
     * These stay empty until onCreate(Activity) fills them from metadata, and both initializeApp
     * calls pass them through unchanged.
     */
    private String cpName = ""; /*  CP名称 */
    private String cpProvide = ""; /*  CP分配的PROVIDE */
    private String cpTele = ""; /* CP分配的TELE */
    private String loginNo = UUID.randomUUID().toString() + "-"
            + System.currentTimeMillis(); /* 用户登录的流水号，每次登录请传递不同的流水号 */

    public int getLoginChannelID() {
        return loginChannelID;
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    @Override
    public String getChannelKey() {
        return channelKey;
    }

    @Override
    public void login(final LoginListener loginListener) {
        super.login(loginListener);
        GameInterface.initializeApp(this._activity, cpName, cpProvide, cpTele,
                null, new GameInterface.ILoginCallback() {
                    public void onResult(int resultCode, String provider,
                                         Object obj) {
                        if (resultCode == 2
                                || resultCode == 1) {
                            Toast.makeText(_activity, "登陆成功!",
                                    Toast.LENGTH_SHORT).show();
                            loginThird(provider, provider, loginChannelID,
                                    _loginListener);
                        } else {
                            Toast.makeText(_activity, "登陆失败!",
                                    Toast.LENGTH_SHORT).show();
                            if (_loginListener != null) {
                                _loginListener.onLoginFailed(ErrorInfo.getLoginFailedError());
                            }
                        }
                    }
                });
    }

    /**
     * Holds the metadata from onCreate(Application) and is null before that call, so
     * bundle.getString in onCreate(Activity) would throw if the activity were created first.
     */
    private Bundle bundle;

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);

        System.loadLibrary("megjb");
        Log.i("eee", "初始化成功");
        bundle = ResUtils.getApplicationMetaData(application);

    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);


        //初始化从bundle中读取
        cpName = bundle.getString("CMCC_CPNAME");
        cpProvide = bundle.getString("CMCC_CPPROVIDE");
        cpTele = bundle.getString("CMCC_CPTELE");
        Log.i("eee", "cpName----" + cpName);
        Log.i("eee", "cpProvide----" + cpProvide);
        Log.i("eee", "cpTele---" + cpTele);

        String tongXxin = "0123456789012345";

        System.out.println("activity---------------------" + _activity);
        System.out.println("activity11---------------------" + activity);
        // The callback is handled the same way as in login. It reads _loginListener when it fires,
        // not when initializeApp is called.
        GameInterface.initializeApp(this._activity, cpName, cpProvide, cpTele, tongXxin, new GameInterface.ILoginCallback() {
            public void onResult(int resultCode, String provider,
                                 Object obj) {
                if (resultCode == 2
                        || resultCode == 1) {
                    Toast.makeText(_activity, "登陆成功!",
                            Toast.LENGTH_SHORT).show();
                    loginThird(provider, provider, loginChannelID,
                            _loginListener);
                } else {
                    Toast.makeText(_activity, "登陆失败!",
                            Toast.LENGTH_SHORT).show();
                    if (_loginListener != null) {
                        _loginListener.onLoginFailed(ErrorInfo.getLoginFailedError());
                    }
                }
            }
        });

        Log.i("eee", "登录初始化");
    }


    @Override
    public void pay(PayInfo payInfo, final PayListener payListener) {
        super.pay(payInfo, payListener);

        Map orderInfo = (Map) payInfo.orderInfo;
        final String product_id = (String) orderInfo.get("product_id");
        final String order_id = (String) orderInfo.get("order_short_id");
        Log.i("eee", "product_id--------" + product_id);
        Log.i("eee", "order_id--------" + order_id);
        GameInterface.doBilling(_activity, true, true, product_id, null,
                new GameInterface.IPayCallback() {
                    public void onResult(int resultCode, String billingIndex,
                                         Object obj) {

                        String result = "";
                        // Code 1 means success unless obj's text is "10", in which case the
                        // timeout message is chosen. Code 2 means failure, and every other code is
                        // taken as a cancel, which is also reported to the listener as a pay
                        // failure.
                        switch (resultCode) {
                            case 1:
                                if ("10".equals(obj.toString())) {
                                    result = "短信计费超时";
                                } else {
                                    _payListener
                                            .onPaySuccess(PayResult
                                                    .getPaySuccessResult(null));
                                    result = "购买道具：[" + billingIndex + "] 成功！";

                                }
                                break;
                            case 2:
                                result = "购买道具：[" + billingIndex + "] 失败！";
                                _payListener.onPayFailure(ErrorInfo.getPayFailedError());
                                break;
                            default:
                                result = "购买道具：[" + billingIndex + "] 取消！";
                                _payListener.onPayFailure(ErrorInfo.getPayFailedError());
                                break;
                        }
                        // The message names billingIndex from the callback, not the product_id
                        // that was requested.
                        Toast.makeText(_activity, result, Toast.LENGTH_SHORT)
                                .show();
                    }
                });

        Log.i("eee", "product_index--------" + product_id);



    }

    @Override
    public void exit(ExitListener exitListener) {
        super.exit(exitListener);
        // The GameInterface.exit call runs on the main looper. Confirming finishes _activity and
        // then ends the whole process with System.exit(0), while cancelling only shows a toast.
        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
                GameInterface.exit(_activity, new GameInterface.GameExitCallback() {
                    public void onConfirmExit() {
                        _activity.finish();
                        System.exit(0);
                    }

                    public void onCancelExit() {
                        Toast.makeText(_activity, "取消退出",
                                Toast.LENGTH_SHORT).show();
                    }

                });
            }
        });

    }

    @Override
    public int getPayChannelID() {
        return payChannelID;
    }

}
