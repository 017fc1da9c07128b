/*
 * Full-screen, sensor-portrait activity that hosts the SDK's page singletons (account, details,
 * gold, coupon, guide, gift, forum, customer and bottom bar). The first onResume or
 * onActivityResult on an instance binds the pages to it through initViews, and BottomBarPage then
 * opens the mode named by the intent's "mode" extra. onActivityResult handles a picked or captured
 * avatar: it decodes a downscaled bitmap, shows a loading dialog and posts it as multipart data
 * with the access token. It also forwards forum file-chooser results. The back key walks down the
 * open pages by priority, and only a second press on the root page within 1500 ms finishes,
 * releasing the pages. onDestroy compares the orientation flag read at creation with the latest
 * stored one.
 */
package egame.terminal.usersdk.customview;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import cn.egame.terminal.usersdk.EgameKeep;
import cn.egame.terminal.usersdk.core.HttpExecutor;
import cn.egame.terminal.usersdk.core.HttpRequest;
import cn.egame.terminal.usersdk.core.HttpRequestBuilder;
import cn.egame.terminal.usersdk.core.SettingKeys;
import cn.egame.terminal.usersdk.core.MultipartDataEntity;
import cn.egame.terminal.usersdk.core.SdkState;
import cn.egame.terminal.usersdk.core.ApiUrls;
import cn.egame.terminal.usersdk.core.OrientationSwitcher;
import cn.egame.terminal.usersdk.core.LoadingDialogFactory;
import cn.egame.terminal.usersdk.core.CouponBrowserPage;
import cn.egame.terminal.usersdk.core.AccountDetailsPage;
import cn.egame.terminal.usersdk.core.GoldBrowserPage;
import cn.egame.terminal.usersdk.core.AccountInfoPage;
import cn.egame.terminal.usersdk.core.AccountMessagePage;
import cn.egame.terminal.usersdk.core.AccountPage;
import cn.egame.terminal.usersdk.core.BbsPage;
import cn.egame.terminal.usersdk.core.BottomBarPage;
import cn.egame.terminal.usersdk.core.GiftDetailPage;
import cn.egame.terminal.usersdk.core.GiftPage;
import cn.egame.terminal.usersdk.core.GuidePage;
import cn.egame.terminal.usersdk.core.CustomerPage;
import cn.egame.terminal.usersdk.core.LoadingPage;
import cn.egame.terminal.usersdk.core.SettingStore;
import cn.egame.terminal.usersdk.core.LogUtil;
import cn.egame.terminal.usersdk.core.ResourceUtil;
import cn.egame.terminal.usersdk.core.TaskRunner;
import cn.egame.terminal.usersdk.core.ToastUtil;
import cn.egame.terminal.usersdk.core.GiftDetailBackAction;
import cn.egame.terminal.usersdk.core.UploadPortraitCallback;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;

public class FloatViewActivity extends FragmentActivity implements EgameKeep {
	
	/**
	 * Null until the first onResume or onActivityResult assigns this; everything that hands it to
	 * the pages relies on that having happened.
	 */
	private FragmentActivity context;
	private Dialog loadingDialog;
	/**
	 * Starting at 0 means the first root-level back press is always more than 1500 ms after it, so
	 * it shows the toast rather than finishing.
	 */
	private long lastBackPressTime = 0;
	private View bottomView;
	private View accountView;
	private View accountInfoView;
	private View accountMsgView;
	private View accountDetailsView;
	private View goldBrowserView;
	private View couponBrowserView;
	private View guideView;
	private View giftView;
	private View giftDetailView;
	private View loadingView;
	private View bbsView;
	private View customerView;

	public static FragmentActivity getFragmentActivity(FloatViewActivity activity) {
		return activity.context;
	}

	public static Dialog getDialog(FloatViewActivity activity) {
		return activity.loadingDialog;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		setContentView(
				ResourceUtil.getLayoutId("egame_user_sdk_activity",					getApplicationContext()));

		// onDestroy compares this value with the latest stored orientation to decide whether to
		// switch orientation.
		isPortrait = SettingStore.getBoolean(this, SettingKeys.getOrientationKey(context));

	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onResume() {
		// A landscape request is reset to sensor portrait on each resume.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		// Views are looked up and attached to the pages once per activity instance, not on every
		// resume.
		if (context != this) {
			LogUtil.debug("zhangsan", "context != this");
			this.context = this;
			initViews();
		}
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result reaches an activity recreated behind the picker before its first onResume.
		if (context != this) {
			this.context = this;
			initViews();
		}

		// 从相册选择的头像
		if (requestCode == 1202) {
			Cursor cursor = null;
			try {
				Uri uri = data.getData();
				cursor = getContentResolver().query(uri, null, null, null, null);
				cursor.moveToFirst();
				// The file path is read from the "_data" column of the content row that the picked
				// URI resolves to.
				String path = cursor.getString(cursor.getColumnIndex("_data"));
				showLoading();
				uploadPortrait(decodeFile(path), path);
			} catch (Exception e) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				ToastUtil.show(context.getResources().getString(
						ResourceUtil.getStringId("egame_get_pic_error", context)));
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			// The page state is reset the same way whether the upload started or failed.
			AccountPage.getInstance(context).hide();
			BottomBarPage.getInstance(context).hide();
			AccountDetailsPage.getInstance(context).refresh();
		}

		// 拍照得到的头像
		if (requestCode == 1201 && resultCode == RESULT_OK) {
			try {
				showLoading();
				// The captured image is always read from camera.png in the external storage root.
				uploadPortrait(decodeFile(Environment.getExternalStorageDirectory() + "/camera.png"),
						Environment.getExternalStorageDirectory() + "/camera.png");
			} catch (Exception e) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				ToastUtil.show(context.getResources().getString(
						ResourceUtil.getStringId("egame_get_pic_error", context)));
			}
			AccountPage.getInstance(context).hide();
			BottomBarPage.getInstance(context).hide();
			AccountDetailsPage.getInstance(context).refresh();
		}

		// 论坛页面的文件选择回调
		if (requestCode == 1234) {
			ValueCallback<Uri> fileChooserCallback = BbsPage.getInstance(context).getFileChooserCallback();
			// Returning here skips the 1203 and forum-view checks below.
			if (null == fileChooserCallback)
				return;
			// A cancelled or empty result passes null, so the WebView chooser is still answered.
			Uri result = data == null || resultCode != RESULT_OK ? null : data
					.getData();
			fileChooserCallback.onReceiveValue(result);
		}
		// A result code of 1203 finishes the activity whatever the request code was.
		if (resultCode == 1203) {
			finish();
		}

		// 如果在论坛页面
		if (SdkState.currentView.equals("GameBBsView")) {
			AccountPage.getInstance(context).hide();
			BottomBarPage.getInstance(context).show();
			GiftPage.getInstance(context).hide();
			GuidePage.getInstance(context).hide();
			CustomerPage.getInstance(context).hide();
			BbsPage.getInstance(context).show();
		}
	}

	private void showLoading() {
		// Each call replaces the stored dialog, and getDialog exposes the latest one.
		loadingDialog = LoadingDialogFactory.create(context, "请稍后...");
		loadingDialog.show();
	}

	// 涉及到上传图片，解决内存过大的问题
	public static Bitmap decodeFile(String filePath) {

		BitmapFactory.Options opts = new BitmapFactory.Options();

		opts.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filePath, opts);

		int scale = 1;

		// An image whose sides are both 800 or less decodes at full size.
		if (opts.outHeight > 800
				|| opts.outWidth > 800) {

			scale = calculateInSampleSize(opts);

		}

		// Fresh options make sure the bounds-only flag and out fields from the first pass do not
		// carry over.
		opts = new BitmapFactory.Options();

		opts.inSampleSize = scale;

		opts.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(filePath, opts);

	}

	private static int calculateInSampleSize(BitmapFactory.Options options) {

		int inSampleSize = 1;

		if (options.outWidth > 0 && options.outHeight > 0) {

			// This is a ceiling division. Example: (3000+799)/800 = 4 and (2000+799)/800 = 3.
			int widthRatio = (options.outWidth + 800 - 1)
					/ 800;
			int heightRatio = (options.outHeight + 800 - 1)
					/ 800;
			inSampleSize = Math.max(widthRatio, heightRatio);

			if (inSampleSize > 1) {

				// 向上取到2的幂
				if ((inSampleSize - 1 & inSampleSize) != 0) {

					while ((inSampleSize - 1 & inSampleSize) != 0)
						inSampleSize &= inSampleSize - 1;
					inSampleSize <<= 1;
				}

			}
		}

		return inSampleSize;
	}

	@Override
	public void finish() {
		// The guide, forum, gift and customer pages are released on every finish, including from
		// the back key and result code 1203.
		GuidePage.getInstance(context).release();
		BbsPage.getInstance(context).release();
		GiftPage.getInstance(context).release();
		CustomerPage.getInstance(context).release();
		super.finish();

	}

	/**
	 * Each region is found by resource name through ResourceUtil. The guide, gift and forum views
	 * are always looked up but only attached when their SdkState flags are set. showMode runs
	 * last, after the bottom bar is attached.
	 */
	private void initViews() {
		accountView = findViewById(ResourceUtil.getViewId("egame_user_activity_account",
								getApplicationContext()));
		AccountPage.getInstance(context).attachView(accountView);

		accountInfoView = findViewById(ResourceUtil.getViewId(
								"egame_user_activity_account_info",
								getApplicationContext()));
		AccountInfoPage.getInstance(context).attachView(accountInfoView);

		accountMsgView = findViewById(ResourceUtil.getViewId(
								"egame_user_activity_account_msg",
								getApplicationContext()));
		AccountMessagePage.getInstance(context).attachView(accountMsgView);

		accountDetailsView = findViewById(ResourceUtil.getViewId(
								"egame_user_activity_account_detials",
								getApplicationContext()));
		AccountDetailsPage.getInstance(context).attachView(accountDetailsView);

		goldBrowserView = findViewById(ResourceUtil.getViewId(
								"egame_user_activity_gold_browser",
								getApplicationContext()));
		GoldBrowserPage.getInstance(context).attachView(goldBrowserView);

		couponBrowserView = findViewById(ResourceUtil.getViewId(
								"egame_user_activity_coupon_browser",
								getApplicationContext()));
		CouponBrowserPage.getInstance(context).attachView(couponBrowserView);

		customerView = findViewById(ResourceUtil.getViewId(
								"egame_user_activity_customer",
								getApplicationContext()));
		CustomerPage.getInstance(context).attachView(customerView);

		guideView = findViewById(ResourceUtil.getViewId("egame_user_activity_guide",
								getApplicationContext()));
		if (SdkState.guideEnabled)
			GuidePage.getInstance(context).attachView(guideView);

		loadingView = findViewById(ResourceUtil.getViewId("egame_user_sdkloading",
								getApplicationContext()));
		LoadingPage.getInstance(context).attachView(loadingView);

		giftView = findViewById(ResourceUtil.getViewId("egame_user_activity_gift",
								getApplicationContext()));

		giftDetailView = findViewById(ResourceUtil.getViewId("egame_user_giftdetail",
								getApplicationContext()));
		if (SdkState.giftEnabled) {
			GiftPage.getInstance(this).attachView(giftView);
			GiftDetailPage.getInstance(this).attachView(giftDetailView);
		}

		bbsView = findViewById(ResourceUtil.getViewId("egame_user_activity_bbs",
								getApplication()));// 论坛bbs
		if (SdkState.bbsEnabled) {
			BbsPage.getInstance(context).attachView(bbsView);
		}

		bottomView = findViewById(ResourceUtil.getViewId(
								"egame_activity_buttom", getApplicationContext()));
		BottomBarPage.getInstance(context).attachView(bottomView);

		// 显示的界面
		BottomBarPage.getInstance(this).showMode(getIntent().getStringExtra("mode"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first matching branch handles back and the event is consumed. The order sets the
		// priority from the deepest page down to the root.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (AccountMessagePage.getInstance(context).isShowing()) {
				AccountMessagePage.getInstance(context).hide();
				AccountPage.getInstance(context).show();
				BottomBarPage.getInstance(context).show();
			} else if (AccountDetailsPage.getInstance(context).isShowing()) {
				// An open sub page inside the details page closes before the page itself goes
				// back.
				if (!AccountDetailsPage.getInstance(context).subPageOpen) {
					AccountDetailsPage.getInstance(context).back();
				} else {
					AccountDetailsPage.getInstance(context).closeSubPage();
				}
			} else if (AccountInfoPage.getInstance(context).isShowing()) {
				AccountInfoPage.getInstance(context).back();
			} else if (GoldBrowserPage.getInstance(context).isShowing()) {
				GoldBrowserPage.getInstance(context).back();
			} else if (CouponBrowserPage.getInstance(context).isShowing()) {
				CouponBrowserPage.getInstance(context).back();
			} else if (BbsPage.getInstance(context).isShowing()
					&& BbsPage.getInstance(context).webView.canGoBack()) {
				BbsPage.getInstance(context).webView.goBack();
			} else if (GiftDetailPage.getInstance(context).isShowing()) {
				new TaskRunner().run(new GiftDetailBackAction(this), 2);
			} else if (SdkState.currentView.equals("GameAccountMessageView")) {
				// These string checks cover states found only through currentView rather than a
				// page's isShowing.
				BottomBarPage.getInstance(context).backFromMessage();
			} else if (SdkState.currentView.equals("GameGiftDetails")) {
				GiftDetailPage.getInstance(context).hide();
				SdkState.currentView = "GameGiftView";
				GiftPage.getInstance(context).show();
			} else {
				// Example: a press at t shows the toast, and a second press before t+1500 ms
				// finishes. A later press shows the toast again and resets the timer.
				if (System.currentTimeMillis() - lastBackPressTime > 1500) {
					ToastUtil.init(context);
					ToastUtil.show("再按一次返回游戏");
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
					// After finish, break leaves the switch, so the event goes to super.onKeyDown
					// instead of returning true.
					break;
				}
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public static byte[] bitmapToBytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	// 上传头像
	public void uploadPortrait(Bitmap bitmap, String path) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", SdkState.accessToken);
		params.put("file_type", "100");
		HashMap<String, byte[]> fileBytes = new HashMap<String, byte[]>();
		try {
			fileBytes.put(path, bitmapToBytes(bitmap));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If decoding returned null, this second bitmapToBytes throws outside the local try, and
		// the failure reaches the catch in onActivityResult.
		MultipartDataEntity multipartEntity = new MultipartDataEntity(
				params, bitmapToBytes(bitmap), path, 1);
		HttpEntity httpEntity = multipartEntity.toHttpEntity();
		HttpRequest request = new HttpRequestBuilder().setMethod(1)
				.setEntity(httpEntity).build();
		// The response is handled by UploadPortraitCallback, which receives this activity.
		HttpExecutor.getInstance().execute(ApiUrls.getUploadPortraitUrl(),
				request, new UploadPortraitCallback(this));

	}

	/**
	 * Defaults to true until onCreate overwrites it with the stored setting.
	 */
	private boolean isPortrait = true;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// When the latest stored flag differs from the value read in onCreate, OrientationSwitcher
		// is called with the inverse of that value.
		if (isPortrait != SettingStore.getBoolean(this, SettingKeys
				.getLatestOrientationKey(context))) {
			OrientationSwitcher.switchOrientation(this, !isPortrait);
		}
	}
}
