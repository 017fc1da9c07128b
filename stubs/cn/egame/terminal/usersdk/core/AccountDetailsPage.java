package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's account details page; see BasePage.
 */
public class AccountDetailsPage extends BasePage {
    private static final AccountDetailsPage INSTANCE = new AccountDetailsPage();

    /** Whether one of the page's own sub-pages is open over it. */
    public boolean subPageOpen = false;

    public static AccountDetailsPage getInstance(Context context) {
        return INSTANCE;
    }

    public void closeSubPage() {
        subPageOpen = false;
    }

    /** The details come from the account server, which this stand-in has not: nothing to reload. */
    public void refresh() {
    }
}
