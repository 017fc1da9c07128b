package cn.egame.terminal.usersdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.UUID;

import egame.terminal.usersdk.CallBackListener;

/**
 * Stand-in for the Egame account SDK's sign-in window, which can't be had here: a dialog with an
 * account field, with no server behind it.
 */
public class UserLauncher {
    /** Error code of a sign-in without an account. */
    public static final int ERROR_NO_ACCOUNT = 3;

    static AlertDialog window;

    public static void start(Activity activity, int requestCode, String extra,
                             final CallBackListener listener) {
        ToastUtil.init(activity.getApplicationContext());
        final EditText account = new EditText(activity);
        account.setHint("账号");
        window = new AlertDialog.Builder(activity)
                .setTitle("爱游戏账号登录")
                .setView(account)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.length() == 0) {
                            listener.onFailed(ERROR_NO_ACCOUNT);
                        } else {
                            SdkState.accessToken = UUID.randomUUID().toString();
                            listener.onSuccess(name);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
