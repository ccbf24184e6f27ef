/*
 * Supplies Room's open helper with schema version 3. createAllTables builds every table and index
 * for a new database. dropAllTables removes the twelve names in TABLES. onOpen turns on foreign
 * keys on each connection and then passes it to AppDatabase_Impl. onValidateSchema returns valid
 * without reading the database. The create, pre-migrate and post-migrate hooks do nothing.
 */
package schema;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;

/**
 * The open helper's view of the schema, version 3: creates and drops the twelve ds_* tables and
 * hands the opened database to AppDatabase_Impl.
 */
public final class SchemaCallback extends RoomOpenHelper.Delegate {

    /**
     * These must name every table createAllTables makes, including ds_period_briefing from the
     * migration. Otherwise dropAllTables leaves a table behind.
     */
    private static final String[] TABLES = {"ds_scene", "ds_task", "ds_checkin_log", "ds_user_rewards",
            "ds_reward_item", "ds_reward_exchange_log", "ds_shared_log", "ds_user_profile", "ds_stat_daily",
            "ds_stat_weekly", "ds_stat_monthly", "ds_period_briefing"};

    private final AppDatabase_Impl database;

    public SchemaCallback(AppDatabase_Impl database) {
        // Version 3 is reached on a new database because createAllTables also runs MIGRATION_2_3.
        super(3);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run against a file that already has some of the
        // tables without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_scene` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `is_default` INTEGER NOT NULL, `is_shared` INTEGER NOT NULL, `share_code` TEXT NOT NULL, `status` INTEGER NOT NULL, `createtime` INTEGER, `updatetime` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `content` TEXT, `add_points` INTEGER NOT NULL, `add_badges` INTEGER NOT NULL, `badge_id` TEXT NOT NULL, `sort` INTEGER NOT NULL, `status` INTEGER NOT NULL, `execute_count` INTEGER NOT NULL, `execute_interval` INTEGER NOT NULL, `enable_remark` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `execute_time` TEXT NOT NULL, `execute_cycle` TEXT DEFAULT 'daily', `cycle_config` TEXT DEFAULT '{}', `reminder_type` TEXT NOT NULL, `reminder_settings` TEXT NOT NULL, `createtime` INTEGER, `updatetime` INTEGER, FOREIGN KEY(`scene_id`) REFERENCES `ds_scene`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This index serves lookups of a scene's tasks, including the cascade delete.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ds_task_scene_id` ON `ds_task` (`scene_id`)");
        // Check-in rows declare no foreign keys, so they remain after their scene or task is
        // deleted. task_name keeps a copy of the name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_checkin_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `scene_id` INTEGER NOT NULL, `task_id` INTEGER NOT NULL, `target_date` TEXT NOT NULL, `status` TEXT NOT NULL, `points_earned` INTEGER NOT NULL, `badge_earned` INTEGER NOT NULL, `badge_id` TEXT NOT NULL, `remark` TEXT NOT NULL, `checkin_time` TEXT, `created_at` TEXT, `updated_at` TEXT, `slot_index` INTEGER, `task_name` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_user_rewards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `scene_id` INTEGER NOT NULL, `total_points` INTEGER NOT NULL, `total_badges` INTEGER NOT NULL, `used_points` INTEGER NOT NULL, `used_badges` INTEGER NOT NULL, `available_points` INTEGER NOT NULL, `available_badges` INTEGER NOT NULL, `createtime` INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ds_user_rewards_createtime` ON `ds_user_rewards` (`createtime`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_reward_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `reward_type` TEXT NOT NULL, `reward_amount` INTEGER NOT NULL, `icon` TEXT NOT NULL, `sort` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createtime` INTEGER, `updatetime` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_reward_exchange_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `scene_id` INTEGER NOT NULL, `reward_item_id` INTEGER NOT NULL, `reward_type` TEXT NOT NULL, `reward_amount` INTEGER NOT NULL, `item_name` TEXT NOT NULL, `icon` TEXT NOT NULL, `status` INTEGER NOT NULL, `createtime` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_shared_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `scene_id` INTEGER NOT NULL, `share_code` TEXT, `status` INTEGER NOT NULL, `createtime` INTEGER, `updatetime` INTEGER)");
        // The profile id has no AUTOINCREMENT, so each insert must supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_user_profile` (`id` INTEGER PRIMARY KEY NOT NULL, `display_name` TEXT NOT NULL, `avatar_path` TEXT NOT NULL, `createtime` INTEGER, `updatetime` INTEGER)");
        // The stat tables have no unique key on scene and period. Keeping one row per period is
        // left to the code that writes them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_stat_daily` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `target_date` TEXT NOT NULL, `points` INTEGER NOT NULL, `badges` INTEGER NOT NULL, `checkin_count` INTEGER NOT NULL, `updated_at` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_stat_weekly` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `points` INTEGER NOT NULL, `badges` INTEGER NOT NULL, `checkin_count` INTEGER NOT NULL, `updated_at` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ds_stat_monthly` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `points` INTEGER NOT NULL, `badges` INTEGER NOT NULL, `checkin_count` INTEGER NOT NULL, `updated_at` INTEGER)");
        // ds_period_briefing as migration step 2 creates it.
        AppDatabase_Impl.MIGRATION_2_3.migrate(db);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Each name is dropped in turn. IF EXISTS tolerates tables that were never created.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // SQLite opens each connection with foreign keys off; ds_task's key to ds_scene needs them on.
        db.execSQL("PRAGMA foreign_keys = ON");
        database.onDatabaseOpened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Any database file is accepted here, because its tables are never compared with the
        // definitions above.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
