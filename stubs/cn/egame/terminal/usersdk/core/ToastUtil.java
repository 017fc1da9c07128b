package cn.egame.terminal.usersdk.core;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Egame account SDK's toasts, on the context that init gave.
 */
public class ToastUtil {
    private static Context context;

    public static void init(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
