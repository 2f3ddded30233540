// Stand-in for XXPermissions' settings-page callback: told on return whether the permission is now granted.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
