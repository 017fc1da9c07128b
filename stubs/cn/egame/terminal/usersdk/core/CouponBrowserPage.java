package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's page of that name; see BasePage.
 */
public class CouponBrowserPage extends BasePage {
    private static final CouponBrowserPage INSTANCE = new CouponBrowserPage();

    public static CouponBrowserPage getInstance(Context context) {
        return INSTANCE;
    }
}
