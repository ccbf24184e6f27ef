/*
 * Supplies the SQL text for Room's SharedSQLiteStatement, with the constructor's index choosing
 * one fixed statement. Callers acquire the statement from the parent class, bind their arguments
 * in placeholder order and release it when done, as UpdateByIdTask and UpdateTwoIdsTask do. The
 * set covers check-in log, briefing, scene, task and reward updates, plus statements on workspec,
 * WorkProgress, SystemIdInfo and worktag tables.
 */
package app.checkin.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

// One statement class serves several DAOs; the index picks the SQL.
public final class StatementQueries extends SharedSQLiteStatement {
    /**
     * Fixed for the object's lifetime, so one instance always produces the same SQL.
     */
    public final int statementIndex;

    public StatementQueries(RoomDatabase database, int statementIndex) {
        super(database);
        this.statementIndex = statementIndex;
    }

    @Override
    public final String createQuery() {
        switch (statementIndex) {
            // Used by CheckinLogDaoImpl.updateStatements; it binds one value, the row id.
            case 0: return "DELETE FROM ds_checkin_log WHERE id = ?";
            // The "viewed_at IS NULL" guard makes this a one-time stamp. A second call for the
            // same id changes no row.
            case 1: return "UPDATE ds_period_briefing SET viewed_at = ? WHERE id = ? AND viewed_at IS NULL";
            case 2: return "UPDATE ds_scene SET is_default = 0 WHERE user_id = ?";
            case 3: return "UPDATE ds_scene SET is_default = 1 WHERE id = ?";
            case 4: return "UPDATE ds_task SET status = 0 WHERE id = ?";
            case 5: return "UPDATE ds_task SET sort = ?, updatetime = ? WHERE id = ? AND scene_id = ?";
            // Eight placeholders: the points delta, the badges delta, then each available delta
            // twice, then user_id and scene_id. For available_points 10 and a points delta of -15,
            // total_points drops by 15 but available_points becomes 0, not -5.
            case 6: return "UPDATE ds_user_rewards SET total_points = total_points + ?, total_badges = total_badges + ?, available_points = CASE WHEN (available_points + ?) < 0 THEN 0 ELSE (available_points + ?) END, available_badges = CASE WHEN (available_badges + ?) < 0 THEN 0 ELSE (available_badges + ?) END WHERE user_id = ? AND scene_id = ?";
            // Unlike statement 6, there is no clamp here, so spending more than is available
            // leaves available_points negative.
            case 7: return "UPDATE ds_user_rewards SET used_points = used_points + ?, available_points = available_points - ? WHERE user_id = ? AND scene_id = ?";
            case 8: return "UPDATE ds_user_rewards SET used_badges = used_badges + ?, available_badges = available_badges - ? WHERE user_id = ? AND scene_id = ?";
            case 9: return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 10: return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 11: return "DELETE from WorkProgress where work_spec_id=?";
            case 12: return "DELETE FROM WorkProgress";
            case 13: return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 14: return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            // 9223372036854775807 is Long.MAX_VALUE. The row changes only when both the id and the
            // override generation match the bound values.
            case 15: return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 16: return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 17: return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            // Deletes rows in states 2, 3 or 5 only when no dependency row names them as the
            // prerequisite of a work spec outside those states.
            case 18: return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 19: return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 20: return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 21: return "DELETE FROM workspec WHERE id=?";
            case 22: return "UPDATE workspec SET state=? WHERE id=?";
            case 23: return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 24: return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 25: return "UPDATE workspec SET output=? WHERE id=?";
            case 26: return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            case 27: return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            // The default also covers index 28.
            default: return "DELETE FROM worktag WHERE work_spec_id=?";
        }
    }
}
