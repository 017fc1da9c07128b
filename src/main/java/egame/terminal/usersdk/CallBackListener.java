/*
 * Answer to login and coupon-code calls: success with a string, failure with a code, or
 * cancellation.
 */
package egame.terminal.usersdk;

/**
 * 登录、优惠码的回调
 */
public interface CallBackListener {

    void onSuccess(String userId);

    void onFailed(int errCode);

    void onCancel();
}
