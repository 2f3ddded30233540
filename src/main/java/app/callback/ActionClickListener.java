/*
 * Routes a click to one of eighteen behaviours chosen by the integer kind given at construction,
 * and casts the one stored target to the type that branch expects. Most branches close a screen or
 * dialog. The others report an ad click, return a mode result, copy reader text to the clipboard,
 * confirm a pending download, or share the installed package file. If the kind and the target's
 * type do not match, onClick throws ClassCastException when the view is clicked, not when the
 * listener is built. Any kind outside 0 to 17 falls to the default branch, which expects a
 * ConfirmPwdActivity.
 */
package app.callback;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.by.telrino.adhelper.activity.FakeLscrAdActivity;
import com.by.telrino.adhelper.activity.PermissionListActivity;
import com.by.telrino.adhelper.activity.PersonalInformationInfoActivity;
import com.by.telrino.adhelper.activity.ZyBaseModeActivity;
import com.by.telrino.adhelper.activity.ZyGuideActivity;
import com.by.telrino.adhelper.activity.ZyReaderActivity;
import com.by.telrino.adhelper.helper.AdStatHelper;
import com.by.telrino.adhelper.view.AdFixLayout;
import com.by.telrino.adhelper.view.CustomDialog;
import com.by.telrino.adhelper.view.FakeAdView;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.telrino.appcollection.ui.activity.IssueHelpActivity;
import com.telrino.appcollection.ui.activity.PerManageActivity;
import com.telrino.appcollection.ui.activity.SendSuccessActivity;
import com.telrino.appcollection.ui.activity.ShareActivity;
import com.telrino.appcollection.ui.fragment.SettingFragment;
import com.telrino.publiclibrary.ui.activity.ConfirmPwdActivity;

import lorveno.util.CoreUtil;
import ad.core.AdHelper;
import ad.report.AdEventReporter;
import app.analytics.AnalyticsHub;
import download.DownloadConfirmDialog;
import popup.PopupDialog;

import java.io.File;

/**
 * 无参数 View.OnClickListener 处理
 * 通过 'kind' 分发到各自的逻辑
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; it selects the switch branch and so decides what type target must
     * have.
     */
    public final int kind;
    /**
     * Held as Object so one listener class can serve every branch; while a view holds this
     * listener, the target it points at stays reachable.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: // FakeLscrAdActivity 点击
                FakeLscrAdActivity fla = (FakeLscrAdActivity) target;
                CoreUtil.logInfo("AD_FakeLscrAdActivity", "onAdVideoBarClick ");
                // The click is reported through two channels: first through AdEventReporter for
                // the activity, then through the AdStatHelper singleton instance.
                AdEventReporter.reportEvent(fla, "");
                AdStatHelper.AdStatHelperHolder.instance.reportClick(null, 0L, null);
                break;

            case 1: // PermissionListActivity.onClick
                ((PermissionListActivity) target).finish();
                break;

            case 2: // PersonalInformationInfoActivity.onClick
                ((PersonalInformationInfoActivity) target).finish();
                break;

            case 3: // ZyBaseModeActivity.onClick
                ZyBaseModeActivity mode = (ZyBaseModeActivity) target;
                // The result must be set before finish so the caller receives RESULT_OK with
                // intent_mode 0; a result set after finishing is not delivered.
                mode.setResult(
                        Activity.RESULT_OK,
                        new Intent().putExtra("intent_mode", 0)
                );
                mode.finish();
                break;

            case 4: // ZyGuideActivity.onClick
                ZyGuideActivity guide = (ZyGuideActivity) target;
                // Goes through the activity's back handling instead of finish, so any
                // onBackPressed override in ZyGuideActivity also runs.
                guide.onBackPressed();
                break;

            case 5: // ZyReaderActivity.onClick（复制文本）
                // Copies the reader's current content, which FormatContentTask may already have
                // replaced with its formatted form.
                CharSequence text = ((ZyReaderActivity) target).content;
                ClipboardManager cm = (ClipboardManager) AdHelper
                        .getAppContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, text));
                CoreUtil.showToast("已复制到剪切板");
                break;

            case 6: // 下载确认对话框确认
                DownloadConfirmDialog confirmDialog = (DownloadConfirmDialog) target;
                // The confirm callback is a static field shared by every DownloadConfirmDialog;
                // when it is null the click only dismisses the dialog.
                DownloadConfirmCallBack callback = DownloadConfirmDialog.confirmCallback;
                if (callback != null) {
                    callback.onConfirm();
                }
                confirmDialog.dismiss();
                break;

            case 7: // AnalyticsHub 点击
                ((AnalyticsHub) target).handleClick();
                break;

            case 8: // AlertDialog.onClick（简单关闭）
                ((AlertDialog) target).dismiss();
                break;

            case 9: // AdFixLayout 广告点击
                AdFixLayout.handleAdClick((AdFixLayout) target, v);
                break;

            case 10: // FakeAdView 不喜欢选项点击
                FakeAdView.handleDislikeSelected((FakeAdView) target, v);
                break;

            case 11: // IssueHelpActivity.onClick
                ((IssueHelpActivity) target).finish();
                break;

            case 12: // PerManageActivity.onClick
                ((PerManageActivity) target).finish();
                break;

            case 13: // SendSuccessActivity.onClick
                ((SendSuccessActivity) target).finish();
                break;

            case 14: { // ShareActivity.onClick（分享应用）
                Context ctx = (ShareActivity) target;
                // getPackageResourcePath gives the path of the app's own installed package file.
                // It is wrapped in a content URI from the FileProvider whose authority is the
                // package name plus .fileProvider. If that authority or the provider's paths do
                // not cover the file, getUriForFile throws IllegalArgumentException.
                String packageResourcePath = ctx.getApplicationContext().getPackageResourcePath();
                File mFile = new File(packageResourcePath);
                Intent intent = new Intent(Intent.ACTION_SEND);

                Uri uri = FileProvider.getUriForFile(
                        ctx,
                        AdHelper.getAppContext().getPackageName() + ".fileProvider",
                        new File(mFile.getAbsolutePath())
                );
                // The read grant lets the receiving app open the package through the content URI,
                // which it could not do by file path.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("application/vnd.android.package-archive");

                Intent chooser = Intent.createChooser(intent, "");
                // Checks the raw send intent; when no installed app handles this package MIME
                // type, nothing is started and the click has no visible effect.
                if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                    ctx.startActivity(chooser);
                }
                break;
            }

            case 15: // PopupDialog.onClick
                ((PopupDialog) target).dismiss();
                break;

            case 16: // SettingFragment.onClick(btnShare)
                // requireActivity and requireContext throw IllegalStateException if the fragment
                // is no longer attached when the click arrives.
                Fragment fragment = (SettingFragment) target;
                fragment.requireActivity().startActivity(
                        new Intent(fragment.requireContext(), ShareActivity.class)
                );
                break;

            case 17: // CustomDialog.DialogBridge 取消
                ((CustomDialog.DialogBridge) target).getDialog().cancel();
                break;

            // Every kind not matched above, negatives included, lands here.
            default: // ConfirmPwdActivity.onClick
                ((ConfirmPwdActivity) target).finish();
                break;
        }
    }
}
