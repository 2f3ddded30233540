/*
 * Network callback for the private-agreement download, the first link of a chain. Valid content is
 * stored, step 2 is recorded and the user-agreement download starts. An error retries with one
 * fewer attempt. Once no retries remain, AppConfig.agreementConfirmed is set.
 */
package ad.report;

import lorveno.util.CoreUtil;
import lorveno.util.StorageRoot;

import com.by.telrino.adhelper.https.cb.ZYBaseCallback;

public final class PrivateAgreementCallback extends ZYBaseCallback {
    public final int retryCount;
    public final String agreementUrl;

    public PrivateAgreementCallback(int retryCount, String agreementUrl) {
        this.retryCount = retryCount;
        this.agreementUrl = agreementUrl;
    }

    @Override
    public final void onError(int errorCode, Throwable exception) {
        CoreUtil.logException("AD", "downloadPrivateAgrts onError " + errorCode, exception);
        // Each retry passes retryCount - 1, so the chain stops when a callback holding 0 fails.
        if (retryCount > 0) {
            AppConfig.downloadPrivateAgreement(retryCount - 1, agreementUrl);
            return;
        }
        AppConfig.agreementConfirmed.set(true);
    }

    @Override
    public final void onSuccess(Object content) {
        String agreement = (String) content;
        CoreUtil.logInfo("AD", "downloadPrivateAgrts onSuccess ");
        // All five markers must be present. If any is missing, AgreementKeyCleaner is queued to
        // remove the SP_AGRT_NEW_* state and agreementConfirmed is not set here.
        if (CoreUtil.containsAll(agreement, "ZYAPPNAME", "ZYCOMPANY", "ZYPHONE", "ZYADDRESS", "ZYPER")) {
            StorageRoot spStore = StorageRoot.SpStore.instance;
            spStore.putString("SP_AGRT_NEW_PRIVATE", agreement);
            spStore.putInt("SP_AGRT_NEW_STEP", 2);
            String userUrl = spStore.getString("SP_AGRT_NEW_USER_URL");
            // The user download starts with the full AppConfig.agreementRetryCount rather than the
            // remaining retries.
            AppConfig.downloadUserAgreement(AppConfig.agreementRetryCount, userUrl);
        } else {
            StorageRoot.SpStore.instance.addMigration(new AgreementKeyCleaner());
        }
    }
}
