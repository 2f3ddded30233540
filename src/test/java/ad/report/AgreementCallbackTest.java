/*
 * Runs a first start against the shared ApiServer with the agreement not yet confirmed.
 * LauncherActivity downloads and stores the privacy text and then the user text, and the test
 * waits until agreementConfirmed is set. It then clicks the user-agreement link in the latest
 * dialog's message and builds the AgreementActivity that the launcher started, to check that the
 * served text is shown.
 */
package ad.report;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.by.telrino.adhelper.activity.AgreementActivity;
import com.telrino.appcollection.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import ad.AdTestSupport;
import apiserver.Answers;
import apiserver.ApiServer;
import lorveno.util.StorageRoot;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementCallbackTest {
    /** At the first start the privacy text, then the user text, come from the server and are stored; the consent link shows the served text. */
    @Test
    public void agreementTextsAreDownloadedAtTheStart() {
        ApiServer server = Answers.server();
        StorageRoot store = StorageRoot.SpStore.instance;
        AdTestSupport.reset(false, 0);
        AppConfig.agreementConfirmed.set(false);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Answers.await(AppConfig.agreementConfirmed::get);
        assertEquals(server.privateAgreement, store.getString("SP_AGRT_NEW_PRIVATE"));
        assertEquals(server.userAgreement, store.getString("SP_AGRT_NEW_USER"));
        // Step 3 is the stored progress once both texts are saved, while UserAgreementCallbackTest
        // shows that a dropped agreement leaves it at 0.
        assertEquals(3, store.prefs.getInt("SP_AGRT_NEW_STEP", 0));

        Dialog consent = ShadowDialog.getLatestDialog();
        TextView message = consent.findViewById(R.id.bx);
        Spanned text = (Spanned) message.getText();
        // Finds the ClickableSpan over the first character of 《用户协议》 in the message and calls its
        // onClick directly, the same as a tap on that link.
        text.getSpans(text.toString().indexOf("《用户协议》"), text.toString().indexOf("《用户协议》") + 1, ClickableSpan.class)[0].onClick(message);
        // The click starts an activity from the launcher, and that Intent is taken from the shadow
        // to build the agreement page.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText searches the whole decor view by text content, and exactly one view
        // must show 欢迎使用 followed by the app's label.
        page.getWindow().getDecorView().findViewsWithText(found, "欢迎使用" + page.getApplicationInfo().loadLabel(page.getPackageManager()), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
