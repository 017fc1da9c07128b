package cn.egame.terminal.usersdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stand-in for the Egame account SDK's forum page, a WebView; see BasePage. When the forum asks for
 * a file it keeps the page's callback and starts the chooser with request 1234.
 */
public class BbsPage extends BasePage {
    private static final BbsPage INSTANCE = new BbsPage();

    public WebView webView;
    private ValueCallback<Uri> fileChooserCallback;

    public static BbsPage getInstance(Context context) {
        return INSTANCE;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        webView = (WebView) view;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                fileChooserCallback = callback;
                ((Activity) webView.getContext()).startActivityForResult(
                        new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 1234);
            }
        });
    }

    public ValueCallback<Uri> getFileChooserCallback() {
        return fileChooserCallback;
    }
}
