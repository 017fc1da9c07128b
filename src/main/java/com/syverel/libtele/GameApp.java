/*
 * At application start, registers a ChannelTele with the GameAPI singleton and only then forwards
 * onCreate to it.
 */
package com.syverel.libtele;

import android.app.Application;
import android.util.Log;

import com.syverel.manysdk.api.GameAPI;

public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GameAPI.getInstance().initChannel(new ChannelTele());
        GameAPI.getInstance().onCreate(this);
        Log.d("debug+", "GameApp.onCreate");
    }
}
