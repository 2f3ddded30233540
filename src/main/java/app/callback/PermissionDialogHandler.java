/*
 * One class serves two unrelated callbacks, and the meaning of its three fields is set by
 * whichever constructor is used. Built from a ManagePageConfig and a list, it is a confirm
 * callback that fills PermissionListActivity's static item list and then launches that activity.
 * Built from a dialog and a PerManageActivity, it handles the dialog's buttons. Button 0 cancels
 * the dialog, and button 1 hashes the view's tag and queues an account request with DtokenManager.
 * Calling the callback that does not match the constructor fails at the casts.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ad.report.AppConfig;
import ad.report.CoopenHelper;
import ad.report.ManagePageConfig;
import lorveno.util.CoreUtil;
import account.AccountManager;
import app.api.AccountRequest;
import app.api.ApiClient;
import event.AppEventBus;
import event.EventBusLink;
import com.by.telrino.adhelper.activity.PermissionListActivity;
import com.by.telrino.adhelper.helper.DtokenManager;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;
import com.by.telrino.adhelper.view.CustomDialog;
import com.telrino.appcollection.ui.activity.LogoutCallback;
import com.telrino.appcollection.ui.activity.PerManageActivity;
import retrofit2.Retrofit;
import wodezmbz.ng.cn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PermissionDialogHandler implements
        CustomDialog.OnDialogEvent,
        AppConfig.ConfirmCallback {

    /**
     * Holds either the PerManageActivity default config or the permission list, depending on the
     * constructor.
     */
    public final Object permissionList;
    public final Context context;
    /**
     * Holds either the CustomDialog or the ManagePageConfig, and each callback casts it back to
     * the type it expects.
     */
    public final Object handler;

    public PermissionDialogHandler(CustomDialog dialog, PerManageActivity activity) {
        PerManageActivity.PerManageConfig defaultConfig = PerManageActivity.defaultConfig;
        this.permissionList = defaultConfig;
        this.handler = dialog;
        this.context = activity;
    }

    public PermissionDialogHandler(Context context, ManagePageConfig config, ArrayList list) {
        this.permissionList = list;
        this.context = context;
        this.handler = config;
    }

    @Override
    public void onConfirm() {
        List list = (List) permissionList;
        Context context = this.context;
        ManagePageConfig config = (ManagePageConfig) handler;
        // The static list is created on first use and cleared on every confirm, so items from an
        // earlier launch do not carry over. It is filled before the launch call below.
        if (PermissionListActivity.items == null) {
            PermissionListActivity.items = new ArrayList<>();
        }
        PermissionListActivity.items.clear();

        // list 不为空才 加进去
        if (CoreUtil.allNotNull(list)) {
            if (!list.isEmpty()) {
                PermissionListActivity.items.addAll(list);
            }
        }

        AppConfig.getInstance().getClass();
        Intent intent = new Intent(context, PermissionListActivity.class);
        AppConfig.launch(context, intent, config);
    }

    @Override
    public void onEvent(View v, int which) {
        PerManageActivity.PerManageConfig config = (PerManageActivity.PerManageConfig) permissionList;
        CustomDialog dialog = (CustomDialog) handler;
        Context context = this.context;
        config.getClass();
        switch (which) {
            case 1:
                String tag = (String) v.getTag();
                // A blank tag stops here with a toast. In that case no loading dialog has been
                // shown.
                if (CoreUtil.isBlank(tag)) {
                    CoreUtil.toastFormat(R.string.ejw);
                } else {
                    // Only the MD5 hex of the tag goes into the request, not the tag itself.
                    String hashed = CoreUtil.HashUtil.md5Hex(tag);
                    LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(context, context.getString(R.string.ft2));
                    LogoutCallback callback = new LogoutCallback(dialog);
                    AtomicBoolean initialized = AccountManager.initialized;
                    AccountManager accountManager = AccountManager.Holder.INSTANCE;
                    // The user name falls back to an empty string when no one is logged in; the
                    // uid below does the same.
                    String userName = accountManager.isLoggedIn() ? accountManager.getUser().getUname() : "";
                    // If the login check fails, the network path is skipped and the callback gets
                    // -1102 with the login-required message directly.
                    if (AccountManager.isLoginValid()) {
                        Retrofit retrofit = ApiClient.retrofit;
                        ApiClient apiClient = ApiClient.Holder.INSTANCE;
                        String uid = accountManager.isLoggedIn() ? accountManager.getUser().getUid() : "";
                        if (accountManager.isLoggedIn()) {
                            accountManager.getUser().getDtoken();
                        }
                        apiClient.getClass();
                        // The request carries the API client, the callback, the hashed tag, the
                        // uid and the user name.
                        AccountRequest request = new AccountRequest(apiClient, callback, hashed, uid, userName);
                        String token = DtokenManager.dtoken;
                        EventBusLink channel = AppEventBus.obtain();
                        // queue the request and let the token manager run it
                        DtokenManager.pageStack.add(request);
                        // The request and its channel are appended together so both queues grow in
                        // step. The drain runs only after both are in place.
                        DtokenManager.taskStack.add(channel);
                        DtokenManager.drainPendingTasks();
                    } else {
                        callback.onError(-1102, CoopenHelper.ERR_LOGIN_REQUIRED);
                    }
                }
                break;
            // Button 0 only cancels the dialog; any other button value does nothing.
            case 0:
                dialog.cancel();
                break;
        }
    }
}
