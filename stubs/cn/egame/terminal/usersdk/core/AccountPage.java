package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's page of that name; see BasePage.
 */
public class AccountPage extends BasePage {
    private static final AccountPage INSTANCE = new AccountPage();

    public static AccountPage getInstance(Context context) {
        return INSTANCE;
    }
}
