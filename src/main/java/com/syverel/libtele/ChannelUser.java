/*
 * Holds an activity, client id and login callback given at construction and passes all three to
 * EgameUser.start on each initLogin call, so every login it starts reports to that one callback.
 */
package com.syverel.libtele;

import android.app.Activity;

import egame.terminal.usersdk.CallBackListener;
import egame.terminal.usersdk.EgameUser;
import egame.terminal.usersdk.EgameUserActivity;

public class ChannelUser extends EgameUserActivity {
    private Activity activity;
    private CallBackListener callBackListener;
    private int clientId;

    public ChannelUser(Activity activity, int clientId, CallBackListener callBackListener) {
        this.activity = activity;
        this.clientId = clientId;
        this.callBackListener = callBackListener;
    }


    @Override
    public void initLogin() {
        EgameUser.start(activity, this.clientId, this.callBackListener);
    }
}
