// Stand-in for XXPermissions' hidden request fragment: a framework Fragment added to the activity
// opens the settings pages of the special permissions, then asks for the others with
// requestPermissions, and relays the results to the interceptor (or to a page callback).
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionRelay extends Fragment {
    private static final int REQUEST_CODE = 1025;

    private List<String> allPermissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private String pagePermission;
    private final ArrayDeque<String> pendingPages = new ArrayDeque<>();
    private final List<String> pendingRuntime = new ArrayList<>();
    private boolean started;
    private boolean waiting;

    static void request(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                        OnPermissionCallback callback) {
        PermissionRelay relay = new PermissionRelay();
        relay.allPermissions = new ArrayList<>(permissions);
        relay.interceptor = interceptor;
        relay.callback = callback;
        for (String name : permissions) {
            if (XXPermissions.isGranted(activity, name)) {
                continue;
            }
            if (XXPermissions.isSpecial(name)) {
                relay.pendingPages.add(name);
            } else {
                relay.pendingRuntime.add(name);
            }
        }
        attach(activity, relay);
    }

    static void openPage(Activity activity, String permission, OnPermissionPageCallback callback) {
        PermissionRelay relay = new PermissionRelay();
        relay.pageCallback = callback;
        relay.pagePermission = permission == null ? "" : permission;
        relay.pendingPages.add(relay.pagePermission);
        attach(activity, relay);
    }

    private static void attach(Activity activity, PermissionRelay relay) {
        relay.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(relay, "PermissionRelay" + relay.hashCode())
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!started) {
            started = true;
            next();
        }
    }

    private void next() {
        if (waiting) {
            return;
        }
        if (!pendingPages.isEmpty()) {
            String page = pendingPages.poll();
            waiting = true;
            try {
                startActivityForResult(XXPermissions.settingsIntent(getActivity(), page), REQUEST_CODE);
            } catch (RuntimeException e) {
                startActivityForResult(XXPermissions.settingsIntent(getActivity(), ""), REQUEST_CODE);
            }
            return;
        }
        if (!pendingRuntime.isEmpty()) {
            String[] names = pendingRuntime.toArray(new String[0]);
            pendingRuntime.clear();
            waiting = true;
            requestPermissions(names, REQUEST_CODE);
            return;
        }
        finishRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        waiting = false;
        next();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        waiting = false;
        next();
    }

    private void finishRequest() {
        Activity activity = getActivity();
        if (pageCallback != null) {
            if (TextUtils.isEmpty(pagePermission) || XXPermissions.isGranted(activity, pagePermission)) {
                pageCallback.onGranted();
            } else {
                pageCallback.onDenied();
            }
        } else {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String name : allPermissions) {
                (XXPermissions.isGranted(activity, name) ? granted : denied).add(name);
            }
            if (denied.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, allPermissions, granted, true, callback);
            } else {
                interceptor.deniedPermissionRequest(activity, allPermissions, denied,
                        XXPermissions.isDoNotAskAgainPermissions(activity, denied), callback);
                if (!granted.isEmpty()) {
                    interceptor.grantedPermissionRequest(activity, allPermissions, granted, false, callback);
                }
            }
            interceptor.finishPermissionRequest(activity, allPermissions, false, callback);
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
