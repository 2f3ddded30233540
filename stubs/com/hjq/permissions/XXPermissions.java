// Stand-in for XXPermissions (JitPack only): checks and requests go through the platform
// (checkSelfPermission, Activity.requestPermissions through PermissionRelay, the settings pages).
package com.hjq.permissions;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final List<String> SPECIAL = Arrays.asList(Permission.MANAGE_EXTERNAL_STORAGE,
            Permission.REQUEST_INSTALL_PACKAGES, Permission.SYSTEM_ALERT_WINDOW, Permission.WRITE_SETTINGS,
            Permission.NOTIFICATION_SERVICE, Permission.PACKAGE_USAGE_STATS, Permission.SCHEDULE_EXACT_ALARM,
            Permission.BIND_NOTIFICATION_LISTENER_SERVICE, Permission.ACCESS_NOTIFICATION_POLICY,
            Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Permission.BIND_VPN_SERVICE, Permission.PICTURE_IN_PICTURE);

    private static IPermissionInterceptor sInterceptor;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static void setInterceptor(IPermissionInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static IPermissionInterceptor getInterceptor() {
        if (sInterceptor == null) {
            sInterceptor = new IPermissionInterceptor() {
            };
        }
        return sInterceptor;
    }

    public XXPermissions permission(List<String> names) {
        for (String name : names) {
            if (name != null && !permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /** All granted: answered at once, with no request. Otherwise the interceptor launches the request. */
    public void request(OnPermissionCallback callback) {
        // Unlike XXPermissions, which checks in debug builds that each requested permission is
        // declared in the manifest and throws when one is not, this stub makes no manifest check.
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
        Activity activity = findActivity(context);
        IPermissionInterceptor chosen = getInterceptor();
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(context, all)) {
            chosen.grantedPermissionRequest(activity, all, all, true, callback);
            chosen.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            throw new IllegalArgumentException("The context must be an Activity that is not finishing");
        }
        chosen.launchPermissionRequest(activity, all, callback);
    }

    public static boolean isSpecial(String permission) {
        return SPECIAL.contains(permission);
    }

    public static boolean isGranted(Context context, String... names) {
        return isGranted(context, Arrays.asList(names));
    }

    public static boolean isGranted(Context context, List<String> names) {
        for (String name : names) {
            if (!isGranted(context, name)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                if (sdk >= Build.VERSION_CODES.R) {
                    return Environment.isExternalStorageManager();
                }
                return checkSelf(context, "android.permission.READ_EXTERNAL_STORAGE")
                        && checkSelf(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            case Permission.REQUEST_INSTALL_PACKAGES:
                return sdk < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
            case Permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Permission.WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            case Permission.POST_NOTIFICATIONS:
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    return checkSelf(context, permission);
                }
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case Permission.NOTIFICATION_SERVICE:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case Permission.SCHEDULE_EXACT_ALARM:
                return sdk < Build.VERSION_CODES.S
                        || ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
            case Permission.ACCESS_NOTIFICATION_POLICY:
                return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .isNotificationPolicyAccessGranted();
            case Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                return ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                        .isIgnoringBatteryOptimizations(context.getPackageName());
            case Permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
            case Permission.BIND_VPN_SERVICE:
                return VpnService.prepare(context) == null;
            case Permission.PACKAGE_USAGE_STATS:
                return appOpAllowed(context, AppOpsManager.OPSTR_GET_USAGE_STATS);
            case Permission.PICTURE_IN_PICTURE:
                return appOpAllowed(context, AppOpsManager.OPSTR_PICTURE_IN_PICTURE);
            default:
                return checkSelf(context, permission);
        }
    }

    private static boolean checkSelf(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("deprecation")
    private static boolean appOpAllowed(Context context, String op) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.checkOpNoThrow(op, context.getApplicationInfo().uid, context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** True when one of the permissions is denied and the system will no longer ask for it. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, String... names) {
        return isDoNotAskAgainPermissions(activity, Arrays.asList(names));
    }

    public static boolean isDoNotAskAgainPermissions(Activity activity, List<String> names) {
        for (String name : names) {
            if (!isSpecial(name) && !isGranted(activity, name) && !activity.shouldShowRequestPermissionRationale(name)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the settings page of the first special permission not granted, else the app's details page. */
    public static void startPermissionActivity(Activity activity, String... names) {
        String page = "";
        for (String name : names) {
            if (isSpecial(name) && !isGranted(activity, name)) {
                page = name;
                break;
            }
        }
        try {
            activity.startActivity(settingsIntent(activity, page));
        } catch (RuntimeException e) {
            activity.startActivity(settingsIntent(activity, ""));
        }
    }

    /** Opens the settings page of permission; on return the callback learns whether it is granted. */
    public static void startPermissionActivity(Activity activity, String permission, OnPermissionPageCallback callback) {
        PermissionRelay.openPage(activity, permission, callback);
    }

    /**
     * Uses only the platform's Settings actions, falling back to the app details page, whereas the
     * XXPermissions library also tries manufacturer-specific settings pages.
     */
    static Intent settingsIntent(Context context, String permission) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        int sdk = Build.VERSION.SDK_INT;
        Intent intent = null;
        switch (permission == null ? "" : permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                if (sdk >= Build.VERSION_CODES.R) {
                    intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                }
                break;
            case Permission.REQUEST_INSTALL_PACKAGES:
                if (sdk >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                }
                break;
            case Permission.SYSTEM_ALERT_WINDOW:
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                break;
            case Permission.WRITE_SETTINGS:
                intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
                break;
            case Permission.NOTIFICATION_SERVICE:
            case Permission.POST_NOTIFICATIONS:
                if (sdk >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                }
                break;
            case Permission.SCHEDULE_EXACT_ALARM:
                if (sdk >= Build.VERSION_CODES.S) {
                    intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri);
                }
                break;
            case Permission.ACCESS_NOTIFICATION_POLICY:
                intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                break;
            case Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                break;
            case Permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                break;
            case Permission.BIND_VPN_SERVICE:
                intent = VpnService.prepare(context);
                break;
            case Permission.PACKAGE_USAGE_STATS:
                intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                break;
            default:
                break;
        }
        return intent != null ? intent : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
