/*
 * Callback that records the wall-clock launch time once, when it fires while AppConfig.launchState
 * is 1 and launchTime still holds -1.
 */
package ad.report;

public final class LaunchTimeTask extends callback.CallbackAdapter {
    @Override
    public final void onEvent() {
        if (AppConfig.launchState == 1 && AppConfig.launchTime == -1) {
            AppConfig.launchTime = System.currentTimeMillis();
        }
    }
}
