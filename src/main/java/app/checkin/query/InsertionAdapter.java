/*
 * Turns one entity into an INSERT row for the table that kind selects. createQuery names the
 * columns from columns() and emits one placeholder per column. bind gets the entity's values from
 * values() and hands them to bindAll, which binds each by its Java type. columns() and values()
 * must agree in length and order for every table, because placeholders are filled by position.
 * DeletionAdapter relies on the same pairing for its UPDATE.
 */
package app.checkin.query;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity;

/**
 * Inserts rows of one table, picked by kind: 0 ds_checkin_log, 1 ds_period_briefing, 2 ds_scene,
 * 3 ds_task, 4 ds_user_rewards, 5 ds_stat_weekly, 6 ds_stat_monthly, 7 ds_stat_daily,
 * 8 ds_reward_item, 9 ds_reward_exchange_log. An id of 0 lets SQLite assign the key.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<Object> {

    /**
     * The index equals kind. columns() is keyed by these names, so renaming one here without its
     * case there sends it to the default column list.
     */
    static final String[] TABLES = {"ds_checkin_log", "ds_period_briefing", "ds_scene", "ds_task",
            "ds_user_rewards", "ds_stat_weekly", "ds_stat_monthly", "ds_stat_daily", "ds_reward_item",
            "ds_reward_exchange_log"};

    /**
     * Any kind outside 0..9 makes createQuery throw ArrayIndexOutOfBoundsException.
     */
    public final int kind;

    public InsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Example: kind 7 gives ds_stat_daily's seven columns and the query INSERT OR ABORT INTO
        // `ds_stat_daily`
        // (`id`,`scene_id`,`target_date`,`points`,`badges`,`checkin_count`,`updated_at`) VALUES
        // (nullif(?, 0),?,?,?,?,?,?).
        String[] columns = columns(TABLES[kind]);
        // OR ABORT makes a constraint violation fail this statement and roll back its changes,
        // rather than replace or skip the row.
        StringBuilder sql = new StringBuilder("INSERT OR ABORT INTO `").append(TABLES[kind]).append("` (");
        // The first placeholder belongs to id, which is always first in columns(). nullif turns a
        // bound 0 into NULL, while any nonzero id is inserted as given.
        StringBuilder marks = new StringBuilder("nullif(?, 0)");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "`" : ",`").append(columns[i]).append('`');
            // The id mark already exists, so only later columns add one, and the mark count then
            // equals the column count.
            if (i > 0) {
                marks.append(",?");
            }
        }
        return sql.append(") VALUES (").append(marks).append(')').toString();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Values start at placeholder 1, the id's nullif slot.
        bindAll(statement, values(entity), 1);
    }

    /** The columns of a table in the order of its entity's constructor, id first. */
    static String[] columns(String table) {
        // Matching is on exact table names. An unmatched name falls through to default, the
        // ds_reward_exchange_log columns, which is also how kind 9 is served.
        switch (table) {
            case "ds_checkin_log":
                // Fifteen columns; values() for CheckinLogEntity lists the matching fifteen
                // getters in the same order.
                return new String[]{"id", "user_id", "scene_id", "task_id", "target_date", "status", "points_earned", "badge_earned", "badge_id", "remark", "checkin_time", "created_at", "updated_at", "slot_index", "task_name"};
            case "ds_period_briefing":
                return new String[]{"id", "scene_id", "period_type", "period_key", "year", "week", "month", "checkins", "points", "badges", "created_at", "viewed_at"};
            case "ds_scene":
                return new String[]{"id", "user_id", "name", "description", "icon", "is_default", "is_shared", "share_code", "status", "createtime", "updatetime"};
            case "ds_task":
                // Twenty-three columns, the longest list. An added column here needs its getter at
                // the same position in values(), or every later value shifts by one.
                return new String[]{"id", "scene_id", "name", "description", "icon", "content", "add_points", "add_badges", "badge_id", "sort", "status", "execute_count", "execute_interval", "enable_remark", "start_date", "end_date", "execute_time", "execute_cycle", "cycle_config", "reminder_type", "reminder_settings", "createtime", "updatetime"};
            case "ds_user_rewards":
                return new String[]{"id", "user_id", "scene_id", "total_points", "total_badges", "used_points", "used_badges", "available_points", "available_badges", "createtime"};
            case "ds_stat_weekly":
                return new String[]{"id", "scene_id", "year", "week", "points", "badges", "checkin_count", "updated_at"};
            case "ds_stat_monthly":
                return new String[]{"id", "scene_id", "year", "month", "points", "badges", "checkin_count", "updated_at"};
            case "ds_stat_daily":
                return new String[]{"id", "scene_id", "target_date", "points", "badges", "checkin_count", "updated_at"};
            case "ds_reward_item":
                return new String[]{"id", "name", "description", "reward_type", "reward_amount", "icon", "sort", "status", "createtime", "updatetime"};
            default:
                // Ten columns, matched by the final unconditional branch of values().
                return new String[]{"id", "user_id", "scene_id", "reward_item_id", "reward_type", "reward_amount", "item_name", "icon", "status", "createtime"};
        }
    }

    /** The entity's values in the order of columns(). */
    static Object[] values(Object e) {
        // Tests run in a fixed order and return at the first match; each array is built fresh per
        // call.
        if (e instanceof CheckinLogEntity) {
            CheckinLogEntity c = (CheckinLogEntity) e;
            return new Object[]{c.getId(), c.getUserId(), c.getSceneId(), c.getTaskId(), c.getTargetDate(), c.getStatus(), c.getPointsEarned(), c.getBadgeEarned(), c.getBadgeId(), c.getRemark(), c.getCheckinTime(), c.getCreatedAt(), c.getUpdatedAt(), c.getSlotIndex(), c.getTaskName()};
        }
        if (e instanceof PeriodBriefingEntity) {
            PeriodBriefingEntity p = (PeriodBriefingEntity) e;
            return new Object[]{p.getId(), p.getSceneId(), p.getPeriodType(), p.getPeriodKey(), p.getYear(), p.getWeek(), p.getMonth(), p.getCheckins(), p.getPoints(), p.getBadges(), p.getCreatedAt(), p.getViewedAt()};
        }
        if (e instanceof SceneEntity) {
            SceneEntity s = (SceneEntity) e;
            // isDefault and isShared use the is- prefix instead of get; bindAll binds whatever
            // they return according to its Java type.
            return new Object[]{s.getId(), s.getUserId(), s.getName(), s.getDescription(), s.getIcon(), s.isDefault(), s.isShared(), s.getShareCode(), s.getStatus(), s.getCreatetime(), s.getUpdatetime()};
        }
        if (e instanceof TaskEntity) {
            TaskEntity t = (TaskEntity) e;
            return new Object[]{t.getId(), t.getSceneId(), t.getName(), t.getDescription(), t.getIcon(), t.getContent(), t.getAddPoints(), t.getAddBadges(), t.getBadgeId(), t.getSort(), t.getStatus(), t.getExecuteCount(), t.getExecuteInterval(), t.getEnableRemark(), t.getStartDate(), t.getEndDate(), t.getExecuteTime(), t.getExecuteCycle(), t.getCycleConfig(), t.getReminderType(), t.getReminderSettings(), t.getCreatetime(), t.getUpdatetime()};
        }
        if (e instanceof UserRewardsEntity) {
            UserRewardsEntity u = (UserRewardsEntity) e;
            return new Object[]{u.getId(), u.getUserId(), u.getSceneId(), u.getTotalPoints(), u.getTotalBadges(), u.getUsedPoints(), u.getUsedBadges(), u.getAvailablePoints(), u.getAvailableBadges(), u.getCreatetime()};
        }
        if (e instanceof StatWeeklyEntity) {
            StatWeeklyEntity w = (StatWeeklyEntity) e;
            return new Object[]{w.getId(), w.getSceneId(), w.getYear(), w.getWeek(), w.getPoints(), w.getBadges(), w.getCheckinCount(), w.getUpdatedAt()};
        }
        if (e instanceof StatMonthlyEntity) {
            StatMonthlyEntity m = (StatMonthlyEntity) e;
            return new Object[]{m.getId(), m.getSceneId(), m.getYear(), m.getMonth(), m.getPoints(), m.getBadges(), m.getCheckinCount(), m.getUpdatedAt()};
        }
        if (e instanceof StatDailyEntity) {
            StatDailyEntity d = (StatDailyEntity) e;
            return new Object[]{d.getId(), d.getSceneId(), d.getTargetDate(), d.getPoints(), d.getBadges(), d.getCheckinCount(), d.getUpdatedAt()};
        }
        if (e instanceof RewardItemEntity) {
            RewardItemEntity r = (RewardItemEntity) e;
            return new Object[]{r.getId(), r.getName(), r.getDescription(), r.getRewardType(), r.getRewardAmount(), r.getIcon(), r.getSort(), r.getStatus(), r.getCreatetime(), r.getUpdatetime()};
        }
        // Every other object is cast to RewardExchangeLogEntity, and anything that is not one
        // throws ClassCastException here.
        RewardExchangeLogEntity x = (RewardExchangeLogEntity) e;
        return new Object[]{x.getId(), x.getUserId(), x.getSceneId(), x.getRewardItemId(), x.getRewardType(), x.getRewardAmount(), x.getItemName(), x.getIcon(), x.getStatus(), x.getCreatetime()};
    }

    /** Binds values to the placeholders from index first on. */
    static void bindAll(SupportSQLiteStatement statement, Object[] values, int first) {
        // Placeholder first + i receives values[i]. DeletionAdapter passes first as 1 and binds
        // the id itself after the last index.
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            // A null getter result binds SQL NULL, whatever the column.
            if (v == null) {
                statement.bindNull(first + i);
            } else if (v instanceof Number) {
                // Every Number goes through longValue() and binds as an integer; for example, an
                // Integer 5 binds as 5L.
                statement.bindLong(first + i, ((Number) v).longValue());
            } else {
                // Anything else, such as a String or Boolean, binds as the text of its toString().
                statement.bindString(first + i, v.toString());
            }
        }
    }
}
