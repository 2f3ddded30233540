/*
 * Callback pair: isActive reports the listener's state, and onPermissionChanged delivers the
 * change.
 */
package lorveno.listener;

/**
 * Told by PermissionUtils when a recorded permission is granted or revoked.
 */
public interface PermissionListener {
    boolean isActive();

    void onPermissionChanged();
}
