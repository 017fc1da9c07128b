package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's page of that name; see BasePage.
 */
public class GiftPage extends BasePage {
    private static final GiftPage INSTANCE = new GiftPage();

    public static GiftPage getInstance(Context context) {
        return INSTANCE;
    }
}
