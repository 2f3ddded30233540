package api;

import com.by.telrino.adhelper.helper.DtokenManager;
import com.by.telrino.adhelper.https.cb.UserCallback;
import com.by.telrino.adhelper.https.entity.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import account.AccountManager;
import apiserver.Answers;
import apiserver.ApiServer;
import event.AppEventBus;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    private final UserBean[] user = new UserBean[1];
    private final int[] failure = new int[1];

    private void queue(LoginRequest request) {
        DtokenManager.pageStack.add(request);
        DtokenManager.taskStack.add(AppEventBus.obtain());
        DtokenManager.drainPendingTasks();
    }

    @After
    public void loggedOut() {
        AccountManager.Holder.INSTANCE.logout();
        DtokenManager.dtoken = null;
    }

    /** The one-key login token is traded for the login of the carrier's phone, once. */
    @Test
    public void oneKeyTokenIsTradedForALoginOnce() {
        ApiServer server = Answers.server();
        AccountManager.Holder.INSTANCE.logout();
        DtokenManager.dtoken = null;
        UserCallback callback = new UserCallback() {
            @Override
            public void onSuccess(UserBean bean) {
                user[0] = bean;
            }

            @Override
            public void onFailure(int code, Throwable e) {
                failure[0] = code;
            }
        };
        String token = UUID.randomUUID().toString().replace("-", "");
        queue(new LoginRequest(ApiClient.Holder.INSTANCE, callback, token));
        Answers.await(() -> user[0] != null);
        assertEquals(server.carrierPhone, user[0].getUname());
        assertEquals(user[0].getDtoken(), DtokenManager.dtoken);
        assertEquals(user[0].getUid(), AccountManager.Holder.INSTANCE.getUser().getUid());

        queue(new LoginRequest(ApiClient.Holder.INSTANCE, callback, token));
        Answers.await(() -> failure[0] != 0);
        assertEquals(105, failure[0]);
    }
}
