package cn.egame.terminal.usersdk.core;

import android.app.Activity;

import java.util.UUID;

import egame.terminal.usersdk.CallBackListener;

/**
 * Stand-in for the Egame account SDK's coupon codes: hands out new codes up to the limit.
 */
public class CouponCodeHelper {
    /** Error code once the limit is reached. */
    public static final int ERROR_LIMIT = 4;

    private static int claimed = 0;

    public static void getCouponCode(Activity context, int limitCount, CallBackListener listener) {
        if (claimed < limitCount) {
            claimed++;
            listener.onSuccess(UUID.randomUUID().toString().substring(0, 8).toUpperCase());
        } else {
            listener.onFailed(ERROR_LIMIT);
        }
    }
}
