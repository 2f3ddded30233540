/*
 * Checks that AppConfig.fetchUmId takes the id that UMConfigure returns, keeps it in
 * AppConfig.umId and SP_UM_NEW_O1, and runs the callback exactly once.
 */
package ad.report;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import lorveno.util.StorageRoot;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UmIdCallbackTest {
    /** The Umeng id is fetched, kept, stored, and the caller is told once. */
    @Test
    public void theUmengIdIsFetchedAndKept() {
        AtomicInteger told = new AtomicInteger();
        // The assertions follow with no waiting, so the fetch, the store and the callback all
        // finish inside this call.
        AppConfig.fetchUmId(3, told::incrementAndGet);
        String id = UMConfigure.getUMIDString(RuntimeEnvironment.getApplication());
        assertEquals(24, id.length());
        assertEquals(id, AppConfig.umId);
        assertEquals(id, StorageRoot.SpStore.instance.getString("SP_UM_NEW_O1"));
        assertEquals(1, told.get());
    }
}
