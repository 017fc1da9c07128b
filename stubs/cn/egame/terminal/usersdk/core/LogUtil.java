package cn.egame.terminal.usersdk.core;

import android.util.Log;

/**
 * Stand-in for the Egame account SDK's log.
 */
public class LogUtil {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
