/*
 * Hooks XXPermissions requests so extra work can run while the system request is on screen. When a
 * message is pending, launchPermissionRequest sets requesting and may post an AdTask with the
 * activity and its decor view to run on the main thread 300 ms later. finishPermissionRequest
 * clears requesting and the message and dismisses the popup if it is showing. SingletonHolder
 * keeps one shared instance.
 */
package lorveno.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import ad.report.AdTask;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Iterator;
import java.util.List;

public final class PermissionInterceptor implements IPermissionInterceptor {

    public PopupWindow popup;
    public boolean requesting;
    public String pendingMessage;

    @Override
    public final void launchPermissionRequest(Activity activity, final List<String> permissions, OnPermissionCallback callback) {
        // With no message, the request goes straight to the default handling, and requesting is
        // left as it was.
        if (CoreUtil.isBlank(pendingMessage)) {
            IPermissionInterceptor.super.launchPermissionRequest(activity, permissions, callback);
            return;
        }

        this.requesting = true;
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int orientation = activity.getResources().getConfiguration().orientation;
        boolean showPopup = false;
        boolean portrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
        // The loop stops at the first special permission not yet granted, leaving showPopup false;
        // MANAGE_EXTERNAL_STORAGE below Android 11 does not count. Reaching the end sets it to
        // portrait. Example: portrait with only CAMERA gives true; portrait with an ungranted
        // SYSTEM_ALERT_WINDOW gives false.
        Iterator iterator = permissions.iterator();

        // 竖屏且没有待跳转设置页的特殊权限时才显示说明弹窗
        while (true) {
            if (!iterator.hasNext()) {
                showPopup = portrait;
                break;
            }
            String permission = (String) iterator.next();
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission)
                    && !(Build.VERSION.SDK_INT < Build.VERSION_CODES.R && TextUtils.equals("android.permission.MANAGE_EXTERNAL_STORAGE", permission))) {
                break;
            }
        }
        // The default request starts before the delayed task is posted, and it starts whether or
        // not the task is posted.
        IPermissionInterceptor.super.launchPermissionRequest(activity, permissions, callback);
        if (showPopup) {
            CoreUtil.ThreadUtil.runOnMainThreadDelayed(new AdTask(3, this, activity, decorView), 300L);
        }
    }

    @Override
    public final void finishPermissionRequest(Activity activity, List<String> permissions, boolean skipRequest, OnPermissionCallback callback) {
        // Clearing pendingMessage means the next request takes the plain path unless a message is
        // set again.
        this.requesting = false;
        this.pendingMessage = null;
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }

        IPermissionInterceptor.super.finishPermissionRequest(activity, permissions, skipRequest, callback);
    }

    public static final class SingletonHolder {
        public static final PermissionInterceptor INSTANCE = new PermissionInterceptor();
    }

}
