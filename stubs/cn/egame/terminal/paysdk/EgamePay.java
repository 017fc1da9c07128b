package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Map;

/**
 * Stand-in for the Egame pay SDK, which can't be had here: pay answers unpaid unless a test's own
 * call sets another answer, and exit asks before the game closes.
 */
public class EgamePay {
    public static final int FAILED = 0;
    public static final int SUCCESS = 1;
    public static final int CANCEL = 2;

    private static int payResult = FAILED;
    /** The params of the last order, as the SDK received them. */
    public static Map<String, String> lastParams;

    public static void init(Activity activity) {
    }

    public static void moreGame(Activity activity) {
    }

    /** Only a test calls this. */
    public static void setPayResult(int result) {
        payResult = result;
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        lastParams = params;
        if (payResult == SUCCESS) {
            listener.paySuccess(params);
        } else if (payResult == CANCEL) {
            listener.payCancel(params);
        } else {
            listener.payFailed(params, -1);
        }
    }

    public static void exit(Activity activity, final EgameExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }
}
