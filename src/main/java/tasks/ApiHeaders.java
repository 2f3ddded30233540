package tasks;

import com.by.telrino.adhelper.helper.DtokenCallbackImpl;
import com.by.telrino.adhelper.helper.DtokenManager;

import io.reactivex.functions.Consumer;

/**
 * An account request queued in DtokenManager.taskStack: dispatch sends it with the current
 * dtoken. When its answer is in, the request calls finished, which hands the dtoken the answer
 * carried to the paired link of pageStack, so the token is stored and the next request runs.
 */
public interface ApiHeaders {
    /**
     * consumer: the subscriber DtokenManager passes (it does nothing).
     */
    void dispatch(Consumer<Object> consumer);

    /**
     * dtoken null keeps the current token.
     */
    static void finished(String dtoken) {
        DtokenManager.DtokenRequester link = DtokenManager.pageStack.empty() ? null : DtokenManager.pageStack.pop();
        if (link != null) {
            link.requestDtoken(dtoken, new DtokenCallbackImpl());
        } else {
            new DtokenCallbackImpl().onDtokenReceived(dtoken);
        }
    }
}
