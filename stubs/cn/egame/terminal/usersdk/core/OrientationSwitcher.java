package cn.egame.terminal.usersdk.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Stand-in for the Egame account SDK's orientation switch.
 */
public class OrientationSwitcher {

    public static void switchOrientation(Activity activity, boolean portrait) {
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
