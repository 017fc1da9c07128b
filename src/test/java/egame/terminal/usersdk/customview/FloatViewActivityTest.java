/*
 * Robolectric tests of the account center. open follows the real path: sign in on a MainActivity,
 * wait two seconds for the floating button, click it, and build FloatViewActivity from the intent
 * it started, optionally with a "mode" extra that picks the first page. The tests check the page
 * singletons' visibility and SdkState.currentView. They also cover the back-key walk, portrait
 * upload to a local HTTP server, the forum's file chooser and orientation handling on close.
 */
package egame.terminal.usersdk.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import cn.egame.terminal.usersdk.core.AccountInfoPage;
import cn.egame.terminal.usersdk.core.AccountPage;
import cn.egame.terminal.usersdk.core.BbsPage;
import cn.egame.terminal.usersdk.core.BottomBarPage;
import cn.egame.terminal.usersdk.core.GiftDetailPage;
import cn.egame.terminal.usersdk.core.GiftPage;
import cn.egame.terminal.usersdk.core.SdkState;
import cn.egame.terminal.usersdk.core.SettingStore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syverel.allstar.MainActivity;
import com.syverel.libtele.TeleChannelTest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** The account center, opened from the tele build's floating button after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewActivityTest {

    /**
     * With a null mode the intent stays as the button built it, which opens the account page.
     */
    private static ActivityController<FloatViewActivity> open(String mode) {
        MainActivity game = Robolectric.setupActivity(MainActivity.class);
        TeleChannelTest.signIn("alice");
        // Two seconds covers the floating button's delay after resume, so floatButton is non-null
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TeleChannelTest.floatButton(game).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        if (mode != null) {
            intent.putExtra("mode", mode);
        }
        // setup runs create through resume, so the first page is already showing.
        return Robolectric.buildActivity(FloatViewActivity.class, intent).setup();
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Drains the looper so work posted by the key has finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheModesPage() {
        open(null);
        assertTrue(AccountPage.getInstance(null).isShowing());
        assertEquals("GameAccountView", SdkState.currentView);
        // A second open with a mode shows that page and hides the account page left by the first
        // open.
        open("GameGiftView");
        assertTrue(GiftPage.getInstance(null).isShowing());
        assertFalse(AccountPage.getInstance(null).isShowing());
        assertEquals("GameGiftView", SdkState.currentView);
    }

    @Test
    public void backKeyWalksThePagesThenASecondPressCloses() {
        FloatViewActivity activity = open(null).get();
        // A sub-page is opened by hand, and back returns to its parent page.
        AccountInfoPage.getInstance(activity).show();
        back(activity);
        assertFalse(AccountInfoPage.getInstance(activity).isShowing());
        assertTrue(AccountPage.getInstance(activity).isShowing());

        GiftDetailPage.getInstance(activity).show();
        back(activity);
        assertFalse(GiftDetailPage.getInstance(activity).isShowing());
        assertTrue(GiftPage.getInstance(activity).isShowing());
        assertEquals("GameGiftView", SdkState.currentView);

        // On a top page the first back only shows a toast, and the second back finishes the
        // activity.
        back(activity);
        assertEquals("再按一次返回游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    /** The gallery: one picked image, whose path is the "_data" column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so a test can change the row between picks. query ignores its arguments and
         * always returns this one path.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        // Nothing else is asked of the gallery.
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aGalleryPickIsSampledDownAndUploadedAndABadPickIsReported() throws Exception {
        // A 2000 by 1000 PNG, which the test expects decodeFile to shrink to 500 by 250, a quarter
        // on each side.
        File image = File.createTempFile("portrait", ".png");
        image.deleteOnExit();
        ImageIO.write(new BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "png", image);
        Gallery.path = image.getPath();
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Port 0 lets the system pick a free port, which is read back below for the base address.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/user/portrait/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                // Reads the whole multipart body before answering.
                for (int b; (b = in.read()) >= 0; ) {
                    received.write(b);
                }
                // Length -1 sends no body, and the 200 is the status UploadPortraitCallback treats
                // as saved.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
        // Set before open so the upload in this test goes to the local server.
        System.setProperty("egame.api.base", "http://localhost:" + server.getAddress().getPort());
        FloatViewActivity activity = open(null).get();

        Bitmap sampled = FloatViewActivity.decodeFile(image.getPath());
        assertEquals(500, sampled.getWidth());
        assertEquals(250, sampled.getHeight());
        Intent pick = new Intent().setData(Uri.parse("content://test.gallery/images/1"));
        // Request code 1202 with RESULT_OK and a test-gallery URI delivers the pick.
        activity.onActivityResult(1202, Activity.RESULT_OK, pick);
        // The server answers on its own thread, so the loop sleeps and drains the main looper
        // until a toast shows. It stops after 500 tries of 20 ms, about ten seconds.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertEquals("头像保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(FloatViewActivity.getDialog(activity).isShowing());
        String body = received.toString("UTF-8");
        // The access_token part must carry SdkState.accessToken, file_type must carry 100, and the
        // file part keeps the temp file's name.
        assertTrue(body.matches("(?s).*name=\"access_token\"\r\n(?:[^\r\n]+\r\n)*\r\n" + SdkState.accessToken + "\r\n.*"));
        assertTrue(body.matches("(?s).*name=\"file_type\"\r\n(?:[^\r\n]+\r\n)*\r\n100\r\n.*"));
        assertTrue(body.contains("filename=\"" + image.getName() + "\""));

        // An undecodable pick reaches an account center recreated behind the gallery, not yet resumed.
        Gallery.path = "undecodable";
        // Makes Robolectric's BitmapFactory return null for unreadable data, so the path
        // "undecodable" fails to decode.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        FloatViewActivity recreated = Robolectric.buildActivity(FloatViewActivity.class).create().start().get();
        recreated.onActivityResult(1202, Activity.RESULT_OK, pick);
        // The expected text is the egame_get_pic_error string resource, looked up by name.
        assertEquals(activity.getString(activity.getResources().getIdentifier(
                "egame_get_pic_error", "string", activity.getPackageName())),
                ShadowToast.getTextOfLatestToast());
        // No loading dialog stays up after the failure.
        assertFalse(FloatViewActivity.getDialog(recreated).isShowing());
        // A cancelled camera leaves an earlier camera.png unsent.
        File camera = new File(Environment.getExternalStorageDirectory(), "camera.png");
        camera.getParentFile().mkdirs();
        camera.deleteOnExit();
        Files.copy(image.toPath(), camera.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Null data with RESULT_CANCELED must be handled without a crash or a dialog.
        recreated.onActivityResult(1201, Activity.RESULT_CANCELED, null);
        assertFalse(FloatViewActivity.getDialog(recreated).isShowing());
    }

    @Test
    public void theForumsFileChooserGetsItsAnswerAndResult1203Closes() {
        FloatViewActivity activity = open("GameBBsView").get();
        final List<Uri> answers = new ArrayList<Uri>();
        ValueCallback<Uri> callback = new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                answers.add(value);
            }
        };
        Uri picked = Uri.parse("content://test.gallery/files/7");
        // The asserts show that RESULT_OK answers with the picked URI, RESULT_CANCELED answers
        // with null, and 1203 finishes the activity.
        int[] resultCodes = {Activity.RESULT_OK, Activity.RESULT_CANCELED, 1203};
        for (int resultCode : resultCodes) {
            // Each round opens a fresh chooser through the forum WebView's chrome client, whose
            // intent is expected under request code 1234.
            shadowOf(BbsPage.getInstance(activity).webView).getWebChromeClient()
                    .openFileChooser(callback, "*/*", "");
            ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(1234, chooser.requestCode);
            // Even the cancelled reply carries the picked URI, so the null answer has to come from
            // the result code.
            shadowOf(activity).receiveResult(chooser.intent, resultCode, new Intent().setData(picked));
        }
        assertEquals(picked, answers.get(0));
        assertNull(answers.get(1));
        assertTrue(activity.isFinishing());
        // The forum and bottom bar pages stay showing while the activity finishes.
        assertTrue(BbsPage.getInstance(activity).isShowing());
        assertTrue(BottomBarPage.getInstance(activity).isShowing());
    }

    @Test
    public void closingRestoresTheOrientationOnlyWhenItChanged() {
        SharedPreferences settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SettingStore.PREFERENCES, 0);
        // The stored portrait flag stays true, and only latest_orientation_portrait changes
        // between rounds.
        settings.edit().putBoolean("orientation_portrait", true).commit();
        int[] expected = {ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE};
        for (int i = 0; i < 2; i++) {
            ActivityController<FloatViewActivity> accountCenter = open(null);
            // Trace: with the latest flag true, close leaves SENSOR_PORTRAIT, and with it false,
            // close requests LANDSCAPE.
            settings.edit().putBoolean("latest_orientation_portrait", i == 0).commit();
            // Runs the full pause, stop and destroy sequence so the close-time orientation
            // handling runs.
            accountCenter.pause().stop().destroy();
            assertEquals(expected[i], accountCenter.get().getRequestedOrientation());
        }
    }
}
