/*
 * Thin wrapper over one named SharedPreferences file that holds one shared Editor. Every put
 * commits at once, and addMigration runs a Migration against the same prefs and editor, then
 * commits its edits. SpStore exposes the single default-file instance under two names.
 */
package lorveno.util;

import android.content.Context;
import android.content.SharedPreferences;

import ad.core.AdHelper;

/**
 * SharedPreferences store ("zy_default", the file of PrefsStore.SingletonHolder.DEFAULT_INSTANCE)
 * with commit-per-write helpers and one-shot migrations run over the store.
 */
public final class StorageRoot {
    public final SharedPreferences prefs;
    /**
     * One editor is reused for every write, so edits staged by a migration and by a later put go
     * out in the same commit.
     */
    public final SharedPreferences.Editor editor;

    public StorageRoot(String name) {
        this.prefs = AdHelper.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    /**
     * A missing key gives "".
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit() writes synchronously on the calling thread and returns only after the write has
        // finished.
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Runs the migration now over this store and commits what it wrote.
     */
    public void addMigration(Migration migration) {
        // The migration runs immediately. It reads through the live prefs and writes through the
        // shared editor, so nothing it stages shows up in getString until the commit below.
        migration.migrate(new Migration.Reader(prefs), new Migration.Writer(editor));
        editor.commit();
    }

    public static final class SpStore {
        public static final StorageRoot instance = new StorageRoot("zy_default");
        /**
         * Both names refer to the same object.
         */
        public static final StorageRoot INSTANCE = instance;
    }

    public abstract static class Migration {
        public abstract void migrate(Reader reader, Writer writer);

        public static final class Reader {
            public final SharedPreferences prefs;

            public Reader(SharedPreferences prefs) {
                this.prefs = prefs;
            }
        }

        public static final class Writer {
            public final SharedPreferences.Editor editor;

            public Writer(SharedPreferences.Editor editor) {
                this.editor = editor;
            }

            public void remove(String key) {
                editor.remove(key);
            }
        }
    }
}
