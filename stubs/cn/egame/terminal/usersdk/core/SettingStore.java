package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's settings, kept in SharedPreferences.
 */
public class SettingStore {
    public static final String PREFERENCES = "egame_user_sdk";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
