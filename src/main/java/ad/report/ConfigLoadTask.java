/*
 * Runnable that either applies a whole config map or passes one platform's entry to
 * AppConfig.reportPlatform, depending on taskType.
 */
package ad.report;

import java.util.Map;

public final class ConfigLoadTask implements Runnable {
    public final int taskType;
    public final Map params;

    public ConfigLoadTask(int taskType, Map params) {
        this.taskType = taskType;
        this.params = params;
    }

    @Override
    public final void run() {
        // 0 applies params itself, 1 reports the "tx" map with code 2, and any other value reports
        // the "hw" map with code 4. A missing key passes null.
        switch (taskType) {
            case 0:
                AppConfig.applyConfig(this.params);
                break;
            case 1:
                AppConfig.reportPlatform(2, (Map) params.get("tx"));
                break;
            default:
                AppConfig.reportPlatform(4, (Map) params.get("hw"));
                break;
        }
    }
}
