/*
 * Robolectric tests of EgameUser's static entries, each against a real MainActivity: start's
 * argument checks and getCouponCode's run of codes ending in failure.
 */
package egame.terminal.usersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.syverel.allstar.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EgameUserTest {

    @Test
    public void startRejectsANullActivityOrACodeOfZeroOrBelow() {
        // A real activity makes the second call fail only because of its code.
        final Activity activity = Robolectric.setupActivity(MainActivity.class);
        assertThrows(IllegalArgumentException.class, new org.junit.function.ThrowingRunnable() {
            @Override
            public void run() {
                // Null activity with a valid code of 1.
                EgameUser.start(null, 1, null);
            }
        });
        assertThrows(IllegalArgumentException.class, new org.junit.function.ThrowingRunnable() {
            @Override
            public void run() {
                // A code of 0 is rejected even with a real activity.
                EgameUser.start(activity, 0, null);
            }
        });
    }

    @Test
    public void couponCodesAreHandedOutUpToTheLimitThenFail() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        final List<String> heard = new ArrayList<String>();
        CallBackListener listener = new CallBackListener() {
            @Override
            public void onSuccess(String code) {
                heard.add(code);
            }

            @Override
            public void onFailed(int errCode) {
                heard.add("failed");
            }

            @Override
            public void onCancel() {
            }
        };
        // With 2 as the second argument, the first two calls each yield a code and the third
        // reports failed.
        for (int i = 0; i < 3; i++) {
            EgameUser.getCouponCode(activity, 2, listener);
        }
        // Checked right after the loop without idling the looper, so each call must answer
        // synchronously.
        assertEquals(3, heard.size());
        assertNotEquals(heard.get(0), heard.get(1));
        assertEquals("failed", heard.get(2));
    }
}
