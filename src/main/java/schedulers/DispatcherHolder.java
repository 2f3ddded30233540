/*
 * One shared ApiHeaders whose post forwards every runnable to CoreUtil.ThreadUtil.runOnMainThread.
 * It fits the dispatcher argument of RequestManager.finish.
 */
package schedulers;

import dispatch.ApiHeaders;
import lorveno.util.CoreUtil;

/**
 * The default place request results are delivered: the main thread.
 */
public final class DispatcherHolder {
    public static final ApiHeaders instance = new ApiHeaders() {
        @Override
        public void post(Runnable runnable) {
            CoreUtil.ThreadUtil.runOnMainThread(runnable);
        }
    };
}
