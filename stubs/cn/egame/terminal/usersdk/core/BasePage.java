package cn.egame.terminal.usersdk.core;

import android.view.View;

/**
 * Stand-in for what the Egame account SDK's account-center pages share: each page is a singleton
 * bound to one view of FloatViewActivity, and showing it is that view's visibility.
 */
public class BasePage {
    View view;

    public void attachView(View view) {
        this.view = view;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Closes this page; the account page and the bottom bar show. */
    public void back() {
        hide();
        AccountPage.getInstance(null).show();
        BottomBarPage.getInstance(null).show();
    }

    public void release() {
    }
}
