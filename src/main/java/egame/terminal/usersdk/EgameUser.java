/*
 * Static entry points for the account SDK. start checks its arguments and then hands the login to
 * UserLauncher with an empty string as the third argument. onResume and onPause tie the floating
 * window to the host activity's lifecycle, and onResume only acts when SdkState.floatWindowEnabled
 * is set.
 */
package egame.terminal.usersdk;

import android.app.Activity;

import cn.egame.terminal.usersdk.EgameKeep;
import cn.egame.terminal.usersdk.core.CouponCodeHelper;
import cn.egame.terminal.usersdk.core.FloatWindowManager;
import cn.egame.terminal.usersdk.core.SdkState;
import cn.egame.terminal.usersdk.core.UserLauncher;

/**
* @Description: es账号API
*
*/
public class EgameUser implements EgameKeep {

    /**
     * 获取登录窗口状态
     *
     * @return 返回当前状态
     */
    public static boolean getLoginWindowState(){
        return FloatWindowManager.getLoginWindowState();
    }

    /**
    * @Title: getCouponCode
    * @Description: 领取优惠码
    * @param @param limitCount 限领个数
    * @param @param callBackListener 领取优惠码回调
    */
   public static void getCouponCode(Activity context, int limitCount,
            CallBackListener callBackListener) {
        CouponCodeHelper.getCouponCode(context, limitCount, callBackListener);
    }

    /**
     * @Title: start
     * @Description: es账号登录
     * @param @param listener 返回登录是否成功
     */
    public static void start(Activity activity, int requestCode,
            CallBackListener listener) {
        // A null activity, or a request code of 0 or below, throws before anything is launched, so
        // callers must pass a positive request code.
        if (activity == null || requestCode <= 0) {
            throw new IllegalArgumentException(
                    "Egame@参数异常,请检查参数设置.");
        }
        UserLauncher.start(activity,
                requestCode, "", listener);
    }

    public static void onResume(Activity activity) {
        // Pausing happens unconditionally, while resuming is skipped when the floating window is
        // disabled.
        if (SdkState.floatWindowEnabled) {
            FloatWindowManager.resume(activity,
                    2000);
        }
    }

    public static void onPause(Activity activity) {
        FloatWindowManager.pause(activity);
    }

}
