/*
 * Network callback for the user-agreement download, the step after the private agreement. Valid
 * content is stored with step 3 and sets AppConfig.agreementConfirmed. An error retries with one
 * fewer attempt, and once none remain the flag is set anyway.
 */
package ad.report;

import lorveno.util.CoreUtil;
import lorveno.util.StorageRoot;

import com.by.telrino.adhelper.https.cb.ZYBaseCallback;

public final class UserAgreementCallback extends ZYBaseCallback {
    public final int retryCount;
    public final String agreementUrl;

    public UserAgreementCallback(int retryCount, String agreementUrl) {
        this.retryCount = retryCount;
        this.agreementUrl = agreementUrl;
    }

    @Override
    public final void onError(int errorCode, Throwable exception) {
        CoreUtil.logException("AD", "downloadUserAgrts onError " + errorCode, exception);
        // Each retry passes retryCount - 1, so a callback holding 0 ends the chain on failure.
        if (retryCount > 0) {
            AppConfig.downloadUserAgreement(retryCount - 1, agreementUrl);
            return;
        }
        AppConfig.agreementConfirmed.set(true);
    }

    @Override
    public final void onSuccess(Object content) {
        String agreement = (String) content;
        CoreUtil.logInfo("AD", "downloadUserAgrts onSuccess ");
        // This check needs four markers, one fewer than the private agreement because it does not
        // require "ZYPER". If any is missing, AgreementKeyCleaner is queued and agreementConfirmed
        // is not set here.
        if (CoreUtil.containsAll(agreement, "ZYAPPNAME", "ZYCOMPANY", "ZYPHONE", "ZYADDRESS")) {
            StorageRoot spStore = StorageRoot.SpStore.instance;
            spStore.putString("SP_AGRT_NEW_USER", agreement);
            spStore.putInt("SP_AGRT_NEW_STEP", 3);
            // Setting the flag closes the chain on this success path.
            AppConfig.agreementConfirmed.set(true);
        } else {
            StorageRoot.SpStore.instance.addMigration(new AgreementKeyCleaner());
        }
    }
}
