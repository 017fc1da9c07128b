package cn.egame.terminal.usersdk.core;

import android.content.Context;

/**
 * Stand-in for the Egame account SDK's bottom bar, the account center's tabs; see BasePage.
 */
public class BottomBarPage extends BasePage {
    public static final String ACCOUNT = "GameAccountView";
    public static final String GIFT = "GameGiftView";
    public static final String GUIDE = "GameGuideView";
    public static final String BBS = "GameBBsView";
    public static final String CUSTOMER = "GameCustomerView";

    private static final BottomBarPage INSTANCE = new BottomBarPage();

    public static BottomBarPage getInstance(Context context) {
        return INSTANCE;
    }

    /** Shows the mode's page, or the account page when the mode names none. */
    public void showMode(String mode) {
        BasePage page;
        if (GIFT.equals(mode)) {
            page = GiftPage.getInstance(null);
        } else if (GUIDE.equals(mode)) {
            page = GuidePage.getInstance(null);
        } else if (BBS.equals(mode)) {
            page = BbsPage.getInstance(null);
        } else if (CUSTOMER.equals(mode)) {
            page = CustomerPage.getInstance(null);
        } else {
            page = AccountPage.getInstance(null);
            mode = ACCOUNT;
        }
        page.show();
        show();
        SdkState.currentView = mode;
    }

    public void backFromMessage() {
        AccountMessagePage.getInstance(null).hide();
        AccountPage.getInstance(null).show();
        show();
        SdkState.currentView = ACCOUNT;
    }
}
