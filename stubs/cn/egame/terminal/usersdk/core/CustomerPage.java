package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's page of that name; see BasePage.
 */
public class CustomerPage extends BasePage {
    private static final CustomerPage INSTANCE = new CustomerPage();

    public static CustomerPage getInstance(Context context) {
        return INSTANCE;
    }
}
