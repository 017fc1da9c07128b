package cn.egame.terminal.usersdk.core;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Egame account SDK's HTTP client: sends the request with HttpURLConnection off the
 * main thread and hands the status and body to the callback on the main looper (status -1 when the
 * server can't be reached).
 */
public class HttpExecutor {
    private static final HttpExecutor INSTANCE = new HttpExecutor();

    public interface Callback {
        void onResponse(int status, String body);
    }

    public static HttpExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(final String url, final HttpRequest request, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                String body = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (request.method == 1) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type",
                                request.entity.getContentType().getValue());
                        OutputStream out = connection.getOutputStream();
                        request.entity.writeTo(out);
                        out.close();
                    }
                    status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    body = bytes.toString("UTF-8");
                    connection.disconnect();
                } catch (Exception e) {
                    body = e.toString();
                }
                final int answerStatus = status;
                final String answerBody = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(answerStatus, answerBody);
                    }
                });
            }
        }).start();
    }
}
