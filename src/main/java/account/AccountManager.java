/*
 * Holds the current user in memory and mirrors it into the ad prefs store. The constructor reads
 * the saved JSON once, when Holder is first loaded. login writes the user back as JSON, and logout
 * removes the key. The static checks go through Holder.INSTANCE, so calling any of them first
 * triggers that read.
 */
package account;

import com.by.telrino.adhelper.https.entity.UserBean;

import ad.report.CoopenHelper;
import lorveno.util.CoreUtil;
import lorveno.util.PrefsStore;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The logged-in user. It is kept as JSON in the "zy_ad" prefs under SP_LOGIN_USER, so a login
 * survives a restart until logout.
 */
public final class AccountManager {

    public static final String KEY_USER = "SP_LOGIN_USER";
    /** Set once the stored user has been read. */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final class Holder {
        public static final AccountManager INSTANCE = new AccountManager();
    }

    /**
     * Volatile, so a login or logout on one thread is seen by isLoggedIn on another; null means
     * logged out.
     */
    public volatile UserBean user;

    public AccountManager() {
        String json = PrefsStore.SingletonHolder.AD_INSTANCE.getString(KEY_USER);
        if (CoreUtil.isNotBlank(json)) {
            user = CoopenHelper.getGson().fromJson(json, UserBean.class);
        }
        // Set even when nothing was stored, so it marks that the read happened, not that a user
        // exists.
        initialized.set(true);
    }

    public static boolean isLoggedIn() {
        UserBean u = Holder.INSTANCE.user;
        // A stored bean whose uid is empty or blank counts as logged out, the same as having no
        // bean.
        return u != null && CoreUtil.isNotBlank(u.getUid());
    }

    /** Logged in with a token the server can check. */
    public static boolean isLoginValid() {
        return isLoggedIn() && CoreUtil.isNotBlank(Holder.INSTANCE.user.getDtoken());
    }

    public UserBean getUser() {
        return user;
    }

    public void login(UserBean bean) {
        // Memory is updated before the store, and the whole bean is written as one JSON string
        // under KEY_USER.
        user = bean;
        PrefsStore.SingletonHolder.AD_INSTANCE.putString(KEY_USER, CoopenHelper.getGson().toJson(bean));
    }

    public void logout() {
        user = null;
        PrefsStore.SingletonHolder.AD_INSTANCE.remove(KEY_USER);
    }
}
