package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's page of that name; see BasePage.
 */
public class AccountMessagePage extends BasePage {
    private static final AccountMessagePage INSTANCE = new AccountMessagePage();

    public static AccountMessagePage getInstance(Context context) {
        return INSTANCE;
    }
}
