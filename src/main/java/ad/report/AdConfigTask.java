/*
 * Runnable that passes one platform's parameter map to AppConfig.reportPlatform, with the platform
 * code and map key chosen by taskType.
 */
package ad.report;

import java.util.Map;

public final class AdConfigTask implements Runnable {
    public final int taskType;
    public final Map params;

    public AdConfigTask(int taskType, Map params) {
        this.taskType = taskType;
        this.params = params;
    }

    @Override
    public final void run() {
        // A taskType of 0 sends the "csj" map with code 1. Any other value sends the "ks" map with
        // code 3. A missing key passes null.
        switch (taskType) {
            case 0:
                AppConfig.reportPlatform(1, (Map) params.get("csj"));
                break;
            default:
                AppConfig.reportPlatform(3, (Map) params.get("ks"));
                break;
        }
    }
}
