/*
 * Sends one login request once DtokenManager hands it the current dtoken. It uses the one-key call
 * when token is set and the phone-and-password call otherwise. ApiResult.deliver brings the answer
 * back to the sink. On success the user is stored, the dtoken from the response goes back to the
 * dtoken callback, and the caller's UserCallback is told. On failure the dtoken callback gets null
 * and the code and cause pass on to the caller. The dtoken callback is answered on both paths
 * before the caller's callback.
 */
package api;

import com.by.telrino.adhelper.helper.DtokenCallbackImpl;
import com.by.telrino.adhelper.helper.DtokenManager;
import com.by.telrino.adhelper.https.cb.UserCallback;
import com.by.telrino.adhelper.https.entity.UserBean;

import account.AccountManager;
import lorveno.util.CoreUtil;

/**
 * Phone + password login, or a one-key login with the verify SDK's token, queued in
 * DtokenManager. The password travels as its md5 hex, as in the account cancellation. Success
 * stores the user in AccountManager.
 */
public final class LoginRequest implements DtokenManager.DtokenRequester {
    public final UserCallback callback;
    public final String phone;
    public final String password;
    /**
     * Non-null only for one-key login. requestDtoken picks the call by this field alone, so phone
     * and password are not read when it is set.
     */
    public final String token;

    public LoginRequest(ApiClient client, UserCallback callback, String phone, String password) {
        this.callback = callback;
        this.phone = phone;
        this.password = password;
        this.token = null;
    }

    /**
     * One-key login: the server trades the carrier token for the login of its phone.
     */
    public LoginRequest(ApiClient client, UserCallback callback, String token) {
        this.callback = callback;
        this.phone = null;
        this.password = null;
        this.token = token;
    }

    @Override
    public void requestDtoken(String dtoken, final DtokenCallbackImpl dtokenCallback) {
        // The password is not sent as given: md5Hex turns it into its hex digest before the call
        // is built.
        ApiResult.deliver(token != null ? ApiClient.service().tokenLogin(token, dtoken)
                        : ApiClient.service().login(phone, CoreUtil.HashUtil.md5Hex(password), dtoken),
                new ApiResult.Sink<UserBean>() {
                    @Override
                    public void onSuccess(UserBean user) {
                        // A success without data becomes a failure with code -1. The caller never
                        // receives a null user, and the dtoken callback gets null as on any
                        // failure.
                        if (user == null) {
                            onFailure(-1, new Exception("data is null"));
                            return;
                        }
                        // The account is stored before either callback runs, so a UserCallback
                        // that reads AccountManager already sees the new user.
                        AccountManager.Holder.INSTANCE.login(user);
                        dtokenCallback.onDtokenReceived(user.getDtoken());
                        callback.onSuccess(user);
                    }

                    @Override
                    public void onFailure(int code, Throwable e) {
                        // Every failure, including the missing-data case above, hands null to the
                        // dtoken callback before the caller hears of it.
                        dtokenCallback.onDtokenReceived(null);
                        callback.onFailure(code, e);
                    }
                });
    }
}
