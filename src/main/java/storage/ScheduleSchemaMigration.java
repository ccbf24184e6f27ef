/*
 * Applies one schema change chosen by step. Step 0 does nothing, step 1 adds two columns to
 * ds_task only where absent, and any other value creates ds_period_briefing with its two indexes.
 * Room calls migrate when upgrading between the given versions.
 */
package storage;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

import android.database.Cursor;


import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import u2.i;

public final class ScheduleSchemaMigration extends Migration {
    public final int step;

    public ScheduleSchemaMigration(int fromVersion, int toVersion, int step) {
        super(fromVersion, toVersion);
        this.step = step;
    }

    private final void configure(SupportSQLiteDatabase sqliteDatabase) {
    }

    @Override
    public final void migrate(SupportSQLiteDatabase sqliteDatabase) {
        switch (this.step) {
            case 0:
                return;
            case 1:
                Set<String> hashSet = new LinkedHashSet<>();
                Cursor cursor = sqliteDatabase.query("PRAGMA table_info(ds_task)");
                try {
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        i.d("getString(...)", string);
                        hashSet.add(string);
                    }
                } catch (Throwable e) {
                    // Closes the cursor before rethrowing; a failure while closing is attached to
                    // the original error.
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(cursor, e);
                    }
                }
                // On the normal path the cursor is closed here, once reading is done.
                cursor.close();
                if (!hashSet.contains("execute_cycle")) {
                    // The default fills the new column in existing rows, so old tasks read as
                    // 'daily'.
                    sqliteDatabase.execSQL("ALTER TABLE ds_task ADD COLUMN execute_cycle TEXT DEFAULT 'daily'");
                }
                if (!hashSet.contains("cycle_config")) {
                    sqliteDatabase.execSQL("ALTER TABLE ds_task ADD COLUMN cycle_config TEXT DEFAULT '{}'");
                }
                return;
            default:
                // Newlines are turned into spaces to give one-line SQL. Every column is NOT NULL
                // except viewed_at.
                String replace = "CREATE TABLE IF NOT EXISTS `ds_period_briefing` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `scene_id` INTEGER NOT NULL,\n    `period_type` TEXT NOT NULL,\n    `period_key` TEXT NOT NULL,\n    `year` INTEGER NOT NULL,\n    `week` INTEGER NOT NULL,\n    `month` INTEGER NOT NULL,\n    `checkins` INTEGER NOT NULL,\n    `points` INTEGER NOT NULL,\n    `badges` INTEGER NOT NULL,\n    `created_at` INTEGER NOT NULL,\n    `viewed_at` INTEGER\n)".replace('\n', ' ');
                i.d("replace(...)", replace);
                sqliteDatabase.execSQL(replace);
                // Allows at most one briefing per scene, period type and period key; a duplicate
                // insert fails.
                sqliteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ds_period_briefing_scene_id_period_type_period_key` ON `ds_period_briefing` (`scene_id`, `period_type`, `period_key`)");
                sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ds_period_briefing_scene_id_created_at` ON `ds_period_briefing` (`scene_id`, `created_at`)");
                return;
        }
    }
}
