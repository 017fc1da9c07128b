/*
 * Handles the HTTP answer to a portrait upload for one FloatViewActivity. The loading dialog is
 * dismissed on every status. Only a 200 shows the saved toast and refreshes the account details
 * page.
 */
package cn.egame.terminal.usersdk.core;

import egame.terminal.usersdk.customview.FloatViewActivity;

/**
 * The portrait upload's answer: closes the loading dialog and tells whether the portrait was saved.
 */
public class UploadPortraitCallback implements HttpExecutor.Callback {
    private final FloatViewActivity activity;

    public UploadPortraitCallback(FloatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int status, String body) {
        FloatViewActivity.getDialog(activity).dismiss();
        // Every other status is reported as a failed save, other 2xx codes and redirects included.
        if (status == 200) {
            ToastUtil.show("头像保存成功");
            AccountDetailsPage.getInstance(FloatViewActivity.getFragmentActivity(activity)).refresh();
        } else {
            ToastUtil.show("头像保存失败");
        }
    }
}
