package app.api;

import com.by.telrino.adhelper.helper.DtokenManager;
import com.by.telrino.adhelper.https.cb.BooleanCallback;

import account.AccountManager;
import api.ApiResult;
import io.reactivex.functions.Consumer;
import tasks.ApiHeaders;

/**
 * Account cancellation (md5 of the password), queued in DtokenManager. Success logs the user out.
 */
public final class AccountRequest implements ApiHeaders {
    public final ApiClient client;
    public final BooleanCallback callback;
    public final String pwdMd5;
    public final String uid;
    public final String uname;

    public AccountRequest(ApiClient client, BooleanCallback callback, String pwdMd5, String uid, String uname) {
        this.client = client;
        this.callback = callback;
        this.pwdMd5 = pwdMd5;
        this.uid = uid;
        this.uname = uname;
    }

    @Override
    public void dispatch(final Consumer<Object> consumer) {
        ApiResult.deliver(api.ApiClient.service().cancelAccount(pwdMd5, uid, uname, DtokenManager.getDtoken2()),
                new ApiResult.Sink<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        AccountManager.Holder.INSTANCE.logout();
                        // The account is gone, and its token with it.
                        ApiHeaders.finished("");
                        callback.onSuccess(Boolean.TRUE);
                    }

                    @Override
                    public void onFailure(int code, Throwable e) {
                        ApiHeaders.finished(null);
                        callback.onFailure(code, e);
                    }
                });
    }
}
