package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's page of that name; see BasePage.
 */
public class GiftDetailPage extends BasePage {
    private static final GiftDetailPage INSTANCE = new GiftDetailPage();

    public static GiftDetailPage getInstance(Context context) {
        return INSTANCE;
    }
}
