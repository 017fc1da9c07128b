package com.syverel.libtele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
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
    private final List<String> heard = new ArrayList<String>();

    @After
    public void unpaid() {
        EgamePay.setPayResult(EgamePay.FAILED);
        SdkState.floatWindowEnabled = true;
    }

    /** Signs in through the latest sign-in window with the given account, or cancels when null. */
    public static void signIn(String account) {
        AlertDialog window = ShadowAlertDialog.getLatestAlertDialog();
        if (account == null) {
            window.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        } else {
            ((EditText) shadowOf(window).getView()).setText(account);
            window.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(String uid, String token, int channelID) {
            heard.add(uid + "/" + channelID);
        }
    };

    @Test
    public void startRegistersTheChannelAndOpensTheSignInWindow() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(EgameUser.getLoginWindowState());

        signIn("alice");
        assertFalse(EgameUser.getLoginWindowState());
    }

    @Test
    public void loginHearsTheAccountOrTheErrorCodeAndNothingOnCancel() {
        Robolectric.setupActivity(MainActivity.class);
        signIn("alice");
        GameAPI.getInstance().login(loginListener);
        signIn("bob");
        GameAPI.getInstance().login(loginListener);
        signIn("");
        GameAPI.getInstance().login(loginListener);
        signIn(null);
        assertEquals("[bob/35, 3/35]", heard.toString());
    }

    @Test
    public void payHandsTheOrderToTheBillingSdkAndReportsItsAnswer() {
        Robolectric.setupActivity(MainActivity.class);
        PayInfo payInfo = new PayInfo();
        Map<String, String> order = new HashMap<String, String>();
        order.put("product_id", "gold_100");
        order.put("amount", "6");
        order.put("order_short_id", "A17");
        payInfo.orderInfo = order;
        PayListener payListener = new PayListener() {
            @Override
            public void onPaySuccess(PayResult payResult) {
                heard.add("paid");
            }

            @Override
            public void onPayFailure(ErrorInfo errorInfo) {
                heard.add("failed");
            }
        };

        GameAPI.getInstance().pay(payInfo, payListener);
        assertEquals("6", EgamePay.lastParams.get("toolsPrice"));
        assertEquals("A17", EgamePay.lastParams.get("cpParams"));
        EgamePay.setPayResult(EgamePay.CANCEL);
        GameAPI.getInstance().pay(payInfo, payListener);
        EgamePay.setPayResult(EgamePay.SUCCESS);
        GameAPI.getInstance().pay(payInfo, payListener);
        assertEquals("[failed, failed, paid]", heard.toString());
    }

    @Test
    public void backKeyAsksBeforeExitAndConfirmFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        answerExit(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        answerExit(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /** Presses the back key and answers the exit dialog with the given button. */
    public static void answerExit(MainActivity activity, int button) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗?", shadowOf(confirm).getMessage());
        confirm.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
    }

    public static Button floatButton(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Button) {
                return (Button) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void floatButtonShowsTwoSecondsAfterResumeOpensTheAccountCenterAndGoesOnPause() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(floatButton(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        floatButton(activity).performClick();
        assertEquals(FloatViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        controller.pause();
        assertNull(floatButton(activity));
        SdkState.floatWindowEnabled = false;
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(floatButton(activity));
    }
}
