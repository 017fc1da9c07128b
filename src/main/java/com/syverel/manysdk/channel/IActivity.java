/*
 * Lifecycle hooks a channel receives from the game's activity.
 */
package com.syverel.manysdk.channel;

import android.app.Activity;

/**
 * 游戏界面的生命周期
 */
interface IActivity {

    void onCreate(Activity activity);

    void onResume();

    void onPause();
}
