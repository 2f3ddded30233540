/*
 * Routes callbacks from several listener interfaces to the object passed as target. Each callback
 * casts target to the type it needs and then forwards the event or handles it there. The int type
 * is read only in onReject, where kinds 1 to 4 pick a splash activity and any other value sends
 * the error to an AdAdapter. An instance must be registered only for the role that matches its
 * target, because a mismatched callback throws ClassCastException on its first cast. Calls share
 * no state beyond the two final fields.
 */
package ad.core;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.by.telrino.adhelper.activity.SplashHwActivity;
import com.by.telrino.adhelper.activity.SplashJrttActivity;
import com.by.telrino.adhelper.activity.SplashKsActivity;
import com.by.telrino.adhelper.activity.SplashTencentActivity;
import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.helper.AdStatHelper;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.telrino.publiclibrary.ui.activity.ConfirmPwdActivity;
import com.telrino.publiclibrary.ui.activity.PwdActivity;
import com.telrino.publiclibrary.ui.view.NumLockPanel;
import com.zy.app.view.ZYScrollView;

import adbase.AdAdapter;
import callback.AdCallback;
import dialog.ExitDialog;
import lorveno.util.CoreUtil;
import adcheck.AdCheck;
import adrule.AdSource;
import adrule.RejectListener;
import pwd.PwdHelper;
import ad.report.AdEventReporter;
import app.wallpaper.util.PrefsManager;
import tools.ToastHelper;
import window.WindowRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class AdCallbackAdapter
        implements OnGetOaidListener, RejectListener, DeviceInfo.DataCallback, PwdHelper.PwdCallback,
        NumLockPanel.OnPasswordEnteredListener, CoreUtil.VisibilityUtil.VisibilityCallback, ExitDialog.ExitCallback {
    /**
     * Chooses the onReject branch; every other callback ignores it.
     */
    public final int type;
    /**
     * Receiver of the events; its runtime type must match whichever callback is invoked on this
     * instance.
     */
    public final Object target;

    public AdCallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Visibility Callback
     */
    @Override
    public void onVisibilityChanged(View view, boolean isVisible) {
        // The scroll view's isOtherPage flag stores the visibility last reported to its grid
        // layout, so the grid is told only about changes.
        ZYScrollView zyScrollView = (ZYScrollView) target;
        boolean isOtherPage = false;
        // A visible event reaches the grid only when the flag goes from false to true; a repeated
        // visible event changes nothing.
        if (isVisible) {
            if (!zyScrollView.isOtherPage) {
                CoreUtil.logError("ZYScrollView_" + zyScrollView.mZyGridLayout.getName(),
                        "setOnVisibilityChangedListener: isVisible " + isVisible + " todo");
                zyScrollView.isOtherPage = true;
                zyScrollView.mZyGridLayout.setPageVisible(zyScrollView.isOtherPage);
            }
        } else {
            // A hidden event is ignored while the activity has more than one window in its group,
            // such as a dialog over it, so the page stays marked visible. Otherwise the page is
            // reported hidden on every hidden event, even when the flag is already false.
            if (isOtherPageHasShow(zyScrollView.mActivity)) {
                isOtherPage = true;
            }
            if (!isOtherPage) {
                CoreUtil.logError("ZYScrollView_" + zyScrollView.mZyGridLayout.getName(),
                        "setOnVisibilityChangedListener: isVisible " + isVisible + " todo");
                zyScrollView.isOtherPage = false;
                zyScrollView.mZyGridLayout.setPageVisible(zyScrollView.isOtherPage);
            }
        }
    }

    /**
     * Whether more than one window belongs to the activity's window group.
     */
    private boolean isOtherPageHasShow(Activity activity) {
        // Reads the registry's list of views and its list of layout params through reflection
        // fields, and treats the two as parallel lists. If either read throws, an empty list is
        // used in its place.
        List<View> viewList;
        if (activity != null) {
            if (WindowRegistry.instance != null) {
                View rootView = activity.getWindow().getDecorView();
                IBinder rootToken = rootView.getWindowToken();
                List<View> views;   //view合集
                try {
                    views = (List<View>) WindowRegistry.viewsField.get(WindowRegistry.instance);
                } catch (Exception e) {
                    e.printStackTrace();
                    views = new ArrayList<>();
                }
                // Finds the decor view's position in the list. For views [A, root, B], rootIndex
                // is 1. If root is absent, rootIndex ends equal to views.size().
                Iterator<View> iterator = views.iterator();
                int rootIndex = 0;
                while (iterator.hasNext() && iterator.next() != rootView) {
                    rootIndex++;
                }
                List<WindowManager.LayoutParams> params;  //WindowManager.LayoutParams合集
                try {
                    params = (List<WindowManager.LayoutParams>) WindowRegistry.paramsField.get(WindowRegistry.instance);
                } catch (Exception e) {
                    e.printStackTrace();
                    params = new ArrayList<>();
                }
                // The params at the root's index hold the token the root window was added with.
                // When that index is out of range, null is used, which adds nothing because null
                // tokens already match.
                IBinder rootParamsToken = rootIndex < params.size() ? params.get(rootIndex).token : null;
                viewList = new ArrayList<>();
                // A window counts when its token is the decor view's window token, null, or the
                // root's params token. views.get(i) assumes views is at least as long as params.
                for (int i = 0, n = params.size(); i < n; i++) {
                    IBinder appToken = params.get(i).token;
                    if (appToken == rootToken || appToken == null || appToken == rootParamsToken) {
                        viewList.add(views.get(i));
                    }
                }
                // True only when at least two windows matched, for example the activity's own
                // window plus a dialog added with its token.
                return !(viewList.size() <= 1);
            }
        } else {
            Object registry = WindowRegistry.instance;
        }
        // With no activity or no registry instance the list is empty, so the result is false.
        viewList = new ArrayList<>();
        return !(viewList.size() <= 1);
    }

    /**
     * Password Set
     */
    @Override
    public void onPwdSet(String pwd) {
        // Mode 1 sends the new password to ConfirmPwdActivity for a second entry, with request
        // code 888 and a scene transition. Mode 2 stores it at once under "PWD" with a synchronous
        // commit, shows a toast, and sends message 0 to the activity's handler after 1000 ms. Any
        // other mode does nothing.
        PwdActivity activity = (PwdActivity) target;
        int mode = activity.type;
        if (mode == 1) {
            activity.startActivityForResult(
                    new Intent(activity, ConfirmPwdActivity.class).putExtra("PWD", pwd)
                            .putExtra("type", 1),
                    888,
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else if (mode == 2) {
            // 修改密码
            PrefsManager prefsManager = PrefsManager.getInstance();
            prefsManager.editor.putString("PWD", pwd);
            prefsManager.editor.commit();
            ToastHelper.show("密码修改成功！");
            activity.handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * Data Callback
     */
    @Override
    public void onDataLoaded(Object data) {
        // Unwraps a list result: the target gets only the first element, or null for a null or
        // empty list. For example, [a, b] forwards a.
        DeviceInfo.DataCallback callback = (DeviceInfo.DataCallback) target;
        List<?> list = (List<?>) data;
        AtomicLong lastTime = DeviceInfo.counter;
        callback.onDataLoaded(list != null && !list.isEmpty() ? list.get(0) : null);
    }

    /**
     * Error Callback
     */
    @Override
    public void onReject(int code, String message) {
        // Kinds 1 and 3 handle the error here: they log it, report the event and the show error,
        // record it with AdCheck against the activity's static adConfig, and then finish the
        // splash. Kinds 2 and 4 pass the error to the activity's own onAdError.
        switch (this.type) {
            case 1: {
                SplashHwActivity activity = (SplashHwActivity) target;
                Context context = SplashHwActivity.appContext;
                CoreUtil.logError("AD_Open_SplashHwActivity", "hw 开屏广告显示错误 " + code + " extra " + message);
                AdEventReporter.reportEvent(activity, "hw_open_show_error");
                AdEventReporter.reportHwError(1, code, message);
                AdStatHelper.AdStatHelperHolder.instance.reportShowError(SplashHwActivity.adConfig, code, message);
                CoreUtil.logError("AD_Open_SplashHwActivity", String.format(
                        "HW LoadSplashADFail, eCode=%d, errorMsg=%s", code, message));
                AdSource[] sources = AdCheck.sources;
                AdCheck dispatcher = AdCheck.getInstance();
                AdConfig config = SplashHwActivity.adConfig;
                // The error is recorded before finishSplash, so it is logged against the config of
                // the splash that failed.
                AdCheck.record(config, code, message);
                activity.finishSplash();
            }
            break;
            case 2: {
                SplashJrttActivity activity = (SplashJrttActivity) target;
                Context context = SplashJrttActivity.appContext;
                activity.onAdError(code, message);
            }
            break;
            case 3: {
                SplashKsActivity activity = (SplashKsActivity) target;
                Context context = SplashKsActivity.appContext;
                CoreUtil.logError("AD_OPEN_SplashKsActivity", "KS 开屏广告显示错误 " + code + " extra " + message);
                AdEventReporter.reportEvent(activity, "ks_open_show_error");
                AdEventReporter.reportKsError(1, code, message);
                AdStatHelper.AdStatHelperHolder.instance.reportShowError(SplashKsActivity.adConfig, code, message);
                CoreUtil.logError("AD_OPEN_SplashKsActivity", String.format(
                        "KS LoadSplashADFail, eCode=%d, errorMsg=%s", code, message));
                AdSource[] sources = AdCheck.sources;
                AdCheck dispatcher = AdCheck.getInstance();
                AdConfig config = SplashKsActivity.adConfig;
                AdCheck.record(config, code, message);
                activity.finishSplash();
            }
            break;
            case 4: {
                SplashTencentActivity activity = (SplashTencentActivity) target;
                Context context = SplashTencentActivity.appContext;
                activity.onAdError(code, message);
            }
            break;
            // Any type outside 1 to 4 needs an AdAdapter target.
            default:
                AdAdapter adapter = (AdAdapter) target;
                adapter.onError(code, message);
                break;
        }
    }

    /**
     * Exit confirmed on the main screen's exit dialog (kind 7, target the main activity): the
     * screen closes and the app ends.
     */
    @Override
    public void onExit() {
        ((Activity) target).finish();
        RequestApplication.exitApp();
    }

    /**
     * OAID Callback
     */
    @Override
    public void onGetOaid(String oaid) {
        ((AdCallback) target).onCallback();
    }
}
