/*
 * Storage migration that promotes a downloaded agreement to current. It reads the SP_AGRT_NEW_*
 * user text, private text and version code, copies them into the SP_AGRT_CURRENT_* keys, and then
 * removes the SP_AGRT_NEW_* entries.
 */
package ad.report;

import lorveno.util.CoreUtil;
import lorveno.util.StorageRoot;

public final class AgreementMigration extends StorageRoot.Migration {
    @Override
    public final void migrate(StorageRoot.Migration.Reader reader, StorageRoot.Migration.Writer writer) {
        String sUserAgrt = reader.prefs.getString("SP_AGRT_NEW_USER", "");
        String sPrivAgrt = reader.prefs.getString("SP_AGRT_NEW_PRIVATE", "");
        int nVerCode = reader.prefs.getInt("SP_AGRT_NEW_VERSION_CODE", 0);

        // A blank text is not copied, so an existing current agreement is not overwritten with an
        // empty one.
        if (CoreUtil.isNotBlank(sUserAgrt)) {
            writer.editor.putString("SP_AGRT_CURRENT_USER", sUserAgrt);
        }
        if (CoreUtil.isNotBlank(sPrivAgrt)) {
            writer.editor.putString("SP_AGRT_CURRENT_PRIVATE", sPrivAgrt);
        }
        // The version code is written unconditionally, so a missing new version code sets the
        // current one to 0.
        writer.editor.putInt("SP_AGRT_CURRENT_VERSION_CODE", nVerCode);

        // SP_AGRT_YMD is not removed here, unlike in AgreementKeyCleaner.
        writer.remove("SP_AGRT_NEW_USER");
        writer.remove("SP_AGRT_NEW_USER_URL");
        writer.remove("SP_AGRT_NEW_PRIVATE");
        writer.remove("SP_AGRT_NEW_PRIVATE_URL");
        writer.remove("SP_AGRT_NEW_VERSION_CODE");
        writer.remove("SP_AGRT_NEW_STEP");
    }
}
