/*
 * Passes its creation, resume and pause to the GameAPI singleton, each after the framework's own
 * handling, so the registered channel follows the activity's lifecycle.
 */
package com.syverel.allstar;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.syverel.manysdk.api.GameAPI;

/**
 * The launcher activity, standing in for the game's own: it hands its lifecycle to GameAPI and asks
 * GameAPI.exit on the back key. Login and pay are the game's calls to GameAPI.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity on, and ChannelBase keeps it as _activity for later SDK calls.
        GameAPI.getInstance().onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameAPI.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameAPI.getInstance().onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and never reaches super, so the activity does not finish here.
        // Closing is left to the channel's exit handling, which gets a null listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GameAPI.getInstance().exit(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
