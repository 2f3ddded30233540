/*
 * Second click dispatcher with the same shape as ActionClickListener: kind selects one of fourteen
 * explicit branches or a default, and target is cast to what that branch needs. Branches finish or
 * back out of screens, submit a login, flip a list between two data sets, share a log file,
 * forward to a splash dialog's negative listener, or remove an ad view from the screen. A
 * mismatched kind and target throws ClassCastException on click. Kinds outside 0 to 13 expect a
 * PwdActivity.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.FileProvider;

import com.by.telrino.adhelper.activity.AgreementActivity;
import com.by.telrino.adhelper.activity.FakeLscrAdActivity;
import com.by.telrino.adhelper.activity.ListToggleHolder;
import com.by.telrino.adhelper.activity.LoginActivity;
import com.by.telrino.adhelper.activity.PerManageActivity;
import com.by.telrino.adhelper.activity.PersonalInformationActivity;
import com.by.telrino.adhelper.activity.ZyReaderActivity;
import com.by.telrino.adhelper.activity.ZySplashActivity;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.by.telrino.adhelper.view.AdFixLayout;
import com.by.telrino.adhelper.view.FakeAdView;
import com.telrino.appcollection.ui.activity.ShareActivity;
import com.telrino.publiclibrary.ui.activity.PwdActivity;

import lorveno.util.CoreUtil;
import ad.core.AdHelper;
import ad.report.AppConfig;
import adview.AdViewController;
import download.DownloadConfirmDialog;

import java.io.File;

/**
 * 各 Activity 页面基类的按钮 / 部件点击监听
 * 通过 'kind' 分发到各自的处理逻辑
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: // AgreementActivity.onClick
                ((AgreementActivity) target).onBackPressed();
                break;

            case 1: // FakeLscrAdActivity.onClick
                FakeLscrAdActivity fake = (FakeLscrAdActivity) target;
                // finish only requests closing, so the log line and DeviceInfo.onFakeAdClosed
                // after it still run within this click.
                fake.finish();
                CoreUtil.logInfo("AD_FakeLscrAdActivity", "");
                DeviceInfo.onFakeAdClosed();
                break;

            case 2: // LoginActivity.onClick
                ((LoginActivity) target).submitLogin();
                break;

            case 3: // PerManageActivity.onClick
                ((PerManageActivity) target).finish();
                break;

            case 4: // PersonalInformationActivity.onClick
                ((PersonalInformationActivity) target).finish();
                break;

            case 5: // ListToggleHolder 点击（切换列表数据）
                ListToggleHolder holder = (ListToggleHolder) target;
                // toggled is read before it is flipped, so it selects the list to show now: when
                // true, toggledItems; when false, defaultItems. Starting from false, the first
                // click shows defaultItems and sets toggled to true, and the second shows
                // toggledItems and sets it back to false.
                holder.adapter.items = holder.toggled
                        ? AppConfig.toggledItems()
                        : AppConfig.defaultItems;
                // The items list was swapped by plain field assignment, so the list view redraws
                // only because of this call.
                holder.adapter.notifyDataSetChanged();
                holder.toggled = !holder.toggled;
                break;

            case 6: // 分享日志文件
                File file = (File) target;
                Intent shareIntent = new Intent(Intent.ACTION_SEND)
                        .setType("*/*")
                        .putExtra(Intent.EXTRA_SUBJECT, "分享日志文件")
                        .putExtra(Intent.EXTRA_TEXT, "")
                        .putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                        AdHelper.getAppContext(),
                                        AdHelper.getAppContext().getPackageName()
                                                + ".fileProvider",
                                        file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                v.getContext().startActivity(Intent.createChooser(shareIntent, ""));
                break;

            case 7: // ZyReaderActivity.onClick
                ((ZyReaderActivity) target).finish();
                break;

            case 8: // SplashDialogHolder.onClick(negative)
                // The negative listener is read at click time, so a listener set on the holder
                // after this one was created is still used; when it is null the click does
                // nothing.
                View.OnClickListener negListener = ((ZySplashActivity.SplashDialogHolder) target).negativeListener;
                if (negListener != null) {
                    negListener.onClick(v);
                }
                break;

            case 9: // 下载确认对话框关闭
                ((DownloadConfirmDialog) target).dismiss();
                break;

            case 10: // AdViewController 关闭：清空容器并移除广告视图
                AdViewController.CloseClickHandler inner = (AdViewController.CloseClickHandler) target;
                // Both removals run because the container and the ad view's actual parent may
                // differ. The container is emptied first, then the ad view is detached from
                // whatever ViewGroup holds it.
                if (inner.outer.container != null) {
                    inner.outer.container.removeAllViews();
                }
                if (inner.outer.getAdView() != null) {
                    try {
                        ViewParent parent = inner.outer.getAdView().getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(inner.outer.getAdView());
                        }
                    } catch (Throwable e) {
                        // 忽略移除失败
                    }
                }
                // Clearing the stored ad view runs even when a removal above threw, because that
                // throw is swallowed.
                inner.outer.setAdView(null);
                break;

            case 11: // AdFixLayout 点击
                AdFixLayout.handleCloseClick((AdFixLayout) target, v);
                break;

            case 12: // FakeAdView 点击
                FakeAdView.handleAdClick((FakeAdView) target, v);
                break;

            case 13: // ShareActivity.onClick
                ((ShareActivity) target).finish();
                break;

            default: // PwdActivity.onClick
                ((PwdActivity) target).finish();
                break;
        }
    }
}
