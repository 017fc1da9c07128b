package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's page of that name; see BasePage.
 */
public class LoadingPage extends BasePage {
    private static final LoadingPage INSTANCE = new LoadingPage();

    public static LoadingPage getInstance(Context context) {
        return INSTANCE;
    }
}
