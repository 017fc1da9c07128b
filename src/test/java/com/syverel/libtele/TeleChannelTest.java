/*
 * Robolectric tests of the tele build that also serve as helpers for the other test classes.
 * launch starts MainActivity from the manifest's launcher intent, and signIn answers the sign-in
 * AlertDialog. answerExit walks the back-key exit dialog, floatButton finds the floating button
 * and payListener records pay answers. EgamePay's result and SdkState.floatWindowEnabled are
 * static and outlive one test, so the @After method resets them.
 */
package com.syverel.libtele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.usersdk.core.SdkState;

import com.syverel.allstar.MainActivity;
import com.syverel.manysdk.api.GameAPI;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.PayResult;

import egame.terminal.usersdk.EgameUser;
import egame.terminal.usersdk.customview.FloatViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The tele build as the manifest starts it: com.syverel.libtele.GameApp, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TeleChannelTest {
    /**
     * Its toString is compared whole, so a missing or extra callback fails the check.
     */
    private final List<String> heard = new ArrayList<String>();

    @After
    public void unpaid() {
        // Other tests expect pay to fail unless they set a result, and the float-button test turns
        // the floating window off.
        EgamePay.setPayResult(EgamePay.FAILED);
        SdkState.floatWindowEnabled = true;
    }

    /** Starts the activity of the manifest's launcher intent, as Android does. */
    public static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syverel.allstar");
        // Fails early if the manifest's launcher names another activity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start and resume, so whatever creation opens is already showing on
        // return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Answers the latest sign-in window with the account, or cancels it when null. */
    public static void signIn(String account) {
        // Takes the newest AlertDialog, so call it right after the code that opened the sign-in
        // window.
        AlertDialog window = ShadowAlertDialog.getLatestAlertDialog();
        if (account != null) {
            ((EditText) shadowOf(window).getView()).setText(account);
        }
        // A null account presses the negative button. Any other account, the empty string
        // included, is typed in and the positive button is pressed.
        window.getButton(account == null ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE)
                .performClick();
        // Runs the callbacks the click posted to the main looper, so listeners have heard before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the back key and answers the exit dialog with the button. */
    public static void answerExit(MainActivity activity, int button) {
        // Sends only ACTION_DOWN, which is what MainActivity.onKeyDown handles.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Drains the main looper so anything the back key posted has run before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗?", shadowOf(confirm).getMessage());
        confirm.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
    }

    public static Button floatButton(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no children, getChildAt(-1) gives null. So null comes back both when the content is
        // empty and when its last child is not a Button.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof Button ? (Button) last : null;
    }

    public static PayListener payListener(final List<String> heard) {
        return new PayListener() {
            @Override
            public void onPaySuccess(PayResult payResult) {
                heard.add("paid");
            }

            @Override
            public void onPayFailure(ErrorInfo errorInfo) {
                heard.add("failed");
            }
        };
    }

    @Test
    public void startRegistersTheChannelAndOpensTheSignInWindow() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        launch();
        // Launch alone leaves the sign-in window open, and answering it closes it.
        assertTrue(EgameUser.getLoginWindowState());
        signIn("alice");
        assertFalse(EgameUser.getLoginWindowState());
    }

    @Test
    public void loginHearsTheAccountOrTheFailureAndNothingOnCancel() {
        launch();
        // The startup window is answered first, so each signIn in the loop answers the window its
        // login opened.
        signIn("alice");
        LoginListener loginListener = new LoginListener() {
            @Override
            public void onLoginSuccess(String uid, String token, int channelID) {
                heard.add(uid + "/" + channelID);
            }

            @Override
            public void onLoginFailed(ErrorInfo errorInfo) {
                heard.add("failed");
            }
        };
        // Trace: "bob" succeeds with channel 35, the empty account fails, and cancelling with null
        // adds nothing, which leaves two entries.
        for (String account : new String[] {"bob", "", null}) {
            GameAPI.getInstance().login(loginListener);
            signIn(account);
        }
        assertEquals("[bob/35, failed]", heard.toString());
    }

    @Test
    public void payHandsTheOrderToTheBillingSdkAndReportsItsAnswer() {
        launch();
        PayInfo payInfo = new PayInfo();
        Map<String, String> order = new HashMap<String, String>();
        order.put("product_id", "gold_100");
        order.put("amount", "6");
        order.put("order_short_id", "A17");
        payInfo.orderInfo = order;
        for (int result : new int[] {EgamePay.FAILED, EgamePay.CANCEL, EgamePay.SUCCESS}) {
            EgamePay.setPayResult(result);
            GameAPI.getInstance().pay(payInfo, payListener(heard));
        }
        assertEquals("[failed, failed, paid]", heard.toString());
        // lastParams holds the final request: amount goes out as toolsPrice and order_short_id as
        // cpParams.
        assertEquals("6", EgamePay.lastParams.get("toolsPrice"));
        assertEquals("A17", EgamePay.lastParams.get("cpParams"));
    }

    @Test
    public void backKeyAsksBeforeExitAndConfirmFinishes() {
        MainActivity activity = launch();
        answerExit(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        answerExit(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatButtonShowsTwoSecondsAfterResumeOpensTheAccountCenterAndGoesOnPause() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // At 1900 ms after resume the button is still absent, and the next 100 ms reach the
        // two-second mark where it appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(floatButton(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        floatButton(activity).performClick();
        assertEquals(FloatViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Pausing removes the button at once.
        controller.pause();
        assertNull(floatButton(activity));
        // With the floating window off, resuming and waiting three seconds, past the two-second
        // delay, adds no button. The @After method turns it back on.
        SdkState.floatWindowEnabled = false;
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(floatButton(activity));
    }
}
