/*
 * Declares the callback interface the password screens use to hand over an entered password.
 */
package pwd;

/**
 * The app-lock password screens' hooks.
 */
public final class PwdHelper {
    /**
     * Told when the user has typed a full password on the set or change screen.
     */
    public interface PwdCallback {
        void onPwdSet(String pwd);
    }
}
