/*
 * Base splash screen that puts an agreement dialog in front of the first start and then passes
 * control to the subclass's navigateNext. onStart runs runSplashFlow once, unless
 * showConfirmDialog was called first; in that case resumeFlow dismisses that dialog and then
 * starts the flow. runSplashFlow reads the first-install preference: when it is set it shows the
 * factory's dialog, otherwise it calls navigateNextIfNeeded. onAgreed and a request-600 result in
 * mode 1 clear that preference and also call navigateNextIfNeeded, which compares the stored
 * install time with the app's last update time and either posts a 500 ms delayed task or requests
 * the config and calls navigateNext when that request calls back.
 */
package com.by.telrino.adhelper.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.view.CustomDialog;

import lorveno.util.CoreUtil;
import lorveno.util.PrefsStore;
import lorveno.util.ScrollLayoutListener;
import lorveno.util.WindowInsetsHelper;

import ad.core.AdHelper;

import ad.report.AppConfig;
import ad.report.DialogConfig;

import tools.ScreenWidth;

import app.callback.DispatchClickListener;
import app.callback.SplashClickListener;

import app.analytics.AnalyticsHub;

import delay.DelayedRunnable;
import delay.SplashDelayedTask;

import callback.CallbackAdapter;

import network.ApiClient;
import network.ApiRequester;
import network.ConfigCallback;

/**
 * 开屏 Activity 基类。
 * <p>
 * 子类实现 {@link #navigateNext()} 方法定义跳转逻辑；
 * 基类处理协议弹窗、配置请求与首装标记。
 */
public abstract class ZySplashActivity extends AppCompatActivity {

    /**
     * The confirm dialog from showConfirmDialog; it is dismissed and nulled before a new one is
     * made and when the flow resumes.
     */
    public CustomDialog dialog;
    /**
     * Built lazily by createDialogFactory on the first first-install run and reused after.
     */
    public ZySplashActivity.SplashDialogFactory dialogFactory;
    /** 首装流程 Dialog。 */
    public ZySplashActivity.SplashDialogHolder firstDialog;
    /** 第二个流程 Dialog。 */
    public ZySplashActivity.SplashDialogHolder secondDialog;
    /** 首装标记缓存。 */
    public static Boolean firstInstallCache;
    /**
     * Whether this start differs from the stored install time; computed on the first call and
     * reused by later calls, while the stored time is rewritten on every call.
     */
    public static Boolean anyInstallCache;
    /** 确认弹窗是否已展示。 */
    public volatile boolean dialogPending;
    /** 开屏流程是否尚未开始。 */
    public boolean splashPending = true;
    /** 上次 startActivityForResult 的目标名（防抖）。 */
    public String lastLaunchComponent;
    /** 上次 startActivityForResult 的时间戳（防抖）。 */
    public long lastLaunchTime;

    /**
     * 显示带按钮回调的确认弹窗。
     */
    public final void showConfirmDialog(String message, final View.OnClickListener listener) {
        // Works only before the flow starts: once onStart or resumeFlow has cleared splashPending,
        // the call is ignored.
        if (!splashPending) return;
        // Set before showing so that onStart, if it runs now, skips the flow; resumeFlow then
        // dismisses this dialog and starts it.
        dialogPending = true;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        DialogConfig config = new DialogConfig();
        Context ctx = AdHelper.getAppContext();
        ctx.getColor(R.color.permission_dialog_title);
        config.titleGravity = 3;
        AdHelper.getAppContext().getColor(R.color.permission_dialog_msg);
        config.positiveColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_ok);
        config.negativeColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_cancel);
        config.windowWidth = ScreenWidth.fraction(4, 5);
        config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        config.customLayout = R.layout.zy_dialog_wait;
        config.titleViewId = -1;
        config.messageViewId = R.id.tv_msg;
        config.okViewId = -1;
        config.cancelViewId = R.id.tv_disconnect;
        config.setMessage(message);
        config.onDialogEvent = new CustomDialog.OnDialogEvent() {
            @Override
            public final void onEvent(View v, int event) {
                // Only event 0 closes the dialog and forwards the view to the caller's listener;
                // other events leave it open.
                if (event == 0) {
                    ZySplashActivity.this.dialog.dismiss();
                    ZySplashActivity.this.dialog = null;
                    listener.onClick(v);
                }
            }
        };

        dialog = new CustomDialog(this, config);
        dialog.show();
    }

    /**
     * 创建弹窗工厂 — 子类可覆写以自定义弹窗。
     */
    public SplashDialogFactory createDialogFactory() {
        // Returns a fresh anonymous factory on each call; each createDialog makes a holder whose
        // listeners the caller fills in afterwards.
        return new SplashDialogFactory() {
            @Override
            public final SplashDialogHolder createDialog(Context context, final boolean baseMode) {
                final SplashDialogHolder holder = new SplashDialogHolder();

                DialogConfig config = new DialogConfig();
                Context ctx = AdHelper.getAppContext();
                ctx.getColor(R.color.permission_dialog_title);
                config.titleGravity = 3;
                AdHelper.getAppContext().getColor(R.color.permission_dialog_msg);
                config.positiveColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_ok);
                config.negativeColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_cancel);
                config.windowWidth = ScreenWidth.fraction(4, 5);
                config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The agreement dialog can be closed only through its buttons, not by back or an
                // outside touch.
                config.cancelable = false;
                config.cancelOnTouchOutside = false;
                config.customLayout = R.layout.zy_dialog_agreement;
                config.bridgeAction = new DialogConfig.DialogBindAction() {
                    @Override
                    public final void bind(CustomDialog.DialogBridge bridge) {
                        TextView tvDesc = bridge.findViewById(R.id.tv_desc);
                        final TextView tvSub = bridge.findViewById(R.id.tv_sub);
                        View ivDisagree = bridge.findViewById(R.id.iv_disagree);
                        View ivAgree = bridge.findViewById(R.id.iv_agree);

                        // baseMode picks which description string is shown; runSplashFlow passes
                        // false.
                        if (baseMode) {
                            tvDesc.setText(R.string.zy_dialog_agreement_base_desc);
                        } else {
                            tvDesc.setText(R.string.zy_dialog_agreement_desc);
                        }

                        int clickable = bridge.getDialog().getContext()
                                .getColor(R.color.zy_dialog_agreement_clickable);
                        // Link spans use the clickable colour from the dialog's own context; tvSub
                        // may be absent from the layout, so it is checked for null.
                        CoreUtil.SpanUtil.applyLinkSpans(tvDesc, clickable);
                        if (tvSub != null) {
                            CoreUtil.SpanUtil.applyLinkSpans(tvSub, clickable);
                        }

                        // Both listeners get the holder, whose positive and negative listeners the
                        // caller sets after createDialog returns.
                        ivDisagree.setOnClickListener(new DispatchClickListener(8, holder));
                        ivAgree.setOnClickListener(new SplashClickListener(holder, 0));

                        // 向上最多查找三层 ScrollView 或 NestedScrollView，绑定布局监听
                        ViewGroup scrollView = null;
                        ViewParent parent = tvDesc.getParent();
                        // Checks the parent, grandparent and great-grandparent of the description
                        // and stops at the first scrolling container; deeper nesting gets no
                        // layout listener.
                        for (int depth = 0; depth < 3 && parent != null; depth++) {
                            if (parent instanceof ScrollView) {
                                scrollView = (ScrollView) parent;
                                break;
                            } else if (parent instanceof NestedScrollView) {
                                scrollView = (NestedScrollView) parent;
                                break;
                            }
                            parent = parent.getParent();
                        }
                        if (scrollView != null) {
                            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                                    new ScrollLayoutListener(ZySplashActivity.this, scrollView));
                        }
                    }
                };

                // The dialog is built with the given context but not shown; the caller shows it.
                holder.dialog = new CustomDialog(context, config);
                return holder;
            }
        };
    }

    // ========== 弹窗内部 Holder ==========

    /**
     * 弹窗内部 Holder。
     */
    public final class SplashDialogHolder {
        public Dialog dialog;
        public View.OnClickListener positiveListener;
        public View.OnClickListener negativeListener;
    }

    /**
     * 弹窗工厂基类 — 子类可覆写以自定义弹窗。
     */
    public abstract class SplashDialogFactory {
        public abstract SplashDialogHolder createDialog(Context context, boolean baseMode);
    }

    /**
     * 跳转到下一个页面 — 子类必须实现。
     */
    public abstract void navigateNext();

    /**
     * 运行开屏流程：检查首装 → 显示弹窗或直接跳转。
     */
    public final void runSplashFlow() {
        boolean firstInstall;
        // The first call reads the preference and caches it in the static field; later calls read
        // the store again, so a flag cleared by onAgreed or a base-mode result is seen. A missing
        // key counts as a first install.
        if (firstInstallCache == null) {
            firstInstallCache = PrefsStore.SingletonHolder.DEFAULT_INSTANCE
                    .getBoolean("sp_first_install_start", true);
            firstInstall = firstInstallCache;
        } else {
            firstInstall = PrefsStore.SingletonHolder.DEFAULT_INSTANCE
                    .getBoolean("sp_first_install_start", true);
        }
        if (firstInstall) {
            if (dialogFactory == null) {
                dialogFactory = createDialogFactory();
            }
            // Reused when the flow runs again; only its listeners are replaced before showing.
            if (firstDialog == null) {
                firstDialog = dialogFactory.createDialog(this, false);
            }
            firstDialog.positiveListener = new SplashPositiveListener(this);
            firstDialog.negativeListener = new SplashNegativeListener(this);
            firstDialog.dialog.show();
            AppConfig.trackDialog(firstDialog.dialog);
        } else {
            navigateNextIfNeeded();
        }
        // On samsung devices AppConfig keeps a factory: the existing one, or a fresh one when
        // neither branch above created it.
        if (AppConfig.isBrand("samsung")) {
            SplashDialogFactory factory = dialogFactory;
            AppConfig.splashDialogFactory = factory == null ? createDialogFactory() : factory;
        }
    }

    /**
     * 首次安装弹窗 — 同意后处理。
     */
    public final void onAgreed() {
        // Each dialog is dismissed only if it is showing; both are checked because either may be
        // up.
        AnalyticsHub.Holder.instance.track(2);
        if (firstDialog != null && firstDialog.dialog != null
                && firstDialog.dialog.isShowing()) {
            firstDialog.dialog.dismiss();
        }
        if (secondDialog != null && secondDialog.dialog != null
                && secondDialog.dialog.isShowing()) {
            secondDialog.dialog.dismiss();
        }
        PrefsStore store = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        // Clearing the first-install flag makes later runs skip the dialog; base mode is turned
        // off here, unlike after a mode 1 result.
        store.putBoolean("sp_first_install_start", false);
        // 标记非基础模式
        store.putBoolean("sp_base_mode", false);
        navigateNextIfNeeded();
    }

    /**
     * 首次安装弹窗 — 不同意：关闭弹窗并结束页面。
     */
    public final void onDisagreed() {
        AnalyticsHub.Holder.instance.track(3);
        // 关闭弹窗
        if (firstDialog != null && firstDialog.dialog != null) {
            firstDialog.dialog.dismiss();
        }
        if (secondDialog != null && secondDialog.dialog != null) {
            secondDialog.dialog.dismiss();
        }

        // Finishes first; the delayed task is queued after finish, so it runs once this activity
        // is closing.
        finish();

        // 延迟 300ms 执行
        CoreUtil.ThreadUtil.runOnMainThreadDelayed(new SplashDelayedTask(2), 300L);
    }

    /**
     * 记录安装时间后，延迟执行或请求配置后进入下一页。
     */
    public final void navigateNextIfNeeded() {
        PrefsStore store = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        // Example: a stored 0 (never written) against an update time T gives true; once T is
        // stored, a later start with the same T gives false, until an update changes T.
        Boolean anyInstall = anyInstallCache;
        if (anyInstall == null) {
            anyInstall = store.prefs.getLong("sp_any_install_start", 0L)
                    != CoreUtil.AppInfoUtil.getLastUpdateTime();
            anyInstallCache = anyInstall;
        }
        // Stores the app's last update time only after the comparison above, so the next start
        // compares against it.
        store.putLong("sp_any_install_start", CoreUtil.AppInfoUtil.getLastUpdateTime());

        // A changed install time takes the 500 ms delayed path; otherwise navigateNext waits for
        // the config request's callback.
        if (anyInstall) {
            // 安装后首次打开，延迟
            CoreUtil.ThreadUtil.runOnMainThreadDelayed(new DelayedRunnable(2, this), 500L);
        } else {
            // 请求配置，完成后跳转下一页
            ApiClient client = ApiClient.Holder.INSTANCE;
            CallbackAdapter callback = new CallbackAdapter() {
                @Override
                public final void onCallback() {
                    ZySplashActivity.this.navigateNext();
                }
            };
            // The request uses the client singleton's params and headers; navigateNext runs only
            // when ConfigCallback calls back.
            ApiRequester.request(new ConfigCallback(callback), client.params, false,
                    client.headers, client.extraHeaders, null);
        }
    }

    /**
     * 恢复开屏流程。
     */
    public final void resumeFlow() {
        // Runs the flow only if a confirm dialog was put up before onStart could run it; otherwise
        // it just clears the pending mark.
        if (dialogPending && splashPending) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // Cleared before running, so neither onStart nor a second resumeFlow can start the
            // flow again.
            splashPending = false;
            runSplashFlow();
        } else {
            dialogPending = false;
        }
    }

    /**
     * 请求码 600 的返回结果。
     * <p>{@code intent_mode=0}：按同意处理。
     * <p>{@code intent_mode=1}：以基础模式继续开屏流程。
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and results are ignored; a missing intent_mode gives -1, which
        // matches neither branch.
        if (requestCode == 600
                && resultCode == RESULT_OK) {
            int mode = data.getIntExtra("intent_mode", -1);
            if (mode == 0) {
                onAgreed();
            } else if (mode == 1) {
                AnalyticsHub.Holder.instance.track(4);
                // 隐藏弹窗
                if (firstDialog != null && firstDialog.dialog != null
                        && firstDialog.dialog.isShowing()) {
                    firstDialog.dialog.dismiss();
                }
                if (secondDialog != null && secondDialog.dialog != null
                        && secondDialog.dialog.isShowing()) {
                    secondDialog.dialog.dismiss();
                }
                // 标记首装已完成并进入基础模式
                PrefsStore store = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
                // Clears the same flag as onAgreed, but stores base mode as true.
                store.putBoolean("sp_first_install_start", false);
                store.putBoolean("sp_base_mode", true);
                navigateNextIfNeeded();
            }
        }
    }

    /**
     * startActivityForResult 防抖：500ms 内重复打开同一目标时忽略。
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        boolean shouldStart = true;
        String name = null;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            name = intent.getAction();
        }
        // Intents with neither a component nor an action always start and leave the last target
        // unchanged.
        if (name != null) {
            // Example: the same target at uptime 1000 and then 1400 is dropped, since 1000 >= 1400
            // - 500. The time is updated even for a dropped call, so repeats every 400 ms keep
            // being dropped.
            if (name.equals(lastLaunchComponent)
                    && lastLaunchTime >= SystemClock.uptimeMillis() - 500) {
                shouldStart = false;
            }
            lastLaunchComponent = name;
            lastLaunchTime = SystemClock.uptimeMillis();
        }
        if (shouldStart) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * Empty override: the back key does not close the splash screen.
     */
    @Override
    public final void onBackPressed() {
        // no-op
    }

    // ========== 生命周期 ==========

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a positive resource id is applied to the window background.
        if (RequestApplication.splashBackgroundRes > 0) {
            getWindow().getDecorView().setBackgroundResource(RequestApplication.splashBackgroundRes);
        }
        // No enter animation; the fade-out resource is the exit animation.
        overridePendingTransition(0, R.anim.request_fade_out_window);
        WindowInsetsHelper.setupImmersiveWindow(this);
        AppConfig.downloadAgreements();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // 首次可见时执行开屏流程
        if (!dialogPending && splashPending) {
            splashPending = false;
            runSplashFlow();
        }
    }
}
