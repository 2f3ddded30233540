package event;

import com.by.telrino.adhelper.helper.DtokenCallbackImpl;
import com.by.telrino.adhelper.helper.DtokenManager;

/**
 * Queued beside a request in DtokenManager: hands the token the request came back with to the
 * callback, which stores it and lets the next request run.
 */
public final class EventBusLink implements DtokenManager.DtokenRequester {

    @Override
    public void requestDtoken(String token, DtokenCallbackImpl callback) {
        callback.onDtokenReceived(token);
    }
}
