package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for the CMCC billing SDK's API, which can't be had here: it signs the device in, bills
 * unpaid unless a test's own call sets another answer, and asks before exit.
 */
public class GameInterface {
    private static final String USER_ID = UUID.randomUUID().toString();
    private static int billingResult = 2;

    public interface ILoginCallback {
        void onResult(int resultCode, String provider, Object obj);
    }

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void initializeApp(Activity activity, String cpName, String cpProvide, String cpTele,
                                     String tongXin, ILoginCallback callback) {
        if (TextUtils.isEmpty(cpName) || TextUtils.isEmpty(cpProvide) || TextUtils.isEmpty(cpTele)) {
            callback.onResult(3, null, null);
        } else {
            callback.onResult(1, USER_ID, null);
        }
    }

    /** Only a test calls this: 1 paid, 2 unpaid (the default), any other code cancelled. */
    public static void setBillingResult(int resultCode) {
        billingResult = resultCode;
    }

    public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
                                 String cpParam, IPayCallback callback) {
        callback.onResult(billingResult, billingIndex, String.valueOf(billingResult));
    }

    public static void exit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirmExit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelExit();
                    }
                })
                .show();
    }
}
