/*
 * Runs a permission request with an explanation dialog. proceed expands the requested permissions
 * and drops blank or already granted ones. If none remain, it reports success at once. Otherwise
 * it checks whether any permission was denied before, using a comma list in PrefsStore, or is
 * marked do-not-ask-again by XXPermissions. It then shows a CustomDialog: event 0 reports denial,
 * and event 1 either passes to PermissionUtils.requestPermissions or asks through XXPermissions
 * and records new denials. request.enabled is cleared by either button so the cancel listener does
 * not report a second denial.
 */
package lorveno.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import ad.report.AppConfig;
import ad.report.DialogConfig;
import callbacks.PermissionResultCallback;
import com.by.telrino.adhelper.view.CustomDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import strings.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionRequest implements AppConfig.PermissionFlow {
    public final String customMessage;
    public final DialogConfig dialogConfig;
    /**
     * Passed as the message argument to PermissionUtils.requestPermissions.
     */
    public final String emptyString;
    public final OnPermissionCallback callback;
    public final String message;
    public final PermissionUtils request;

    public PermissionRequest(PermissionUtils request, PermissionResultCallback callback, String message, DialogConfig dialogConfig) {
        this.request = request;
        this.callback = callback;
        this.message = message;
        this.dialogConfig = dialogConfig;
        this.emptyString = "";
        this.customMessage = null;
    }

    @Override
    public final void proceed() {
        // This list is trimmed in place below, while request.permissions keeps the full set for
        // callbacks.
        final List<String> expandPermissions = PermissionUtils.expandPermissions(this.request.permissions);
        Context context = this.request.context;
        String found = null;
        // Denied permissions are stored as one string, each name followed by a comma. A name
        // matches only whole, between commas.
        String deniedList = PrefsStore.SingletonHolder.AD_INSTANCE.getString("SP_PERMISSION_PER_DENY");
        // Walks from last to first so that remove(size) never shifts entries still to be visited.
        int size = expandPermissions.size() - 1;
        // Drop blank or granted permissions and look for one that was denied before
        while (true) {
            if (size < 0) {
                break;
            } else if (CoreUtil.isBlank(expandPermissions.get(size)) || PermissionUtils.isGranted(context, expandPermissions.get(size))) {
                expandPermissions.remove(size);
                size--;
            } else if (("," + deniedList).contains("," + expandPermissions.get(size) + ",")) {
                found = expandPermissions.get(size);
                break;
            } else {
                size--;
            }
        }
        final String previouslyDenied = found;
        // Every entry was blank or granted, so the full original list is marked granted and
        // reported with all=true, and no dialog is shown.
        if (expandPermissions.size() == 0) {
            ArrayList<String> arrayList = this.request.permissions;
            PermissionUtils.grantPermissions((String[]) arrayList.toArray(new String[arrayList.size()]));
            this.callback.onGranted(this.request.permissions, true);
            return;
        }
        boolean doNotAskAgain = false;
        final Activity findActivity = CoreUtil.AndroidContextUtil.findActivity(this.request.context);
        Iterator<String> it = expandPermissions.iterator();
        while (true) {
            if (it.hasNext()) {
                String permission = it.next();
                // Only permissions already in permissionSet, which are added when they are asked
                // through XXPermissions, are checked for do-not-ask-again.
                if (PermissionUtils.permissionSet.contains(permission) && XXPermissions.isDoNotAskAgainPermissions(findActivity, permission)) {
                    doNotAskAgain = true;
                    break;
                }
            } else {
                break;
            }
        }
        boolean alwaysDenied = doNotAskAgain || CoreUtil.isNotBlank(previouslyDenied);
        PermissionUtils.permissionSet.contains(expandPermissions.get(0));
        final boolean neverAsk = alwaysDenied;
        // The custom message replaces the dialog text only when a permission was denied before or
        // is marked do-not-ask-again.
        if (neverAsk && !TextUtils.isEmpty(this.message)) {
            this.dialogConfig.setMessage(this.message);
        }
        final CustomDialog customDialog = new CustomDialog(this.request.context, this.dialogConfig);
        customDialog.setOnDialogEvent(new CustomDialog.OnDialogEvent() {
            @Override
            public final void onEvent(View view, int i) {
                // Event 0 declines, event 1 confirms, and any other code is ignored.
                if (i != 0) {
                    if (i == 1) {
                        // Cleared before cancel so that the cancel listener does not report a
                        // second denial.
                        PermissionRequest.this.request.enabled = false;
                        customDialog.cancel();
                        // After an earlier denial or a do-not-ask-again mark, the request goes
                        // through PermissionUtils instead of XXPermissions.
                        if (CoreUtil.isNotBlank(previouslyDenied)) {
                            PermissionUtils.requestPermissions(findActivity, PermissionRequest.this.emptyString, PermissionRequest.this.request.permissions, PermissionRequest.this.callback);
                        } else if (neverAsk) {
                            PermissionUtils.requestPermissions(findActivity, PermissionRequest.this.emptyString, PermissionRequest.this.request.permissions, PermissionRequest.this.callback);
                        } else {
                            // Records these permissions as asked, so a later proceed checks them
                            // for do-not-ask-again.
                            PermissionUtils.permissionSet.addAll(expandPermissions);
                            // The pending message is taken in this order: customMessage, then the
                            // message resource, then the message text.
                            if (CoreUtil.isNotBlank(PermissionRequest.this.customMessage)) {
                                PermissionInterceptor.SingletonHolder.INSTANCE.pendingMessage = PermissionRequest.this.customMessage;
                            } else if (PermissionRequest.this.dialogConfig.messageRes != 0) {
                                PermissionInterceptor.SingletonHolder.INSTANCE.pendingMessage = PermissionRequest.this.request.context.getString(PermissionRequest.this.dialogConfig.messageRes);
                            } else if (!TextUtils.isEmpty(PermissionRequest.this.dialogConfig.messageText)) {
                                PermissionInterceptor.SingletonHolder.INSTANCE.pendingMessage = String.valueOf(PermissionRequest.this.dialogConfig.messageText);
                            }
                            XXPermissions.with(PermissionRequest.this.request.context).permission(PermissionRequest.this.request.permissions).request(new OnPermissionCallback() {
                                @Override
                                public final void onDenied(List<String> list, boolean never) {
                                    PermissionUtils.revokePermissions(list.toArray(new String[list.size()]));
                                    PermissionRequest.this.callback.onDenied(list, never);
                                    if (list.size() > 0) {
                                        // Remember denied permissions as a comma separated list
                                        String denied = PrefsStore.SingletonHolder.AD_INSTANCE.getString("SP_PERMISSION_PER_DENY");
                                        for (String permission : list) {
                                            // Appends only names not yet in the stored list, using
                                            // the same whole-name comma match as the check in
                                            // proceed.
                                            if (!("," + denied).contains("," + permission + ",")) {
                                                denied = StringUtil.concat(denied, permission, ",");
                                            }
                                        }
                                        PrefsStore.SingletonHolder.AD_INSTANCE.putString("SP_PERMISSION_PER_DENY", denied);
                                    }
                                }

                                @Override
                                public final void onGranted(List<String> list, boolean all) {
                                    PermissionUtils.grantPermissions(list.toArray(new String[list.size()]));
                                    PermissionRequest.this.callback.onGranted(list, all);
                                }
                            });
                        }
                    }
                } else {
                    PermissionRequest.this.request.enabled = false;
                    customDialog.cancel();
                    PermissionRequest.this.callback.onDenied(PermissionRequest.this.request.permissions, neverAsk);
                }
            }
        });
        customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                // A back press or an outside tap reports denial only if no button has handled the
                // dialog already.
                if (PermissionRequest.this.request.enabled) {
                    PermissionRequest.this.callback.onDenied(PermissionRequest.this.request.permissions, neverAsk);
                }
            }
        });
        customDialog.show();
    }

    @Override
    public final void deny() {
        // Reports the full request as denied with never set to false.
        this.callback.onDenied(this.request.permissions, false);
    }
}
