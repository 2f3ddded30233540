/*
 * Sends queued dtoken requests one at a time. drainPendingTasks claims the ready flag and
 * dispatches the newest ApiHeaders. On that dispatch's callback it pops the newest requester and
 * asks it for the token using getDtoken. The DtokenCallbackImpl reply stores the token, sets ready
 * and drains again, and this repeats until pageStack is empty.
 */
package com.by.telrino.adhelper.helper;

import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

import account.AccountManager;
import io.reactivex.functions.Consumer;
import tasks.ApiHeaders;

public final class DtokenManager {
    public interface DtokenCallback {

    }

    public interface DtokenRequester {
        void requestDtoken(String token, DtokenCallbackImpl callback);
    }

    /**
     * pageStack holds the queued requests, taskStack the link added with each; a drain pops a link
     * and, when it fires, sends the request it pairs with.
     */
    public static final Stack<DtokenRequester> pageStack = new Stack<>();
    public static final Stack<ApiHeaders> taskStack = new Stack<>();
    /**
     * Starts true so the first drain may run, and stays false while one request is in flight.
     */
    public static final AtomicBoolean ready = new AtomicBoolean(true);
    public static String dtoken = null;

    public static void drainPendingTasks() {
        if (!pageStack.empty()) {
            if (ready.compareAndSet(true, false)) {
                taskStack.pop().dispatch(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        pageStack.pop().requestDtoken(getDtoken(), new DtokenCallbackImpl());
                    }
                });
            }
        }
    }

    public static String getDtoken() {
        if (dtoken == null) {
            synchronized (DtokenManager.class) {
                if (dtoken == null) {
                    AccountManager instance = AccountManager.Holder.INSTANCE;
                    // A logged-out user gets an empty token; because that value is non-null, later
                    // calls no longer look it up in AccountManager.
                    dtoken = (instance.isLoggedIn() ? instance.getUser().getDtoken() : "");
                }
            }
        }
        return dtoken;
    }
}
