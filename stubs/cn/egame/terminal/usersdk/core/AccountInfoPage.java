package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's page of that name; see BasePage.
 */
public class AccountInfoPage extends BasePage {
    private static final AccountInfoPage INSTANCE = new AccountInfoPage();

    public static AccountInfoPage getInstance(Context context) {
        return INSTANCE;
    }
}
