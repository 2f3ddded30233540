/*
 * Runs AppConfig.downloadPrivateAgreement against the shared ApiServer, whose hits map counts
 * requests per path. setUp clears the confirmed flag and the stored texts and step so that each
 * test starts as a first run. tearDown puts back the user text that one test changes on the
 * server, because the server is shared across tests.
 */
package ad.report;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.Answers;
import apiserver.ApiServer;
import lorveno.util.StorageRoot;

import static org.junit.Assert.assertEquals;

/** The agreement chain's error and rejection paths. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementCallbackTest {
    private ApiServer server;
    private final StorageRoot store = StorageRoot.SpStore.instance;
    /**
     * Read once, when the test object is built, before any test changes the server's text.
     */
    private final String userText = ApiServer.shared().userAgreement;

    @Before
    public void setUp() {
        server = Answers.server();
        AppConfig.agreementConfirmed.set(false);
        store.editor.remove("SP_AGRT_NEW_PRIVATE").remove("SP_AGRT_NEW_USER").remove("SP_AGRT_NEW_STEP").commit();
    }

    @After
    public void tearDown() {
        server.userAgreement = userText;
    }

    /** A download that fails is tried again retryCount times; then the chain ends without a text. */
    @Test
    public void aFailingDownloadIsRetriedThenGivenUp() {
        // Hit counts persist on the shared server, so they are measured relative to their value
        // now.
        int before = server.hits.getOrDefault("agreement/gone", 0);
        AppConfig.downloadPrivateAgreement(2, server.url() + "agreement/gone");
        Answers.await(AppConfig.agreementConfirmed::get);
        // A retry count of 2 means three requests in all: the first try plus two retries.
        assertEquals(before + 3, (int) server.hits.getOrDefault("agreement/gone", 0));
        assertEquals("", store.getString("SP_AGRT_NEW_PRIVATE"));
    }

    /** A user text without its placeholders is refused, and the half-done new agreement is dropped. */
    @Test
    public void aTextWithoutPlaceholdersDropsTheNewAgreement() throws Exception {
        server.userAgreement = "plain text";
        // The chain reads the user text's address from this entry, and the test waits both for the
        // request to it and for this entry to be emptied.
        store.putString("SP_AGRT_NEW_USER_URL", server.url() + "agreement/user");
        AppConfig.downloadPrivateAgreement(0, server.url() + "agreement/private");
        Answers.await(() -> server.hits.getOrDefault("agreement/user", 0) > 0 && "".equals(store.getString("SP_AGRT_NEW_USER_URL")));
        assertEquals("", store.getString("SP_AGRT_NEW_PRIVATE"));
        // The step goes back to 0 along with the private text.
        assertEquals(0, store.prefs.getInt("SP_AGRT_NEW_STEP", 0));
    }
}
