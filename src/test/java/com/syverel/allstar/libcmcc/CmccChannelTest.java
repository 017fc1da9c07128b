/*
 * Robolectric tests of the CMCC build, run with GameApp as the application so its setup runs
 * before any activity. They drive GameAPI as the game does and read outcomes from toasts and from
 * heard, which the listeners append to in call order. GameInterface's billing result is static
 * state, so the @After method resets it.
 */
package com.syverel.allstar.libcmcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.syverel.allstar.GameApp;
import com.syverel.allstar.MainActivity;
import com.syverel.libtele.TeleChannelTest;
import com.syverel.manysdk.api.GameAPI;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The CMCC build: com.syverel.allstar.GameApp as the application, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApp.class)
public class CmccChannelTest {
    /**
     * One entry per answer, so comparing its string form checks both the order and the count.
     */
    private final List<String> heard = new ArrayList<String>();

    @After
    public void unpaid() {
        // Resets to result 2, which the pay test expects to end in a failure toast on its first
        // call.
        GameInterface.setBillingResult(2);
    }

    @Test
    public void startSignsInWithTheManifestsCpValues() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        // Nothing but the launch happens here, so the success toast comes from the sign-in started
        // during startup.
        TeleChannelTest.launch();
        assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginHearsTheUidAndChannel17OrTheFailure() {
        Robolectric.setupActivity(MainActivity.class);
        LoginListener loginListener = new LoginListener() {
            @Override
            public void onLoginSuccess(String uid, String token, int channelID) {
                assertNotNull(uid);
                // Records whether the token equals the uid, plus the channel ID.
                heard.add(token.equals(uid) + "/" + channelID);
            }

            @Override
            public void onLoginFailed(ErrorInfo errorInfo) {
                heard.add("failed");
            }
        };
        // Succeeds and also leaves this listener stored, so the failing sign-in at the next
        // activity creation reaches it too.
        GameAPI.getInstance().login(loginListener);
        // Without CMCC_CPTELE the sign-in at activity creation and the next login both fail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                "com.syverel.allstar").applicationInfo.metaData.remove("CMCC_CPTELE");
        // Repeats the application-level setup with the changed meta-data before the next activity
        // is created.
        GameAPI.getInstance().onCreate(RuntimeEnvironment.getApplication());
        Robolectric.setupActivity(MainActivity.class);
        GameAPI.getInstance().login(loginListener);
        // Trace: success from the first login, then failure from the sign-in at activity creation,
        // then failure from the explicit login.
        assertEquals("[true/17, failed, failed]", heard.toString());
    }

    @Test
    public void payBillsTheProductAndReportsItsAnswer() {
        Robolectric.setupActivity(MainActivity.class);
        PayInfo payInfo = new PayInfo();
        // Only product_id is given, and the toasts quote it as [001].
        payInfo.orderInfo = Collections.singletonMap("product_id", "001");
        PayListener payListener = TeleChannelTest.payListener(heard);

        // Runs with result 2 from the reset, which gives the failure toast.
        GameAPI.getInstance().pay(payInfo, payListener);
        assertEquals("购买道具：[001] 失败！", ShadowToast.getTextOfLatestToast());
        // Result 3 gives the cancel toast, yet the listener still hears "failed".
        GameInterface.setBillingResult(3);
        GameAPI.getInstance().pay(payInfo, payListener);
        assertEquals("购买道具：[001] 取消！", ShadowToast.getTextOfLatestToast());
        // Result 1 is the only one here that yields "paid".
        GameInterface.setBillingResult(1);
        GameAPI.getInstance().pay(payInfo, payListener);
        assertEquals("[failed, failed, paid]", heard.toString());
    }

    @Test
    public void cancellingTheExitDialogStays() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TeleChannelTest.answerExit(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // The negative button keeps the game open and shows the cancel toast.
        assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
    }
}
