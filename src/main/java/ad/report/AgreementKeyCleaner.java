/*
 * Storage migration that deletes the SP_AGRT_NEW_* agreement keys plus SP_AGRT_YMD, writing
 * nothing and never touching the reader.
 */
package ad.report;

import lorveno.util.StorageRoot;

public final class AgreementKeyCleaner extends StorageRoot.Migration {
    @Override
    public final void migrate(StorageRoot.Migration.Reader reader, StorageRoot.Migration.Writer writer) {
        writer.remove("SP_AGRT_NEW_USER");
        writer.remove("SP_AGRT_NEW_USER_URL");
        writer.remove("SP_AGRT_NEW_PRIVATE");
        writer.remove("SP_AGRT_NEW_PRIVATE_URL");
        writer.remove("SP_AGRT_NEW_VERSION_CODE");
        writer.remove("SP_AGRT_NEW_STEP");
        // This key is the one that AgreementMigration leaves in place.
        writer.remove("SP_AGRT_YMD");
    }
}
