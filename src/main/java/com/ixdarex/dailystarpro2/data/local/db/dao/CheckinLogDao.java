package com.ixdarex.dailystarpro2.data.local.db.dao;

import app.checkin.SceneCheckinDetailRow;
import app.checkin.row.ItemData;
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 打卡记录数据访问对象
 */
public interface CheckinLogDao {
    /**
     * Results arrive through the continuation passed last; Kotlin callers see each method as a
     * suspend function returning the continuation's type.
     */
    Object insert(CheckinLogEntity log, Continuation<? super Long> completionHandler);

    Object update(CheckinLogEntity log, Continuation<? super Unit> completionHandler);

    Object findById(long id, Continuation<? super CheckinLogEntity> completionHandler);

    /**
     * The first log of one task on one date, whatever its slot.
     */
    Object countByUserAndDateRange(long userId, long sceneId, long taskId, String targetDate, Continuation<? super CheckinLogEntity> completionHandler);

    /**
     * Every log of one task on one date, slots in order and the slot-less ones last.
     */
    Object findByUserAndDateRange(long userId, long sceneId, long taskId, String targetDate, Continuation<? super List<CheckinLogEntity>> completionHandler);

    /**
     * The log of one slot of one task on one date.
     */
    Object updateStatusByDateRange(long userId, long sceneId, long taskId, String targetDate, int slotIndex, Continuation<? super CheckinLogEntity> completionHandler);

    Object findByUserDateAndNote(long sceneId, String startDate, String endDate, Continuation<? super List<CheckinLogEntity>> completionHandler);

    /**
     * Counts the normal and make-up logs of a scene.
     */
    Object findLatestByUser(long sceneId, Continuation<? super Integer> completionHandler);

    Object findByDate(String targetDate, Continuation<? super List<CheckinLogEntity>> completionHandler);

    /**
     * One page of 50 logs of a scene, starting at offset.
     */
    Object findLogs(long sceneId, int offset, Continuation<? super List<CheckinLogEntity>> completionHandler);

    Object findByUserAndDate(long sceneId, String targetDate, Continuation<? super List<CheckinLogEntity>> completionHandler);

    Object deleteByUserId(long id, Continuation<? super Unit> completionHandler);

    /**
     * The newest logs of a scene that earned points.
     */
    Object findByUserAndStatus(long sceneId, int limit, Continuation<? super List<SceneCheckinDetailRow>> completionHandler);

    /**
     * The newest limit logs of one task of a scene.
     */
    Object updateStatus(long sceneId, long taskId, int limit, Continuation<? super List<CheckinLogEntity>> completionHandler);

    /**
     * The newest logs of a scene that earned badges.
     */
    Object findByUserAndType(long sceneId, int limit, Continuation<? super List<SceneCheckinDetailRow>> completionHandler);

    /**
     * Badge tally of one task of a scene.
     */
    Object findPagedByUser(long sceneId, long taskId, Continuation<? super List<ItemData>> completionHandler);

    /**
     * Badge tally of a scene.
     */
    Object findAllByUser(long sceneId, Continuation<? super List<ItemData>> completionHandler);
}
