package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's page of that name; see BasePage.
 */
public class GoldBrowserPage extends BasePage {
    private static final GoldBrowserPage INSTANCE = new GoldBrowserPage();

    public static GoldBrowserPage getInstance(Context context) {
        return INSTANCE;
    }
}
