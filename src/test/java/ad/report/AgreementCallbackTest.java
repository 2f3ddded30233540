package ad.report;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.Answers;
import apiserver.ApiServer;
import lorveno.util.StorageRoot;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AgreementCallbackTest {
    /** The privacy text, then the user text, come from the server with their placeholders and are stored for the agreement page. */
    @Test
    public void agreementTextsAreDownloadedAndStored() {
        ApiServer server = Answers.server();
        StorageRoot store = StorageRoot.SpStore.instance;
        store.putString("SP_AGRT_NEW_USER_URL", server.url() + "agreement/user");
        AppConfig.agreementConfirmed.set(false);
        AppConfig.downloadPrivateAgreement(0, server.url() + "agreement/private");
        Answers.await(AppConfig.agreementConfirmed::get);
        assertEquals(server.privateAgreement, store.getString("SP_AGRT_NEW_PRIVATE"));
        assertEquals(server.userAgreement, store.getString("SP_AGRT_NEW_USER"));
        assertEquals(3, store.prefs.getInt("SP_AGRT_NEW_STEP", 0));
    }
}
