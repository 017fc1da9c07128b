/*
 * Posts a runnable to the main thread's queue. It always runs later, never inline, even when
 * called on the main thread.
 */
package com.syverel.manysdk.utils;

import android.os.Handler;
import android.os.Looper;

public class ContextUtils {

    public static void runOnMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
