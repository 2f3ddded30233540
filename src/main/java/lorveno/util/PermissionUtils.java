/*
 * Tracks permission state by combining Android permissions checked through XXPermissions with two
 * app-defined permissions kept as booleans in the zy_ad PrefsStore. Granted names are also
 * appended to one string under sp_permission_granted, which isGranted, revokePermissions and the
 * request callback test by substring. grantPermissions and revokePermissions widen their input
 * with expandPermissions, update the store and notify listeners added through addListener.
 * requestPermissions picks an XXPermissions page for the list, splitting notification or storage
 * permissions into a first page on newer Android, and reports by re-checking each expanded
 * permission.
 */
package lorveno.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import ad.report.AppConfig;
import lorveno.listener.PermissionListener;

import com.by.telrino.adhelper.application.RequestApplication;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Module註解: 权限相关方法集合
 * </p>
 *
 */
public final class PermissionUtils {
    public boolean enabled = true;
    /**
     * Maps a permission name to the list of PermissionListener objects added for it; static, so it
     * is shared by all callers.
     */
    public static final HashMap listeners = new HashMap();
    public static HashSet permissionSet = new HashSet();

    public ArrayList permissions;
    public Context context;

    public PermissionUtils(Context application) {
        this.context = application;
    }


    /**
     * Copies the varargs in order into a new ArrayList that can grow; no arguments gives an empty
     * list.
     */
    public static <T> ArrayList<T> asList(T... items) {
        ArrayList<T> list = new ArrayList(items.length);
        if (0 == items.length) return list;

        for (T item : items) {
            list.add(item);
        }
        return list;
    }


    /**
     * Linear search that compares with sameString; an empty collection returns false at once, and
     * a null element reached before a match throws from sameString.
     */
    public static boolean containsPermission(Collection<String> collection, String permission) {
        if (collection.isEmpty()) return false;

        Iterator iterator = collection.iterator();
        for (; ; ) {
            if (!iterator.hasNext()) {
                return false;
            } else {
                String item = (String) iterator.next();
                if (sameString(item, permission)) {
                    return true;
                }
            }
        }
    }

    /**
     * For each expanded, non-blank name, the two app-defined names turn their stored flag off and
     * notify listeners with false. Then every occurrence of the name is removed from the granted
     * string by String.replace.
     */
    public static void revokePermissions(String... permissions) {
        ArrayList<String> array = expandPermissions(asList(permissions));
        Iterator iterator = array.iterator();

        for (; ; ) {
            if (!iterator.hasNext()) {
                return;
            }

            String itemPermission = (String) iterator.next();
            // Blank entries are skipped before any store change.
            if (!CoreUtil.isNotBlank(itemPermission)) continue;

            switch (itemPermission) {
                // The personal-ad flag is stored under SP_AD_PERSONAL_ON, while the clipboard flag
                // uses the permission name itself as its key.
                case "zy.permission.ZY_AD_PERSONAL":
                    PrefsStore.SingletonHolder.AD_INSTANCE.putBoolean("SP_AD_PERSONAL_ON", false);
                    notifyListeners("zy.permission.ZY_AD_PERSONAL", false);
                    break;
                case "zy.permission.ZY_CLIPBOARD_READ":
                    PrefsStore.SingletonHolder.AD_INSTANCE.putBoolean(itemPermission, false);
                    notifyListeners("zy.permission.ZY_CLIPBOARD_READ", false);
                    break;
                default:
            }
            // The string is rewritten only when the name is present, which saves a commit.
            if (PrefsStore.SingletonHolder.AD_INSTANCE.getString("sp_permission_granted").contains(itemPermission)) {
                PrefsStore.SingletonHolder.AD_INSTANCE.putString("sp_permission_granted", PrefsStore.SingletonHolder.AD_INSTANCE.getString("sp_permission_granted").replace(itemPermission, ""));
            }
        }
    }

    /**
     * Checks length, then compares characters from the last index down, so for non-null input it
     * agrees with String.equals. Example: "ab" against "ac" fails on the first comparison, at
     * index 1. Two empty strings are equal, and a null argument throws.
     */
    public static boolean sameString(String str1, String str2) {
        boolean flag = true;
        int i = str1.length();
        if (i != str2.length()) return false;

        while (i-- > 0) {
            if (str1.charAt(i) != str2.charAt(i))
                return false;
        }
        return flag;
    }

    /**
     * Mirrors revokePermissions: for each expanded, non-blank name, the app-defined flags are set
     * on and their listeners are notified with true.
     */
    public static void grantPermissions(String... permissions) {
        ArrayList<String> array = expandPermissions(asList(permissions));
        Iterator iterator = array.iterator();

        for (; ; ) {
            if (!iterator.hasNext()) {
                return;
            }

            String itemPermission = (String) iterator.next();
            if (!CoreUtil.isNotBlank(itemPermission)) continue;

            switch (itemPermission) {
                case "zy.permission.ZY_AD_PERSONAL":
                    PrefsStore.SingletonHolder.AD_INSTANCE.putBoolean("SP_AD_PERSONAL_ON", true);
                    notifyListeners("zy.permission.ZY_AD_PERSONAL", true);
                    break;
                case "zy.permission.ZY_CLIPBOARD_READ":
                    PrefsStore.SingletonHolder.AD_INSTANCE.putBoolean(itemPermission, true);
                    notifyListeners("zy.permission.ZY_CLIPBOARD_READ", true);
                    break;
            }
            // The name is appended with no separator and no duplicate check, so granting twice
            // stores it twice; isGranted only tests contains, and revokePermissions' replace
            // removes all copies.
            PrefsStore.SingletonHolder.AD_INSTANCE.putString("sp_permission_granted", PrefsStore.SingletonHolder.AD_INSTANCE.getString("sp_permission_granted") + itemPermission);
        }
    }

    // 判断是否有权限，参数[Context context, String... permissions]
    public static boolean isGranted(Context context, String... permissions) {
        // True only if each non-blank name passes; an empty list gives false, while a list holding
        // only blank names gives true. A name missing from the granted string fails at once.
        // Otherwise the personal-ad flag is read only when AppConfig.PERMISSION_ADBLOCK is set,
        // and passes when it is not. The clipboard flag is read from its own key, and any other
        // name is checked through XXPermissions. Example: CAMERA recorded in the string but
        // revoked in system settings gives false.
        ArrayList<String> array = asList(permissions);
        boolean flag = true;
        if (array.isEmpty()) {
            flag = false;
        } else {
            Iterator iterator = array.iterator();
            for (; ; ) {
                if (!iterator.hasNext()) {
                    return true;
                }

                String itemPermission = (String) iterator.next();

                if (CoreUtil.isNotBlank(itemPermission)) {
                    if (!PrefsStore.SingletonHolder.AD_INSTANCE.getString("sp_permission_granted").contains(itemPermission)) {
                        flag = false;
                    } else {
                        switch (itemPermission) {
                            case "zy.permission.ZY_AD_PERSONAL":
                                if (AppConfig.PERMISSION_ADBLOCK) {
                                    flag = PrefsStore.SingletonHolder.AD_INSTANCE.getBoolean("SP_AD_PERSONAL_ON", true);
                                }
                                break;
                            case "zy.permission.ZY_CLIPBOARD_READ":
                                flag = PrefsStore.SingletonHolder.AD_INSTANCE.getBoolean(itemPermission, true);
                                break;
                            default:
                                flag = XXPermissions.isGranted(context, itemPermission);
                        }
                    }
                }
                // The first failing name breaks out and returns false; finishing the loop returns
                // true from inside it.
                if (!flag) {
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Single-name check using the application Context held by RequestApplication.
     */
    public static boolean isGranted(String permission) {
        return isGranted(RequestApplication.appContext, permission);
    }

    /**
     * Calls onPermissionChanged on each listener added for the name whose isActive is true; the
     * isGranted value is not passed on. A name with no listeners returns at once.
     */
    public static void notifyListeners(String permission, boolean isGranted) {
        List list = (List) listeners.get(permission);
        if (list == null) return;

        Iterator iterator = list.iterator();

        for (; ; ) {
            if (!iterator.hasNext()) {
                return;
            }

            PermissionListener itemListener = (PermissionListener) iterator.next();
            if (itemListener.isActive()) {
                itemListener.onPermissionChanged();
            }
        }
    }


    /**
     * Returns a new list holding the input, plus companion permissions that older Android versions
     * check. When MANAGE_EXTERNAL_STORAGE is present, the legacy storage names are also moved or
     * dropped. Example on Android 12: [POST_NOTIFICATIONS, READ_MEDIA_IMAGES] becomes
     * [POST_NOTIFICATIONS, READ_MEDIA_IMAGES, NOTIFICATION_SERVICE, READ_EXTERNAL_STORAGE].
     */
    public static ArrayList expandPermissions(List<String> permissions) {
        ArrayList<String> array = new ArrayList();
        array.addAll(permissions);

        // Each addition is guarded by a contains check, so these rules never add a name that is
        // already in the list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (containsPermission(array, "android.permission.POST_NOTIFICATIONS") && !containsPermission(array, "android.permission.NOTIFICATION_SERVICE")) {
                array.add("android.permission.NOTIFICATION_SERVICE");
            }
            if (containsPermission(array, "android.permission.NEARBY_WIFI_DEVICES") && !containsPermission(array, "android.permission.ACCESS_FINE_LOCATION")) {
                array.add("android.permission.ACCESS_FINE_LOCATION");
            }
            if ((containsPermission(array, "android.permission.READ_MEDIA_IMAGES") || containsPermission(array, "android.permission.READ_MEDIA_VIDEO") || containsPermission(array, "android.permission.READ_MEDIA_AUDIO")) && !containsPermission(array, "android.permission.READ_EXTERNAL_STORAGE")) {
                array.add("android.permission.READ_EXTERNAL_STORAGE");
            }
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S) && containsPermission(array, "android.permission.BLUETOOTH_SCAN") && !containsPermission(array, "android.permission.ACCESS_FINE_LOCATION")) {
            array.add("android.permission.ACCESS_FINE_LOCATION");
        }

        // The legacy read/write names are removed first, including one just added for
        // READ_MEDIA_*. Below Android 11 both are appended again at the end; on 11 and later they
        // are left out.
        if (containsPermission(array, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            if (containsPermission(array, "android.permission.READ_EXTERNAL_STORAGE") || containsPermission(array, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                array.remove("android.permission.READ_EXTERNAL_STORAGE");
                array.remove("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                array.add("android.permission.READ_EXTERNAL_STORAGE");
                array.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) && containsPermission(array, "android.permission.ACTIVITY_RECOGNITION") && !containsPermission(array, "android.permission.BODY_SENSORS")) {
            array.add("android.permission.BODY_SENSORS");
        }
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O) && containsPermission(array, "android.permission.READ_PHONE_NUMBERS") && !containsPermission(array, "android.permission.READ_PHONE_STATE")) {
            array.add("android.permission.READ_PHONE_STATE");
        }
        return array;
    }

    /**
     * A listener already in that name's list, compared by equals, is ignored. The list is created
     * on first use and stored back in the map.
     */
    public static void addListener(String permission, PermissionListener listener) {
        List list = (List) listeners.get(permission);
        if (list == null) {
            list = new ArrayList();
        } else if (list.contains(listener)) {
            return;
        }

        list.add(listener);
        listeners.put(permission, list);
    }

    /**
     * Chooses which XXPermissions page to open. An empty or null list, or a list with no special
     * permission, opens the page with an empty name, and a single permission opens its own page.
     * Otherwise, notification names on Android 13+ and storage names on Android 11+ get a first
     * page, and the rest go through a recursive call. A non-empty message is shown as a long toast
     * before each page.
     */
    public static void requestPermissions(Activity activity, String message, List<String> permissions, final OnPermissionCallback callback) {
        final OnPermissionPageCallback pageCallback = new OnPermissionPageCallback() {
            // Re-checks each expanded permission with XXPermissions, so the outcome never depends
            // on which page callback fired. All granted gives onGranted(all, true) and none gives
            // onDenied(all, true). A mix gives onGranted(granted, false) and then onDenied(denied,
            // true). An empty request reports onGranted with an empty list.
            public final void checkPermissions() {
                ArrayList allowedSet = new ArrayList();
                ArrayList unallowedSet = new ArrayList();
                String grantedString = PrefsStore.SingletonHolder.AD_INSTANCE.getString("sp_permission_granted");
                final ArrayList expandedPermissions = expandPermissions(permissions == null ? new ArrayList() : permissions);

                for (String permission : (ArrayList<String>) expandedPermissions) {
                    if (XXPermissions.isGranted(activity, permission)) {
                        allowedSet.add(permission);

                        // grantedString is also updated locally, so later names in the loop are
                        // checked against the latest value.
                        if (!grantedString.contains(permission)) {
                            grantedString = grantedString + permission;
                            PrefsStore.SingletonHolder.AD_INSTANCE.putString("sp_permission_granted", grantedString);
                        }
                    } else {
                        unallowedSet.add(permission);
                    }
                }
                if (callback != null) {
                    if (unallowedSet.isEmpty()) {
                        callback.onGranted(expandedPermissions, true);
                    } else if (allowedSet.isEmpty()) {
                        callback.onDenied(expandedPermissions, true);
                    } else {
                        callback.onGranted(allowedSet, false);
                        callback.onDenied(unallowedSet, true);
                    }
                }
            }

            @Override
            public final void onGranted() {
                this.checkPermissions();
            }

            @Override
            public final void onDenied() {
                this.checkPermissions();
            }
        };

        if ((permissions == null) || (permissions.isEmpty())) {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
            XXPermissions.startPermissionActivity(activity, "", pageCallback);
            return;
        }

        // A single permission opens its own page by name, whether or not it is special.
        if (permissions != null && permissions.size() == 1) {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
            XXPermissions.startPermissionActivity(activity, permissions.get(0), pageCallback);
            return;
        }


        // 是否包含需要跳转设置页申请的特殊权限
        boolean special = false;
        // Scans the unexpanded input for an exact sameString match against this fixed set of
        // special permissions, and stops at the first one.
        if (!permissions.isEmpty()) {
            Iterator iterator = permissions.iterator();
            for (; ; ) {
                if (!iterator.hasNext()) {
                    break;
                }

                String p = (String) iterator.next();

                if ((sameString(p, "android.permission.MANAGE_EXTERNAL_STORAGE")) || (sameString(p, "android.permission.REQUEST_INSTALL_PACKAGES")) || (sameString(p, "android.permission.SYSTEM_ALERT_WINDOW")) ||
                        (sameString(p, "android.permission.WRITE_SETTINGS")) || (sameString(p, "android.permission.NOTIFICATION_SERVICE")) || (sameString(p, "android.permission.PACKAGE_USAGE_STATS")) ||
                        (sameString(p, "android.permission.SCHEDULE_EXACT_ALARM")) || (sameString(p, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) || (sameString(p, "android.permission.ACCESS_NOTIFICATION_POLICY")) ||
                        (sameString(p, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) || (sameString(p, "android.permission.BIND_VPN_SERVICE")) || (sameString(p, "android.permission.PICTURE_IN_PICTURE"))) {

                    special = true;
                    break;
                }
            }
        }
        // With no special permission, every name goes to the page with an empty name, and
        // pageCallback checks them afterwards.
        if (!special) {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
            XXPermissions.startPermissionActivity(activity, "", pageCallback);
            return;
        }

        // Copy of the input from which the first-page permissions are removed; the follow-up call
        // receives it.
        ArrayList remainingPermissions = new ArrayList();
        remainingPermissions.addAll(permissions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ArrayList permissionGroup = new ArrayList();

            int count = 0;
            // Either notification name sends both to one NOTIFICATION_SERVICE page. Example:
            // [POST_NOTIFICATIONS, CAMERA, SYSTEM_ALERT_WINDOW] opens that page, and once it is
            // granted, [CAMERA, SYSTEM_ALERT_WINDOW] goes through this method again and reaches
            // the final empty-name page.
            if (containsPermission(remainingPermissions, "android.permission.NOTIFICATION_SERVICE")) {
                remainingPermissions.remove("android.permission.NOTIFICATION_SERVICE");
                permissionGroup.add("android.permission.NOTIFICATION_SERVICE");
                ++count;
            }
            if (containsPermission(remainingPermissions, "android.permission.POST_NOTIFICATIONS")) {
                ++count;
                remainingPermissions.remove("android.permission.POST_NOTIFICATIONS");
                permissionGroup.add("android.permission.POST_NOTIFICATIONS");
            }

            if (count > 0) {
                if (remainingPermissions.isEmpty()) {
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                    XXPermissions.startPermissionActivity(activity, "android.permission.NOTIFICATION_SERVICE", pageCallback);
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                    XXPermissions.startPermissionActivity(activity, "android.permission.NOTIFICATION_SERVICE", new OnPermissionPageCallback() {
                        @Override
                        public final void onGranted() {
                            // The remaining names pass through requestPermissions again, so their
                            // own rules apply, including the storage split.
                            requestPermissions(activity, message, remainingPermissions, callback);
                        }

                        @Override
                        public final void onDenied() {
                            // pageCallback reports on the whole original list first, then the
                            // interface's default onDenied runs.
                            pageCallback.onDenied();
                            OnPermissionPageCallback.super.onDenied();
                        }
                    });
                }
                return;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            int count = 0;

            // Presence is tested on the original list and removal is done on the copy. Example on
            // Android 11+: [WRITE_EXTERNAL_STORAGE, CAMERA, SYSTEM_ALERT_WINDOW] opens the
            // MANAGE_EXTERNAL_STORAGE page, then requests [CAMERA, SYSTEM_ALERT_WINDOW].
            if (containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                remainingPermissions.remove("android.permission.MANAGE_EXTERNAL_STORAGE");
                ++count;
            }
            if (containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                ++count;
                remainingPermissions.remove("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (containsPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ++count;
                remainingPermissions.remove("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (count > 0) {
                if (remainingPermissions.isEmpty()) {
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                    XXPermissions.startPermissionActivity(activity, "android.permission.MANAGE_EXTERNAL_STORAGE", pageCallback);
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                    XXPermissions.startPermissionActivity(activity, "android.permission.MANAGE_EXTERNAL_STORAGE", new OnPermissionPageCallback() {
                        @Override
                        public final void onGranted() {
                            // In this branch a grant first reports through pageCallback for the
                            // whole list, and only then requests the rest.
                            pageCallback.onGranted();
                            requestPermissions(activity, message, remainingPermissions, callback);
                        }

                        @Override
                        public final void onDenied() {
                            pageCallback.onDenied();
                        }
                    });
                }
                return;
            }
        }
        // Reached when a special name is present but neither split applies, for example below
        // Android 11 or when only other special names are listed.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
        XXPermissions.startPermissionActivity(activity, "", pageCallback);
        return;
    }
}
