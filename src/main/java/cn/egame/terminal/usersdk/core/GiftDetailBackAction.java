/*
 * Both page lookups get the FragmentActivity that FloatViewActivity.getFragmentActivity returns
 * for the stored activity, and SdkState.currentView changes between the hide and the show.
 */
package cn.egame.terminal.usersdk.core;

import android.support.v4.app.FragmentActivity;

import egame.terminal.usersdk.customview.FloatViewActivity;

/**
 * Back from the gift detail page to the gift list.
 */
public class GiftDetailBackAction implements Runnable {
    private final FloatViewActivity activity;

    public GiftDetailBackAction(FloatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FragmentActivity context = FloatViewActivity.getFragmentActivity(activity);
        GiftDetailPage.getInstance(context).hide();
        // Set before the gift list shows; the back-key test expects "GameGiftView" right after
        // this switch.
        SdkState.currentView = "GameGiftView";
        GiftPage.getInstance(context).show();
    }
}
