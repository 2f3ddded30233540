/*
 * Checks that CoopenHelper.logAdError, with its tag enabled, sends a line that ends up in the
 * shared ApiServer's app.log.
 */
package ad.report;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.Answers;
import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdErrorLogTest {
    /** With the ad error tag on, an ad error line is appended to the remote app.log. */
    @Test
    public void adErrorIsAppendedToTheRemoteLog() {
        ApiServer server = Answers.server();
        // The log is shared with earlier tests, so the new line is looked for at the index equal
        // to the count taken now.
        int before = server.logLines("app.log").size();
        CoopenHelper.enabledLogTags.add("ad_tx_error");
        try {
            CoopenHelper.logAdError("ad_tx_error", "load failed 4001");
            Answers.await(() -> server.logLines("app.log").size() > before);
            assertTrue(server.logLines("app.log").get(before).endsWith(" D ad_tx_error load failed 4001"));
        } finally {
            // enabledLogTags is static, so the tag is removed again even when an assertion fails.
            CoopenHelper.enabledLogTags.remove("ad_tx_error");
        }
    }
}
