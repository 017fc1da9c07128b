/*
 * Loads the native megjb library when the process starts, registers a ChannelCmcc as the GameAPI
 * channel, and then passes the application to GameAPI.onCreate.
 */
package com.syverel.allstar;

import android.app.Application;
import android.util.Log;

import com.syverel.allstar.libcmcc.ChannelCmcc;
import com.syverel.manysdk.api.GameAPI;

public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        System.loadLibrary("megjb");
        GameAPI.getInstance().initChannel(new ChannelCmcc());
        GameAPI.getInstance().onCreate(this);
        Log.d("debug+","GameApp.onCreate");
    }
}
