package cn.egame.terminal.usersdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import egame.terminal.usersdk.customview.FloatViewActivity;

/**
 * Stand-in for the Egame account SDK's floating button: a small button over the game's activity
 * that opens the account center.
 */
public class FloatWindowManager {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Runnable pendingShow;
    private static Button button;

    public static boolean getLoginWindowState() {
        return UserLauncher.window != null && UserLauncher.window.isShowing();
    }

    public static void resume(final Activity activity, int delayMs) {
        pendingShow = new Runnable() {
            @Override
            public void run() {
                button = new Button(activity);
                button.setText("账号");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, FloatViewActivity.class)
                                .putExtra("mode", BottomBarPage.ACCOUNT));
                    }
                });
                activity.addContentView(button, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        };
        HANDLER.postDelayed(pendingShow, delayMs);
    }

    public static void pause(Activity activity) {
        HANDLER.removeCallbacks(pendingShow);
        if (button != null) {
            ((ViewGroup) button.getParent()).removeView(button);
            button = null;
        }
    }
}
