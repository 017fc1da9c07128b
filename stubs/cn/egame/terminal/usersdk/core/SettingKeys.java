package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's setting keys; callers may pass a null context.
 */
public class SettingKeys {

    /** Whether the game was in portrait when the account center opened. */
    public static String getOrientationKey(Context context) {
        return "orientation_portrait";
    }

    /** Whether the game's latest orientation is portrait. */
    public static String getLatestOrientationKey(Context context) {
        return "latest_orientation_portrait";
    }
}
