/*
 * Records task check-ins, make-up check-ins, ignored or deleted entries and revocations in a local
 * database, and keeps per-scene reward totals and daily, weekly and monthly statistics in step
 * with them. Each write path first loads the task or log entry, rejects duplicates or wrong
 * states, then writes the log row. It then applies the same point and badge deltas to rewards
 * through grantRewards or updateQuantity, and to statistics through updateStats. Date-keyed
 * lookups all use the same yyyy-MM-dd string, defaulting to todayDate() when the caller passes an
 * empty one.
 */
package app.checkin

import android.content.Context
import app.util.AppUtils
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.dao.CheckinLogDao
import com.ixdarex.dailystarpro2.data.local.db.dao.StatsDao
import com.ixdarex.dailystarpro2.data.local.db.dao.TaskDao
import com.ixdarex.dailystarpro2.data.local.db.dao.UserRewardsDao
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity
import stats.StatsPeriodParser
import java.util.Calendar

/**
 * Holds no state of its own beyond the four DAOs, so all consistency between logs, rewards and
 * stats depends on each method doing its writes in full.
 */
class CheckinRepository2(database: AppDatabase) {

    /**
     * The DAOs are taken from the database once, at construction, and reused by every call.
     */
    val checkinLogDao: CheckinLogDao = database.checkinLogDao
    val taskDao: TaskDao = database.taskDao
    val userRewardsDao: UserRewardsDao = database.userRewardsDao
    val statsDao: StatsDao = database.statsDao

    /**
     * Builds a local-time stamp in the form yyyy-MM-ddTHH:mm:ss.000 with each field zero-padded.
     * The milliseconds are always written as .000, and no zone offset is added.
     */
    fun nowIsoTimestamp(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH is zero-based, so 1 is added; padding keeps January as 01 so the strings
        // sort and compare in date order.
        val month = (calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
        val hour = calendar.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')
        val minute = calendar.get(Calendar.MINUTE).toString().padStart(2, '0')
        val second = calendar.get(Calendar.SECOND).toString().padStart(2, '0')
        return year + "-" + month + "-" + day + "T" + hour + ":" + minute + ":" + second + ".000"
    }

    /**
     * Returns the local date as yyyy-MM-dd, the same key format used for targetDate in logs and
     * daily stats.
     */
    fun todayDate(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR).toString()
        val month = (calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
        return year + "-" + month + "-" + day
    }

    /**
     * Creates the reward row on first use, with available and total both set to the added amounts.
     * Otherwise it delegates the increment to updateQuantity. The lookup and write are separate
     * calls, so two concurrent grants for a new pair can both see null.
     */
    suspend fun grantRewards(userId: Long, sceneId: Long, addPoints: Int, addBadges: Int) {
        val existing = this.userRewardsDao.findByUserAndItem(userId, sceneId)
        if (existing == null) {
            // createtime is in epoch seconds, not milliseconds.
            val now = System.currentTimeMillis() / 1000L
            val entity = UserRewardsEntity(
                userId = userId,
                sceneId = sceneId,
                availablePoints = addPoints,
                availableBadges = addBadges,
                totalPoints = addPoints,
                totalBadges = addBadges,
                createtime = now
            )
            this.userRewardsDao.insert(entity)
        } else {
            this.userRewardsDao.updateQuantity(userId, sceneId, addPoints, addBadges)
        }
    }

    /**
     * Rejects a second normal or makeup entry for the same date, then writes a normal entry with
     * the task's full rewards. It then credits rewards and adds one to the scene's statistics for
     * that date. Throws IllegalArgumentException when the task is missing or already checked in.
     */
    suspend fun checkIn(accountId: Long, sceneId: Long, userId: Long, tdate: String, note: String, executeSeq: Int?) {
        val targetDate = if (tdate.isEmpty()) todayDate() else tdate

        // The task is looked up by userId and sceneId; its addPoints, addBadges, badgeId and name
        // feed the log row.
        val task = this.taskDao.findByUserAndScene(userId, sceneId)
            ?: throw IllegalArgumentException("Task not found")

        if (executeSeq == null) {
            // Tasks that run several times a day are not limited to one entry without a slot
            if (task.executeCount.coerceAtLeast(1) <= 1) {
                // Only normal and makeup rows count as done; an ignored row for the same date does
                // not block a check-in.
                val existingLogs = this.checkinLogDao.findByUserAndDateRange(accountId, sceneId, userId, targetDate)
                if (existingLogs.any { it.status == "normal" || it.status == "makeup" }) {
                    throw IllegalArgumentException("Already checked in")
                }
            }
        } else {
            // With a slot, the single entry for that slot and date is fetched, and the check is
            // refused only if that entry is already normal or makeup.
            val placeholder = this.checkinLogDao.updateStatusByDateRange(accountId, sceneId, userId, targetDate, executeSeq)
            if (placeholder != null && (placeholder.status == "normal" || placeholder.status == "makeup")) {
                throw IllegalArgumentException("Already checked in")
            }
        }

        val addPoints = task.addPoints
        val addBadges = task.addBadges
        val earnedRewards = task.badgeId
        // The task name is cut to at most 200 characters before being stored with the entry.
        val title = task.name.take(200)
        val now = nowIsoTimestamp()
        val entity = CheckinLogEntity(
            userId = accountId,
            sceneId = sceneId,
            taskId = userId,
            targetDate = targetDate,
            status = "normal",
            pointsEarned = addPoints,
            badgeEarned = addBadges,
            badgeId = earnedRewards,
            remark = note,
            checkinTime = now,
            createdAt = now,
            updatedAt = now,
            slotIndex = executeSeq,
            taskName = title
        )
        this.checkinLogDao.insert(entity)

        // Rewards and stats are written after the log insert, so if the insert throws, neither is
        // changed.
        this.grantRewards(accountId, sceneId, addPoints, addBadges)
        // The scene id is passed as the first argument, and the points, badges and a count of 1
        // follow as the three deltas.
        this.updateStats(sceneId, targetDate, addPoints, addBadges, 1)
    }

    /**
     * Returns the user's latest tasks that apply on tdate, together with every log entry the DAO
     * finds for that user and date.
     */
    suspend fun getSceneTasksForDateForDate(userId: Long, tdate: String, context: Context): SceneTasksForDate {
        val allTasks = this.taskDao.findLatestByUser(userId)
        val parts = tdate.split("-")

        var targetCal: Calendar? = null
        // If tdate does not split into three integer parts, targetCal stays null and no filtering
        // happens, so all tasks are returned.
        if (parts.size == 3) {
            val y = parts[0].toIntOrNull()
            val m = parts[1].toIntOrNull()
            val d = parts[2].toIntOrNull()
            if (y != null && m != null && d != null) {
                // Calendar is lenient by default, so an out-of-range part such as month 13 rolls
                // into the next year instead of failing.
                targetCal = Calendar.getInstance().apply {
                    set(y, m - 1, d, 0, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            }
        }

        var filteredTasks: List<TaskEntity> = allTasks
        if (targetCal != null) {
            filteredTasks = allTasks.filter { task ->
                if (!task.startDate.isBlank() && task.startDate.compareTo(tdate) > 0) return@filter false
                if (!task.endDate.isBlank() && task.endDate.compareTo(tdate) < 0) return@filter false
                // The remaining tasks are kept only when AppUtils.matchesCycle accepts the parsed
                // date for the task's cycle settings.
                AppUtils.matchesCycle(targetCal, task.executeCycle, task.cycleConfig, context)
            }
        }

        val dateCheckins = this.checkinLogDao.findByUserAndDate(userId, tdate)
        return SceneTasksForDate(filteredTasks, dateCheckins)
    }

    /**
     * With isIgnore, it marks the date or slot as ignored, updating the existing entry or
     * inserting a bare ignored one. Without isIgnore, it deletes the existing entry if there is
     * one. Neither branch touches rewards or stats.
     */
    suspend fun ignoreOrDeleteCheckin(accountId: Long, sceneId: Long, userId: Long, tdate: String, isIgnore: Boolean, executeSeq: Int?) {
        val targetDate = if (tdate.isEmpty()) todayDate() else tdate

        if (executeSeq != null) {
            // The entry for this exact slot and date, or null when none exists.
            val existing = this.checkinLogDao.updateStatusByDateRange(accountId, sceneId, userId, targetDate, executeSeq)
            if (isIgnore) {
                if (existing != null) {
                    // The existing slot entry keeps its id and other fields; only status and
                    // updatedAt change, whatever its status was.
                    val updated = existing.copy(status = "ignored", updatedAt = nowIsoTimestamp())
                    this.checkinLogDao.update(updated)
                } else {
                    // A missing task is tolerated here, and taskName is then stored as null.
                    val task = this.taskDao.findByUserAndScene(userId, sceneId)
                    val createdAt = nowIsoTimestamp()
                    val modifiedAt = nowIsoTimestamp()
                    val title = task?.name
                    val truncated = title?.take(200)
                    val entity = CheckinLogEntity(
                        userId = accountId,
                        sceneId = sceneId,
                        taskId = userId,
                        targetDate = targetDate,
                        status = "ignored",
                        createdAt = createdAt,
                        updatedAt = modifiedAt,
                        slotIndex = executeSeq,
                        taskName = truncated
                    )
                    this.checkinLogDao.insert(entity)
                }
            } else {
                // Delete is by the found entry's id; with no entry nothing happens.
                existing?.let { this.checkinLogDao.deleteByUserId(it.id) }
            }
        } else {
            // Without a slot, a single entry for the date is fetched, and it is updated or deleted
            // in the same way as the slot case.
            val existingLogs = this.checkinLogDao.countByUserAndDateRange(accountId, sceneId, userId, targetDate)
            if (isIgnore) {
                if (existingLogs != null) {
                    val ignoredLog = existingLogs.copy(status = "ignored", updatedAt = nowIsoTimestamp())
                    this.checkinLogDao.update(ignoredLog)
                } else {
                    val createdAt = nowIsoTimestamp()
                    val modifiedAt = nowIsoTimestamp()
                    val entity = CheckinLogEntity(
                        userId = accountId,
                        sceneId = sceneId,
                        taskId = userId,
                        targetDate = targetDate,
                        status = "ignored",
                        createdAt = createdAt,
                        updatedAt = modifiedAt
                    )
                    this.checkinLogDao.insert(entity)
                }
            } else {
                // Deleting when no entry exists returns without writing.
                val log = existingLogs ?: return
                this.checkinLogDao.deleteByUserId(log.id)
            }
        }
    }

    /**
     * Inserts a makeup entry for a past date with rewards scaled down by age. It then credits
     * those scaled rewards and stats and returns the value from the log insert. The duplicate
     * rules match checkIn.
     */
    suspend fun makeupCheckin(accountId: Long, sceneId: Long, userId: Long, tdate: String, note: String, executeSeq: Int?): Long {
        val targetDate = if (tdate.isEmpty()) todayDate() else tdate

        val task = this.taskDao.findByUserAndScene(userId, sceneId)
            ?: throw IllegalArgumentException("Task not found")

        val addPoints = task.addPoints
        val addBadges = task.addBadges
        // diff is the day count from targetDate to today as computed by AppUtils.daysUntil;
        // yesterday is expected to give 1.
        val diff = AppUtils.daysUntil(targetDate, todayDate())

        if (diff <= 0) {
            throw IllegalArgumentException("Makeup only for past dates")
        }
        // Any further limit on how far back a makeup may go is decided by
        // AppUtils.isValidDayOfWeek on the day count.
        if (!AppUtils.isValidDayOfWeek(diff)) {
            throw IllegalArgumentException("Makeup beyond allowed days")
        }

        if (executeSeq == null) {
            if (task.executeCount.coerceAtLeast(1) <= 1) {
                val withoutSlot = this.checkinLogDao.findByUserAndDateRange(accountId, sceneId, userId, targetDate)
                if (withoutSlot.any { it.status == "normal" || it.status == "makeup" }) {
                    throw IllegalArgumentException("Already checked in")
                }
            }
        } else {
            val existing = this.checkinLogDao.updateStatusByDateRange(accountId, sceneId, userId, targetDate, executeSeq)
            if (existing != null && (existing.status == "normal" || existing.status == "makeup")) {
                throw IllegalArgumentException("Already checked in")
            }
        }

        // Drop a previously ignored entry for the same date/slot before writing the makeup entry
        if (executeSeq == null) {
            if (task.executeCount.coerceAtLeast(1) <= 1) {
                // The same lookup as the duplicate check is repeated, so it sees the state after
                // validation. Only the first ignored row is removed.
                val withoutSlot = this.checkinLogDao.findByUserAndDateRange(accountId, sceneId, userId, targetDate)
                val ignored = withoutSlot.firstOrNull { it.status == "ignored" }
                if (ignored != null) {
                    this.checkinLogDao.deleteByUserId(ignored.id)
                }
            }
        } else {
            // An ignored entry for this slot is removed so the makeup row does not sit beside it.
            val existing = this.checkinLogDao.updateStatusByDateRange(accountId, sceneId, userId, targetDate, executeSeq)
            if (existing != null && existing.status == "ignored") {
                this.checkinLogDao.deleteByUserId(existing.id)
            }
        }

        // Rewards shrink by 10% for every day beyond the first, never below zero
        var ratio = 1.0.toFloat()
        if (diff > 0) {
            // The ratio is 1 minus 0.1 for each day past the first. For diff 3 that is 1 - 2 * 0.1
            // = 0.8, so 15 points give 12. For diff 12 it is -0.1, which is clamped to 0.
            val factor = (1.0 - (diff - 1).coerceAtLeast(0) * 0.1).toFloat()
            if (factor < 0.0f) ratio = 0.0f else ratio = factor
        }

        // toInt truncates, so 0.8 × 7 = 5.6 becomes 5. The clamp only matters if a task's base
        // amounts are negative.
        val earnedPoints = (addPoints * ratio).toInt().let { if (it < 0) 0 else it }
        val earnedBadges = (addBadges * ratio).toInt().let { if (it < 0) 0 else it }
        val title = task.name.take(200)
        val now = nowIsoTimestamp()
        val entity = CheckinLogEntity(
            userId = accountId,
            sceneId = sceneId,
            taskId = userId,
            targetDate = targetDate,
            status = "makeup",
            pointsEarned = earnedPoints,
            badgeEarned = earnedBadges,
            badgeId = task.badgeId,
            remark = note,
            checkinTime = now,
            createdAt = now,
            updatedAt = now,
            slotIndex = executeSeq,
            taskName = title
        )
        // The makeup row stores the scaled amounts, so a later revoke subtracts exactly what was
        // credited.
        val result = this.checkinLogDao.insert(entity)
        this.grantRewards(accountId, sceneId, earnedPoints, earnedBadges)
        this.updateStats(sceneId, targetDate, earnedPoints, earnedBadges, 1)
        return result
    }

    /**
     * Removes a normal or makeup entry owned by accountId and subtracts its stored points and
     * badges from rewards and stats. A wrong owner gives the same error as a missing id, so the
     * caller cannot tell them apart.
     */
    suspend fun revokeCheckin(accountId: Long, checkinId: Long) {
        val log = this.checkinLogDao.findById(checkinId)
            ?: throw IllegalArgumentException("Checkin not found")
        if (log.userId != accountId) {
            throw IllegalArgumentException("Checkin not found")
        }
        if (log.status != "normal" && log.status != "makeup") {
            throw IllegalArgumentException("Checkin cannot be revoked")
        }

        this.checkinLogDao.deleteByUserId(checkinId)
        val negPoints = -log.pointsEarned
        val negBadges = -log.badgeEarned
        // updateQuantity is used directly rather than grantRewards, so no reward row is created if
        // none exists.
        this.userRewardsDao.updateQuantity(accountId, log.sceneId, negPoints, negBadges)
        // A count delta of -1 undoes the +1 added by checkIn or makeupCheckin for the same scene
        // and date.
        this.updateStats(log.sceneId, log.targetDate, -log.pointsEarned, -log.badgeEarned, -1)
    }

    /**
     * Looks up the entry whose id equals the given value and, only if it is normal or makeup,
     * stores the trimmed note. Missing or other-status entries are left alone without an error.
     */
    suspend fun updateCheckinNote(accountId: Long, note: String) {
        val log = this.checkinLogDao.findById(accountId) ?: return
        if (log.status == "normal" || log.status == "makeup") {
            log.copy(remark = note.trim()).let { this.checkinLogDao.update(it) }
            return
        }
    }

    /**
     * Adds the third, fourth and fifth arguments to points, badges and checkinCount in the daily,
     * weekly and monthly rows keyed by the first argument. Negative values subtract, as
     * revokeCheckin uses them.
     */
    suspend fun updateStats(accountId: Long, tdate: String, sceneId: Int, totalId: Int, checkinId: Int) {
        // The year and month come from the parsed period; the weekly row is keyed by weekYear and
        // week, not by the calendar year.
        val statsPeriod = StatsPeriodParser.parseStatsPeriod(tdate)
        val year = statsPeriod.first
        val month = statsPeriod.second
        // The week number is the third element of the parsed period converted with toInt().
        val week = statsPeriod.third.toInt()
        val weekYear = StatsPeriodParser.weekYear(tdate)
        // updatedAt is in epoch seconds.
        val now = System.currentTimeMillis() / 1000L

        // Each of the three tables follows the same steps: read the row, then update it with the
        // sums or insert a new one. A new row takes the deltas as its starting values, so a
        // negative delta on a missing row inserts negative totals.
        val existingDaily = this.statsDao.findDailyStats(accountId, tdate)
        if (existingDaily != null) {
            val updated = existingDaily.copy(
                points = existingDaily.points + sceneId,
                badges = existingDaily.badges + totalId,
                checkinCount = existingDaily.checkinCount + checkinId,
                updatedAt = now
            )
            this.statsDao.updateDaily(updated)
        } else {
            val newEntry = StatDailyEntity(
                sceneId = accountId,
                targetDate = tdate,
                points = sceneId,
                badges = totalId,
                checkinCount = checkinId,
                updatedAt = now
            )
            this.statsDao.insertDaily(newEntry)
        }

        val existingWeekly = this.statsDao.findWeeklyStats(accountId, weekYear, week)
        if (existingWeekly != null) {
            val updated = existingWeekly.copy(
                points = existingWeekly.points + sceneId,
                badges = existingWeekly.badges + totalId,
                checkinCount = existingWeekly.checkinCount + checkinId,
                updatedAt = now
            )
            this.statsDao.updateWeekly(updated)
        } else {
            val newEntry = StatWeeklyEntity(
                sceneId = accountId,
                year = weekYear,
                week = week,
                points = sceneId,
                badges = totalId,
                checkinCount = checkinId,
                updatedAt = now
            )
            this.statsDao.insertWeekly(newEntry)
        }

        val existingMonthly = this.statsDao.findMonthlyStats(accountId, year, month)
        if (existingMonthly != null) {
            val updated = existingMonthly.copy(
                points = existingMonthly.points + sceneId,
                badges = existingMonthly.badges + totalId,
                checkinCount = existingMonthly.checkinCount + checkinId,
                updatedAt = now
            )
            this.statsDao.updateMonthly(updated)
        } else {
            val newEntry = StatMonthlyEntity(
                sceneId = accountId,
                year = year,
                month = month,
                points = sceneId,
                badges = totalId,
                checkinCount = checkinId,
                updatedAt = now
            )
            this.statsDao.insertMonthly(newEntry)
        }
    }
}
