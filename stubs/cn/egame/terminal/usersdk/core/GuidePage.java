package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's page of that name; see BasePage.
 */
public class GuidePage extends BasePage {
    private static final GuidePage INSTANCE = new GuidePage();

    public static GuidePage getInstance(Context context) {
        return INSTANCE;
    }
}
