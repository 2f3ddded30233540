package callbacks;

import com.hjq.permissions.OnPermissionCallback;

/**
 * Result of a PermissionRequest: onGranted(List, boolean all) and onDenied(List, boolean never).
 */
public interface PermissionResultCallback extends OnPermissionCallback {
}
