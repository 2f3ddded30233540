/*
 * Keeps WallPaper rows in an SQLite table named wallpaper inside wallpaper.db, reached through one
 * lazily created shared instance. insertList writes a batch in a single transaction, and update
 * clears the lock flag by image URL. searchAll reads every row back in rowid order, and clear
 * empties the table. All four work through the same SQLiteOpenHelper, which creates the table on
 * first open.
 */
package com.telrino.wallpaper.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telrino.wallpaper.entity.WallPaper;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper module's local table, keyed by WallPaper id. Lists are written insert-or-replace,
 * because callers hand over the whole accumulated list on every page.
 */
public final class DbController {
    public static final String TABLE = "wallpaper";
    public static DbController instance;
    public final SQLiteOpenHelper helper;

    public DbController(Context context) {
        // Using the application context means the helper does not keep the Activity passed to
        // getInstance.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "wallpaper.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, type INTEGER, icon TEXT, lock INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * synchronized so that two threads calling at once cannot each build an instance; once one
     * exists, later context arguments are ignored.
     */
    public static synchronized DbController getInstance(Context context) {
        if (instance == null) {
            instance = new DbController(context);
        }
        return instance;
    }

    /**
     * Items without an id (banner items) are skipped.
     */
    public void insertList(List<WallPaper> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Iterates a snapshot of the list. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the whole batch.
            for (WallPaper paper : new ArrayList<>(list)) {
                if (paper.getId() == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("id", paper.getId());
                values.put("type", paper.getType());
                values.put("icon", paper.getIcon());
                // The table stores lock as integer 1 or 0, and searchAll maps any non-zero value
                // back to true.
                values.put("lock", paper.getLock() ? 1 : 0);
                // With CONFLICT_REPLACE, a row whose id already exists replaces the stored one, so
                // rewriting the whole list leaves exactly one row per id; re-inserting id 3101
                // with lock false overwrites an earlier locked 3101.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Marks every row with this image URL unlocked.
     */
    public void update(String icon) {
        ContentValues values = new ContentValues();
        values.put("lock", 0);
        helper.getWritableDatabase().update(TABLE, values, "icon = ?", new String[]{icon});
    }

    public List<WallPaper> searchAll() {
        List<WallPaper> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"id", "type", "icon", "lock"},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: id, type, icon, lock.
                list.add(new WallPaper(cursor.getLong(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3) != 0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void clear() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
