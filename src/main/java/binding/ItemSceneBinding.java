/*
 * Gives Room data access for scenes, tasks and per-scene user rewards, with one class serving all
 * three interfaces. Suspend reads acquire a RoomSQLiteQuery, bind its arguments, and pass
 * CoroutinesRoom.execute a query callable with a small kind number, outside a transaction. Writes
 * pass a mutation callable and run inside a transaction. The two Sync methods call their callable
 * on the caller's thread instead. Each callable is handed this instance; the constructor fills
 * only the adapter and statement fields of its variant and leaves the rest null.
 */
package binding;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.checkin.query.DeletionAdapter;
import app.checkin.query.InsertionAdapter;
import app.checkin.query.MultiQueryTask;
import app.checkin.query.SceneDeleteCallable;
import app.checkin.query.SceneQueryCallable;
import app.checkin.query.SceneWriteCallable;
import app.checkin.query.StatCleanupCallable;
import app.checkin.query.StatResetCallable;
import app.checkin.query.StatUpdateCallable;
import app.checkin.query.StatementQueries;
import app.checkin.query.TaskMutationCallable;
import app.checkin.query.TaskQueryCallable;
import app.checkin.query.UpdateByIdTask;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.dao.SceneDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.TaskDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.UserRewardsDao;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import util.HashUtils;

/**
 * Scene, task and user-rewards access in one type: the variant given by AppDatabase_Impl (1 scene,
 * 2 task, 3 user rewards) picks the adapters and statements each one sets up. The callables of
 * app.checkin.query read the fields by role.
 */
public final class ItemSceneBinding implements SceneDao, TaskDao, UserRewardsDao {

    /**
     * Holds 1, 2 or any other value. The constructor switches on it, and findLatestByUser and
     * findById treat 1 as scenes and every other value as tasks.
     */
    public final int variant;

    /**
     * Typed as Object; db() casts it back to AppDatabase_Impl for each Room call.
     */
    public final Object database;

    /**
     * Set for variants 1 and 2 only. Like this one, the fields below are filled by some variants
     * and stay null for the others.
     */
    public Object insertAdapter;

    /**
     * Set in every variant, but as a DeletionAdapter for 1 and 2 and as a StatementQueries for any
     * other variant.
     */
    public Object deleteAdapter;

    public Object statementQueries;

    public Object fallbackStatementQueries;

    public Object statementPool;

    public Object cleanupPool;

    public Object updatePool;

    /**
     * Set only in the default branch, to an InsertionAdapter with code 4.
     */
    public Object userRewardsAdapter;

    public ItemSceneBinding(AppDatabase_Impl database, int variant) {
        this.database = database;
        this.variant = variant;
        // Example: variant 2 puts InsertionAdapter code 3 into insertAdapter, DeletionAdapter code
        // 2 into deleteAdapter, and StatementQueries codes 4 and 5 into statementPool and
        // cleanupPool. statementQueries, fallbackStatementQueries, updatePool and
        // userRewardsAdapter stay null.
        switch (variant) {
            case 1:
                insertAdapter = new InsertionAdapter(database, 2);
                deleteAdapter = new DeletionAdapter(database, 1);
                statementQueries = new StatementQueries(database, 2);
                fallbackStatementQueries = new StatementQueries(database, 3);
                break;
            case 2:
                insertAdapter = new InsertionAdapter(database, 3);
                deleteAdapter = new DeletionAdapter(database, 2);
                statementPool = new StatementQueries(database, 4);
                cleanupPool = new StatementQueries(database, 5);
                break;
            // Any variant other than 1 or 2 lands here, not just 3.
            default:
                userRewardsAdapter = new InsertionAdapter(database, 4);
                deleteAdapter = new StatementQueries(database, 6);
                cleanupPool = new StatementQueries(database, 7);
                updatePool = new StatementQueries(database, 8);
                break;
        }
    }

    private AppDatabase_Impl db() {
        return (AppDatabase_Impl) database;
    }

    /**
     * Shared by the single-argument scene reads. It acquires a query with one slot and binds arg
     * to position 1 through HashUtils.bindLongWithSignal, whose result fills the
     * cancellation-signal parameter of CoroutinesRoom.execute. It then runs a SceneQueryCallable
     * outside a transaction (false), passing kind through unchanged.
     */
    private Object readScene(String sql, long arg, int kind, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        return CoroutinesRoom.execute(db(), false, HashUtils.bindLongWithSignal(query, 1, arg), new SceneQueryCallable(this, query, kind), continuation);
    }

    /**
     * Same steps as readScene, but with a TaskQueryCallable.
     */
    private Object readTask(String sql, long arg, int kind, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        return CoroutinesRoom.execute(db(), false, HashUtils.bindLongWithSignal(query, 1, arg), new TaskQueryCallable(this, query, kind), continuation);
    }

    // Scenes

    @Override
    public Object findAllByUser(long userId, Continuation continuation) {
        // Kind 0; only scenes with status 1, lowest id first.
        return readScene("SELECT * FROM ds_scene WHERE user_id = ? AND status = 1 ORDER BY id ASC", userId, 0, continuation);
    }

    /**
     * Calls the callable directly on the calling thread, with no coroutine and no bound arguments,
     * so it blocks until the rows are read. The unchecked cast assumes that kind 0 yields a List
     * of SceneEntity.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<SceneEntity> getAllScenesSync() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ds_scene WHERE status = 1 ORDER BY id ASC", 0);
        return (List<SceneEntity>) new SceneQueryCallable(this, query, 0).call();
    }

    @Override
    public Object findActiveByUser(long userId, Continuation continuation) {
        // Kind 1; the ORDER BY puts a row with a higher is_default first, ties going to the lowest
        // id. LIMIT 1 keeps at most one row.
        return readScene("SELECT * FROM ds_scene WHERE user_id = ? AND status = 1 ORDER BY is_default DESC, id ASC LIMIT 1", userId, 1, continuation);
    }

    /** Variant 1: the user's newest scene; variant 2: the scene's tasks in order. */
    @Override
    public Object findLatestByUser(long id, Continuation continuation) {
        // Only variant 1 reads scenes; variant 2 and any other value fall through to the task
        // query. For example, id 7 on a variant 2 instance lists scene 7's active tasks by sort,
        // with ties broken by id.
        if (variant == 1) {
            return readScene("SELECT * FROM ds_scene WHERE user_id = ? AND status = 1 ORDER BY id DESC LIMIT 1", id, 3, continuation);
        }
        return readTask("SELECT * FROM ds_task WHERE scene_id = ? AND status = 1 ORDER BY sort ASC, id ASC", id, 0, continuation);
    }

    /** A scene or, for variant 2, a task by id. */
    @Override
    public Object findById(long id, Continuation continuation) {
        if (variant == 1) {
            return readScene("SELECT * FROM ds_scene WHERE id = ? LIMIT 1", id, 2, continuation);
        }
        // Task kind 1, the same kind that getTaskByIdSync uses with the same SQL.
        return readTask("SELECT * FROM ds_task WHERE id = ? LIMIT 1", id, 1, continuation);
    }

    @Override
    public Object insert(SceneEntity sceneEntity, Continuation continuation) {
        // Writes pass true, so CoroutinesRoom runs the callable inside a transaction.
        // SceneWriteCallable gets kind 0 here and kind 1 in update.
        return CoroutinesRoom.execute(db(), true, new SceneWriteCallable(this, sceneEntity, 0), continuation);
    }

    @Override
    public Object update(SceneEntity sceneEntity, Continuation continuation) {
        return CoroutinesRoom.execute(db(), true, new SceneWriteCallable(this, sceneEntity, 1), continuation);
    }

    @Override
    public Object deleteById(long userId, Continuation continuation) {
        // The argument goes to SceneDeleteCallable with kind 0; deleteByLatest passes its id with
        // kind 1.
        return CoroutinesRoom.execute(db(), true, new SceneDeleteCallable(this, userId, 0), continuation);
    }

    @Override
    public Object deleteByLatest(long sceneId, Continuation continuation) {
        return CoroutinesRoom.execute(db(), true, new SceneDeleteCallable(this, sceneId, 1), continuation);
    }

    // Tasks

    @Override
    public TaskEntity getTaskByIdSync(long id) {
        // Binds with plain bindLong and calls the callable on the caller's thread, unlike the
        // suspend reads.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ds_task WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, id);
        return (TaskEntity) new TaskQueryCallable(this, query, 1).call();
    }

    @Override
    public Object findByUserAndScene(long taskId, long sceneId, Continuation continuation) {
        // Matches taskId against id at position 1 and sceneId against scene_id at position 2, so a
        // task that belongs to another scene yields no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ds_task WHERE id = ? AND scene_id = ? LIMIT 1", 2);
        query.bindLong(1, taskId);
        return CoroutinesRoom.execute(db(), false, HashUtils.bindLongWithSignal(query, 2, sceneId), new TaskQueryCallable(this, query, 2), continuation);
    }

    @Override
    public Object countByScene(long sceneId, Continuation continuation) {
        // Counts only active tasks (status 1); kind 3.
        return readTask("SELECT COUNT(*) FROM ds_task WHERE scene_id = ? AND status = 1", sceneId, 3, continuation);
    }

    @Override
    public Object maxOrderIndex(long sceneId, Continuation continuation) {
        // Looks at every status. COALESCE turns the no-row case into 0: no tasks gives 0, and
        // sorts 1 and 4 give 4.
        return readTask("SELECT COALESCE(MAX(sort), 0) FROM ds_task WHERE scene_id = ?", sceneId, 4, continuation);
    }

    @Override
    public Object insert(TaskEntity taskEntity, Continuation continuation) {
        return CoroutinesRoom.execute(db(), true, new TaskMutationCallable(this, taskEntity, 0), continuation);
    }

    @Override
    public Object update(TaskEntity taskEntity, Continuation continuation) {
        return CoroutinesRoom.execute(db(), true, new TaskMutationCallable(this, taskEntity, 1), continuation);
    }

    @Override
    public Object deleteTaskById(long id, Continuation continuation) {
        // Runs UpdateByIdTask with kind 1 inside a transaction.
        return CoroutinesRoom.execute(db(), true, new UpdateByIdTask(this, id, 1), continuation);
    }

    @Override
    public Object completeTask(long taskId, long sceneId, int sort, long now, Continuation continuation) {
        // The callable takes sort and now before taskId and sceneId, an order unlike this method's
        // parameter order.
        return CoroutinesRoom.execute(db(), true, new StatUpdateCallable(this, sort, now, taskId, sceneId), continuation);
    }

    // User rewards

    @Override
    public Object insert(UserRewardsEntity rewardsEntity, Continuation continuation) {
        // MultiQueryTask code 4 wraps the entity; findByUserAndItem uses code 3 with a query
        // instead.
        return CoroutinesRoom.execute(db(), true, new MultiQueryTask(4, this, rewardsEntity), continuation);
    }

    @Override
    public Object updateQuantity(long userId, long sceneId, int points, int badges, Continuation continuation) {
        // Arguments are passed in the order points, badges, userId, sceneId, then this.
        return CoroutinesRoom.execute(db(), true, new StatResetCallable(points, badges, userId, sceneId, this), continuation);
    }

    @Override
    public Object findByUserAndItem(long userId, long sceneId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ds_user_rewards WHERE user_id = ? AND scene_id = ? LIMIT 1", 2);
        query.bindLong(1, userId);
        // userId binds to position 1 directly, and sceneId to position 2 through
        // bindLongWithSignal.
        return CoroutinesRoom.execute(db(), false, HashUtils.bindLongWithSignal(query, 2, sceneId), new MultiQueryTask(3, this, query), continuation);
    }

    @Override
    public Object updatePoints(long userId, long sceneId, int amount, Continuation continuation) {
        // StatCleanupCallable gets kind 0 here and kind 1 in updateBadges; the other arguments are
        // the same.
        return CoroutinesRoom.execute(db(), true, new StatCleanupCallable(amount, 0, userId, sceneId, this), continuation);
    }

    @Override
    public Object updateBadges(long userId, long sceneId, int amount, Continuation continuation) {
        return CoroutinesRoom.execute(db(), true, new StatCleanupCallable(amount, 1, userId, sceneId, this), continuation);
    }
}
