/*
 * Builds an UPDATE that rewrites every column of one row, reusing InsertionAdapter's column lists,
 * value extraction and binding. Kind indexes this class's own TABLES, which are numbered unlike
 * InsertionAdapter's: ds_scene is kind 1 here but 2 there.
 */
package app.checkin.query;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Updates a row of one table by its id, picked by kind: 0 ds_checkin_log, 1 ds_scene, 2 ds_task,
 * 3 ds_stat_weekly, 4 ds_stat_monthly, 5 ds_stat_daily, 6 ds_reward_item.
 */
public final class DeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    private static final String[] TABLES = {"ds_checkin_log", "ds_scene", "ds_task", "ds_stat_weekly",
            "ds_stat_monthly", "ds_stat_daily", "ds_reward_item"};

    public final int kind;

    public DeletionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // SET covers id too, so ds_stat_daily (kind 5) yields seven SET placeholders, with the
        // WHERE id at placeholder 8.
        String[] columns = InsertionAdapter.columns(TABLES[kind]);
        StringBuilder sql = new StringBuilder("UPDATE OR ABORT `").append(TABLES[kind]).append("` SET ");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "`" : ",`").append(columns[i]).append("` = ?");
        }
        return sql.append(" WHERE `id` = ?").toString();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        Object[] values = InsertionAdapter.values(entity);
        InsertionAdapter.bindAll(statement, values, 1);
        // values[0] is the id; it fills the WHERE slot after all SET values.
        statement.bindLong(values.length + 1, ((Number) values[0]).longValue());
    }
}
