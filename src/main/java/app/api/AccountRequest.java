/*
 * Sends the account cancellation once DtokenManager supplies the current dtoken, together with the
 * hashed password, uid and uname. On success the local account is logged out, the dtoken callback
 * gets an empty token and the caller's BooleanCallback gets TRUE. On failure the dtoken callback
 * gets null and the code and cause go to the caller.
 */
package app.api;

import com.by.telrino.adhelper.helper.DtokenCallbackImpl;
import com.by.telrino.adhelper.helper.DtokenManager;
import com.by.telrino.adhelper.https.cb.BooleanCallback;

import account.AccountManager;
import api.ApiResult;

/**
 * Account cancellation (md5 of the password), queued in DtokenManager. Success logs the user out.
 */
public final class AccountRequest implements DtokenManager.DtokenRequester {
    public final BooleanCallback callback;
    /**
     * Already an md5 hex. This class sends it unchanged and hashes nothing itself.
     */
    public final String pwdMd5;
    public final String uid;
    public final String uname;

    public AccountRequest(ApiClient client, BooleanCallback callback, String pwdMd5, String uid, String uname) {
        this.callback = callback;
        this.pwdMd5 = pwdMd5;
        this.uid = uid;
        this.uname = uname;
    }

    @Override
    public void requestDtoken(String dtoken, final DtokenCallbackImpl dtokenCallback) {
        // The service comes from api.ApiClient, not from the same-named ApiClient of this package.
        ApiResult.deliver(api.ApiClient.service().cancelAccount(pwdMd5, uid, uname, dtoken),
                new ApiResult.Sink<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Logout runs before either callback, so listeners already see the
                        // signed-out state.
                        AccountManager.Holder.INSTANCE.logout();
                        // The account is gone, and its token with it.
                        dtokenCallback.onDtokenReceived("");
                        callback.onSuccess(Boolean.TRUE);
                    }

                    @Override
                    public void onFailure(int code, Throwable e) {
                        // A failure passes null, where success passes the empty string.
                        dtokenCallback.onDtokenReceived(null);
                        callback.onFailure(code, e);
                    }
                });
    }
}
