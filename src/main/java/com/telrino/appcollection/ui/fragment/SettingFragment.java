/*
 * Runs the settings screen. onCreateView inflates the binding, shows the app's version name,
 * builds the permission-page configuration kept in pageConfig, decides whether the instructions
 * row shows, and makes this fragment the click handler. onClick then routes by view id to the
 * help, password, permission, manage and instructions screens. Two static helpers serve the manage
 * page's logout flow: showPermissionDialog opens the confirmation dialog, and
 * recoverEncryptedFiles scans the video directory and offers recovery, each ending in a Callback.
 * Becoming visible registers the fragment with VisibilityTracker and starts a background refresh.
 */
package com.telrino.appcollection.ui.fragment;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adtask.SdkTaskRunner;
import androidx.fragment.app.Fragment;

import lorveno.util.AsyncExecutor;
import task.ClassNameUtils;

import ad.core.AdHelper;

import app.callback.ActionClickListener;
import app.callback.PermissionDialogHandler;
import app.callback.WallpaperActionHandler;

import ad.report.AppConfig;
import ad.report.DialogConfig;

import tools.ScreenWidth;
import ad.report.ManagePageConfig;
import ad.report.PermissionBean;

import com.by.telrino.adhelper.activity.PerManageActivity;
import com.by.telrino.adhelper.activity.impl.IZyPerManagerActivity;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;
import com.by.telrino.adhelper.helper.UIHelper;
import com.by.telrino.adhelper.https.entity.FeedbackBean;
import com.by.telrino.adhelper.https.entity.Tabs;
import com.by.telrino.adhelper.view.CustomDialog;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.telrino.appcollection.databinding.FragmentCustomUiSettingBinding;
import com.telrino.appcollection.ui.activity.IssueHelpActivity;
import com.telrino.publiclibrary.ui.activity.ConfirmPwdActivity;
import com.telrino.publiclibrary.ui.activity.PwdActivity;
import com.zy.app.videoplay.ui.activity.InstructionsActivity;
import com.zy.app.videoplay.ui.dialog.RecoveryDialog;
import com.zy.app.videoplay.util.FileUtils;
import com.zy.app.view.ZYGridLayout;

import dialog.FeedbackDialog;
import listener.GridClickListener;
import listener.PermissionAction;
import prefs.AppVersionHelper;
import prefs.PrefKeys;
import app.wallpaper.util.PrefsManager;
import tracker.VisibilityRefreshTask;
import tracker.VisibilityTracker;

import wodezmbz.ng.cn.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SettingFragment extends Fragment implements View.OnClickListener, VisibilityTracker.Listener {
  public FragmentCustomUiSettingBinding binding;
  /**
   * Static and unsynchronized: entries added through addListener stay across fragment instances,
   * duplicates are kept, and the whole list is handed to PermissionDialogHandler from onClick.
   */
  public static ArrayList listeners = new ArrayList<>();

  /**
   * Assigned in onCreateView before any click listener is attached, so the permission-dialog
   * branch of onClick always finds it set.
   */
  public ManagePageConfig pageConfig;



  public ZYGridLayout firstGrid;
  public ZYGridLayout secondGrid;
  @Override
  public void onFeedbackLoaded(FeedbackBean feedbackBean) {
    if (feedbackBean != null) {
      feedbackTitle = feedbackBean.getA();
      feedbackContent = feedbackBean.getQ();
      new FeedbackDialog(getContext(), feedbackContent, feedbackTitle).show();
    }
  }
  public String feedbackTitle;
  public String feedbackContent;

  /**
   * Continuation run when a dialog or recovery flow in this class finishes.
   */
  public interface Callback {
    void onCallback();
  }
  @Override
  public void onClick(View view) {
    int id = view.getId();
    // Branches match view ids; a click from any other view does nothing.
    if (id == R.id.yf7) {
      startActivityWithTransition(new Intent(getActivity(), IssueHelpActivity.class).putExtra("adId", "setting_issue"));
    } else if (id == R.id.sbm) {
      // An empty stored password opens PwdActivity with type 1; any stored password opens
      // ConfirmPwdActivity with type 2. The first visible tab whose tid is one of the four listed
      // starts it once. Other tids start nothing. The tid must not be null, because a switch on a
      // null String throws.
      if (TextUtils.isEmpty(PrefsManager.getInstance().getString(PrefKeys.PASSWORD_KEY))) {
        UIHelper.VisibleChildrenList visibleChildren = UIHelper.getVisibleChildren();
        UIHelper.VisibleChildrenList.VisibleChildrenIterator iterator = visibleChildren.new VisibleChildrenIterator();
        while (iterator.hasNext()) {
          Tabs.TabsBean.ChildrenBean next = iterator.next();
          if (next.getShow().getValue() == 1) {
            String type = next.getTid();
            switch (type) {
              case "video":
                startActivityWithTransition(new Intent(getContext(), PwdActivity.class).putExtra("type", 1));
                return;
              case "schedule":
                startActivityWithTransition(new Intent(getContext(), PwdActivity.class).putExtra("type", 1));
                return;
              case "memoryday":
                startActivityWithTransition(new Intent(getContext(), PwdActivity.class).putExtra("type", 1));
                return;
              case "drinkcard":
                startActivityWithTransition(new Intent(getContext(), PwdActivity.class).putExtra("type", 1));
                return;
            }
          }
        }
      } else {
        UIHelper.VisibleChildrenList visibleChildren = UIHelper.getVisibleChildren();
        UIHelper.VisibleChildrenList.VisibleChildrenIterator iterator = visibleChildren.new VisibleChildrenIterator();
        while (iterator.hasNext()) {
          Tabs.TabsBean.ChildrenBean next = iterator.next();
          if (next.getShow().getValue() == 1) {
            String type = next.getTid();
            switch (type) {
              case "video":
                startActivityWithTransition(new Intent(getContext(), ConfirmPwdActivity.class).putExtra("type", 2));
                return;
              case "schedule":
                startActivityWithTransition(new Intent(getContext(), ConfirmPwdActivity.class).putExtra("type", 2));
                return;
              case "memoryday":
                startActivityWithTransition(new Intent(getContext(), ConfirmPwdActivity.class).putExtra("type", 2));
                return;
              case "drinkcard":
                startActivityWithTransition(new Intent(getContext(), ConfirmPwdActivity.class).putExtra("type", 2));
                return;
            }
          }
        }
      }
    } else if (id == R.id.kqt) {
      // Passes the page config built in onCreateView and the shared listeners list to
      // PermissionDialogHandler through AppConfig.dispatch.
      AppConfig.dispatch(null, new PermissionDialogHandler(getContext(), this.pageConfig, listeners));
    } else if (id == R.id.nqz) {
      // This branch builds a fresh ManagePageConfig rather than reusing pageConfig. Later
      // assignments override earlier ones: showTitleBar stays true, backRes ends as icz, the title
      // and status bar colours end as this app's ota and qz5, and the dialog's titleGravity ends
      // as CENTER.
      PerManageActivity.ConfigHolder configHolder = new PerManageActivity.ConfigHolder();
      ManagePageConfig managePageConfig = new ManagePageConfig();
            managePageConfig.showTitleBar = true;
            managePageConfig.backRes = com.by.telrino.adhelper.R.drawable.permission_list_back;
            managePageConfig.titleColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_list_title);
            managePageConfig.setStatusBarColor(AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_list_statbar_bg));
            managePageConfig.emptyItemColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_list_item_empty);
            managePageConfig.emptyImageRes = com.by.telrino.adhelper.R.drawable.permission_list_empty;
            managePageConfig.showTitleBar = true;
            managePageConfig.backRes = R.drawable.icz;
            managePageConfig.titleColor = AdHelper.getAppContext().getColor(R.color.ota);
            managePageConfig.setStatusBarColor(AdHelper.getAppContext().getColor(R.color.qz5));
            DialogConfig dialogConfig = new DialogConfig();
            AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_title);
            dialogConfig.titleGravity = Gravity.LEFT;
            AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_msg);
            dialogConfig.positiveColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_ok);
            dialogConfig.negativeColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_cancel);
            dialogConfig.windowWidth = ScreenWidth.fraction(4, 5);
            dialogConfig.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogConfig.backgroundRes = R.drawable.jhb;
            AdHelper.getAppContext().getColor(R.color.u3g);
            dialogConfig.titleRes = R.string.u87;
            dialogConfig.titleText = null;
            dialogConfig.titleGravity = Gravity.CENTER;
            AdHelper.getAppContext().getColor(R.color.tjl);
            dialogConfig.messageRes = R.string.lmv;
            dialogConfig.messageText = null;
            dialogConfig.positiveBtnRes = R.drawable.qcs;
            dialogConfig.positiveText = null;
            dialogConfig.positiveTextRes = 0;
            dialogConfig.negativeBtnRes = R.drawable.hwv;
            dialogConfig.negativeText = null;
            dialogConfig.negativeTextRes = 0;
            dialogConfig.windowWidth = ScreenWidth.fraction(4, 5);
            dialogConfig.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The dialog's buttons are swapped, and the dialog can be dismissed with back or by
            // touching outside it.
            dialogConfig.swapButtons = true;
            dialogConfig.cancelable = true;
            dialogConfig.cancelOnTouchOutside = true;
            managePageConfig.dialogConfig = dialogConfig;
      configHolder.config = managePageConfig;
      // A static field, set before dispatch. The listener keeps a reference to this fragment for
      // as long as it stays installed.
      PerManageActivity.defaultCallback = new PermissionCheckListener(this);
      AppConfig.dispatch(null, new WallpaperActionHandler(configHolder, getContext()));
    } else if (id == R.id.tsz) {
      startActivityWithTransition(new Intent(getContext(), InstructionsActivity.class));
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState
  ) {
    binding = FragmentCustomUiSettingBinding.inflate(inflater, container, false);
    View view = binding.getRoot();
    UIHelper.mapBtn(this, R.layout.a6l);
    PrefsManager.getInstance().getString(PrefKeys.PASSWORD_KEY);
    ZYGridLayout tvVersion = binding.tvVersion;
    if (AppVersionHelper.instance == null) {
      AppVersionHelper.instance = new AppVersionHelper();
    }
    Context context = getContext();
    PackageManager packageManager = context.getPackageManager();
    String versionName;
    try {
      // If the package lookup fails, versionName stays null and is passed as null to setText.
      versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      versionName = null;
    }
    tvVersion.setText(versionName);
    //权限管理
    ManagePageConfig managePageConfig = new ManagePageConfig();
    // The library defaults are set first and this app's values then override them. showTitleBar
    // ends false, and the title colour, status bar, back icon, empty image and empty item colour
    // end as app resources.
    managePageConfig.showTitleBar = true;
    managePageConfig.backRes = com.by.telrino.adhelper.R.drawable.permission_list_back;
    managePageConfig.titleColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_list_title);
    managePageConfig.setStatusBarColor(AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_list_statbar_bg));
    managePageConfig.emptyItemColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_list_item_empty);
    managePageConfig.emptyImageRes = com.by.telrino.adhelper.R.drawable.permission_list_empty;
    managePageConfig.showTitleBar = false;
    int titleColor = getContext().getColor(R.color.z19);
    managePageConfig.titleTextRes = R.string.slg;
    managePageConfig.titleColor = titleColor;
    managePageConfig.setStatusBarColor(getContext().getColor(R.color.st2));
    managePageConfig.backRes = R.drawable.icz;
    // The dialog uses text buttons: both button drawables are 0, the texts come from the trc and
    // osg string resources, and the negative colour is overridden with iy6.
    DialogConfig dialogConfig = new DialogConfig();
    AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_title);
    dialogConfig.titleGravity = Gravity.LEFT;
    AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_msg);
    dialogConfig.positiveColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_ok);
    dialogConfig.negativeColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_cancel);
    dialogConfig.windowWidth = ScreenWidth.fraction(4, 5);
    dialogConfig.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    getContext().getColor(R.color.pa6);
    dialogConfig.titleRes = R.string.krg;
    dialogConfig.titleText = null;
    getContext().getColor(R.color.nlc);
    dialogConfig.positiveTextRes = R.string.trc;
    dialogConfig.positiveText = null;
    dialogConfig.positiveBtnRes = 0;
    int negativeColor = getContext().getColor(R.color.iy6);
    dialogConfig.negativeTextRes = R.string.osg;
    dialogConfig.negativeText = null;
    dialogConfig.negativeBtnRes = 0;
    dialogConfig.negativeColor = negativeColor;
    dialogConfig.backgroundRes = R.drawable.a_5;
    managePageConfig.dialogConfig = dialogConfig;
    managePageConfig.emptyImageRes = R.drawable.au_;
    int emptyTextColor = getContext().getColor(R.color.ue_);
    managePageConfig.hintRes = R.string.bvi;
    managePageConfig.emptyItemColor = emptyTextColor;
    pageConfig = managePageConfig;
    UIHelper.VisibleChildrenList visibleChildren = UIHelper.getVisibleChildren();
    UIHelper.VisibleChildrenList.VisibleChildrenIterator iterator = visibleChildren.new VisibleChildrenIterator();
    // VISIBLE as soon as a visible video tab is met, GONE when another tab is shown and none is a
    // video tab. If no tab other than setting is shown, the layout's own visibility stays.
    while (iterator.hasNext()) {
      Tabs.TabsBean.ChildrenBean next = iterator.next();
      // A shown tab with a null tid passes the setting check and then throws here, because equals
      // is called on the null tid.
      if (next.getShow().getValue() == 1 && !"setting".equals(next.getTid())) {
        if (next.getTid().equals("video")) {
          binding.zyInstructions.setVisibility(View.VISIBLE);
          break;
        } else {
          binding.zyInstructions.setVisibility(View.GONE);
        }
      }
    }
    binding.zyGrant.setOnClickListener(this);
    binding.zyIssue.setOnClickListener(this);
    binding.zyManager.setOnClickListener(this);
    binding.zyPwd.setOnClickListener(this);
    binding.zyInstructions.setOnClickListener(this);

    // The two grids and the share row are looked up in the root view and may be absent, so a
    // listener is attached only to each view that is found. GridClickListener gets index 0 or 1 to
    // tell the two grids apart.
    firstGrid = view.findViewById(R.id.vgs);
    secondGrid = view.findViewById(R.id.oz1);
    if (firstGrid != null) {
      firstGrid.setOnClickListener(new GridClickListener(this, 0));
    }
    View shareRow = view.findViewById(R.id.bu2);
    if (shareRow != null) {
      // ActionClickListener receives code 16 and this fragment.
      shareRow.setOnClickListener(new ActionClickListener(16, this));
    }
    if (secondGrid != null) {
      secondGrid.setOnClickListener(new GridClickListener(this, 1));
    }
    return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint is read back after super stores it, so the work below runs only when the fragment
    // becomes visible, never when it is hidden.
    if (getUserVisibleHint()) {
      // Double-checked lazy initialization: the pattern is compiled once, under the holder's class
      // lock. It matches class names that contain $$Lambda$ or that end in $ followed by optional
      // digits, e.g. "class a.B$1"; a plain "class a.SettingFragment" does not match.
      if (ClassNameUtils.LambdaPatternHolder.pattern == null) {
        synchronized (ClassNameUtils.LambdaPatternHolder.class) {
          if (ClassNameUtils.LambdaPatternHolder.pattern == null) {
            ClassNameUtils.LambdaPatternHolder.pattern = Pattern.compile(".*\\$\\$Lambda\\$.*|.*\\$\\d*$");
          }
        }
      }
      // lambda and anonymous classes are also held strongly so the weak reference cannot lose them
      if (ClassNameUtils.LambdaPatternHolder.pattern.matcher(getClass().toString()).matches()) {
        VisibilityTracker.strongHost = this;
        VisibilityTracker.hostRef = new WeakReference<>(VisibilityTracker.strongHost);
      } else {
        VisibilityTracker.strongHost = null;
        VisibilityTracker.hostRef = new WeakReference<>(this);
      }
      // The cached result is dropped first. A VisibilityRefreshTask starts only when tryLock
      // succeeds; when it fails, no task is started.
      VisibilityTracker.cachedResult = null;
      if (VisibilityTracker.loadLock.tryLock()) {
        AsyncExecutor.execute(new VisibilityRefreshTask());
      }
    }
  }

  /**
   * Uses a scene-transition animation built from the host activity. getActivity() must be
   * non-null, so call this only while the fragment is attached.
   */
  public void startActivityWithTransition(Intent intent) {
    ActivityOptions options = ActivityOptions
        .makeSceneTransitionAnimation(getActivity());
    startActivity(intent, options.toBundle());
  }

  public static void addListener(PermissionBean permissionBean) {
    listeners.add(permissionBean);
  }

  /**
   * Opens the logout confirmation dialog over the given activity. All view binding goes to
   * ConfirmDialogCallback through bridgeAction, which receives the action and both flags. The
   * dialog can be dismissed with back or by touching outside it.
   */
  public static void showPermissionDialog(IZyPerManagerActivity activity, PermissionAction action, boolean isShowSchedule, boolean isShowMemoryDay) {
    DialogConfig dialogConfig = new DialogConfig();
            AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_title);
            dialogConfig.titleGravity = Gravity.LEFT;
            AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_msg);
            dialogConfig.positiveColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_ok);
            dialogConfig.negativeColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_cancel);
            dialogConfig.windowWidth = ScreenWidth.fraction(4, 5);
            dialogConfig.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogConfig.customLayout = R.layout.jh8;
            dialogConfig.windowWidth = ScreenWidth.fraction(4, 5);
            dialogConfig.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogConfig.bridgeAction = new ConfirmDialogCallback(activity, action, isShowSchedule, isShowMemoryDay);
            dialogConfig.cancelable = true;
            dialogConfig.cancelOnTouchOutside = true;

    CustomDialog dialog = new CustomDialog(activity, dialogConfig);
    dialog.show();
  }


  /**
   * Every path ends in callback.onCallback(). It runs at once without MANAGE_EXTERNAL_STORAGE,
   * after a scan that finds nothing, or through RecoveryConfirmListener when the recovery dialog
   * is confirmed or cancelled.
   */
  public static void recoverEncryptedFiles(Context context, Callback callback) {
    boolean permissionsGranted = XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE);
    if (permissionsGranted) {
      // Both static FileUtils collections are emptied before each scan starts.
      FileUtils.vecFile.clear();
      FileUtils.fileVector.clear();
      LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(context, "请稍候...");
      AsyncExecutor.execute(new AsyncExecutor.AsyncTask() {
        @Override
        public final Object doInBackground() {
          // Runs off the main thread; the returned list reaches onPostExecute below.
          return FileUtils.getAllFiles(SdkTaskRunner.getVideoDir(context));
        }

        @Override
        public final void onPostExecute(Object result) {
          List files = (List) result;
          // The loading indicator is dismissed first in both branches.
          LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
          if (files.size() > 0) {
            // The message carries the scanned count; for example, 4 files put 4 into the text.
            new RecoveryDialog(context, "扫描到已加密" + files.size() + "个文件，需要为您恢复吗？", new RecoveryConfirmListener(context, callback, files)).show();
          }else {
            callback.onCallback();
          }
        }
      });
    }else {
      callback.onCallback();
    }
  }

}
