/*
 * Builds the check-in calendar and manages reward items, all through the DAOs of one AppDatabase.
 * loadMonth lays out a fixed 42-cell month grid and hands each day to buildDay. buildDay expands
 * the active tasks into timed slots, pairs them with that day's check-in logs, and totals
 * completion. exchangeReward checks an item and the user's balance before calling the rewards DAO
 * and writing an exchange log. The remaining methods create, edit, reorder and deactivate reward
 * items, stamping times in epoch seconds.
 */
package app.checkin

import android.content.Context
import app.util.AppUtils
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import java.util.Calendar

class CheckinRepository(val database: AppDatabase) {

    /**
     * Returns exactly 42 cells: trailing days of the previous month, every day of the requested
     * month, then leading days of the next month. Logs are queried only for the requested month,
     * but other-month cells ignore logs anyway.
     */
    suspend fun loadMonth(userId: Long, year: Int, month: Int, context: Context, unnamedLabel: String): List<CalendarDay> {
        // Only tasks with status 1 are scheduled; the same filtered list is reused for every cell.
        val tasks = database.taskDao().findLatestByUser(userId).filter { it.status == 1 }
        val monthStart = String.format("%04d-%02d-01", year, month)
        val cal = Calendar.getInstance().apply { set(year, month - 1, 1) }
        val monthEnd = String.format("%04d-%02d-%02d", year, month, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
        val logs = database.checkinLogDao().findByUserDateAndNote(userId, monthStart, monthEnd)
        val byDate = logs.groupBy { it.targetDate }

        val nowCal = Calendar.getInstance()
        val todayStr = "${nowCal.get(Calendar.YEAR)}-${(nowCal.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-${nowCal.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')}"

        cal.set(Calendar.DAY_OF_MONTH, 1)
        // Number of leading cells so that the grid starts on Sunday
        val startOffset = (cal.get(Calendar.DAY_OF_WEEK) + 6) % 7
        val mainDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        val prevMonth = if (month == 1) 12 else month - 1
        val prevYear = if (month == 1) year - 1 else year
        val prevDays = Calendar.getInstance().apply { set(prevYear, prevMonth - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)

        val days = mutableListOf<CalendarDay>()
        for (i in 0 until startOffset) {
            // With prevDays 31 and startOffset 3, this yields days 29, 30 and 31 in order.
            val d = prevDays - startOffset + i + 1
            val ds = String.format("%04d-%02d-%02d", prevYear, prevMonth, d)
            // ds is always built from integers in yyyy-MM-dd form, so parseDate cannot return null
            // here.
            days.add(buildDay(prevYear, prevMonth, d, ds, false, true, todayStr, tasks, byDate[ds].orEmpty(), parseDate(ds)!!, context, unnamedLabel))
        }
        for (d in 1..mainDays) {
            val ds = String.format("%04d-%02d-%02d", year, month, d)
            days.add(buildDay(year, month, d, ds, ds == todayStr, false, todayStr, tasks, byDate[ds].orEmpty(), parseDate(ds)!!, context, unnamedLabel))
        }
        // At most 6 leading plus 31 month days fill 37 cells, so at least 5 next-month days are
        // added.
        val remaining = 42 - days.size
        val nextMonth = if (month == 12) 1 else month + 1
        val nextYear = if (month == 12) year + 1 else year
        for (d in 1..remaining) {
            val ds = String.format("%04d-%02d-%02d", nextYear, nextMonth, d)
            days.add(buildDay(nextYear, nextMonth, d, ds, false, true, todayStr, tasks, byDate[ds].orEmpty(), parseDate(ds)!!, context, unnamedLabel))
        }
        return days.take(42)
    }

    /**
     * Returns Failed when the item is missing, its status is not 1, no rewards row exists for
     * userId and hostId, or its amount is not positive. The balance is checked before the DAO
     * update, and the log is written only after the update.
     */
    suspend fun exchangeReward(userId: Long, hostId: Long, itemId: Long): Outcome {
        val item = database.rewardItemDao().findById(itemId) ?: return Outcome.Failed
        if (item.status != 1) return Outcome.Failed
        val rewards = database.userRewardsDao().findByUserAndItem(userId, hostId) ?: return Outcome.Failed
        val amount = item.rewardAmount
        if (amount <= 0) return Outcome.Failed
        // Any reward type other than "badges" is treated as points.
        when (item.rewardType) {
            "badges" -> {
                if (rewards.availableBadges < amount) return Outcome.InsufficientBadges
                database.userRewardsDao().updateBadges(userId, hostId, amount)
            }
            else -> {
                if (rewards.availablePoints < amount) return Outcome.InsufficientPoints
                database.userRewardsDao().updatePoints(userId, hostId, amount)
            }
        }
        // hostId is stored as sceneId, and the item's name and icon are copied into the log.
        database.rewardExchangeLogDao().insert(RewardExchangeLogEntity(
            userId = userId, sceneId = hostId, rewardItemId = itemId,
            rewardType = item.rewardType, rewardAmount = amount, itemName = item.name,
            icon = item.icon, status = 1, createtime = System.currentTimeMillis() / 1000
        ))
        return Outcome.Success
    }

    /**
     * New items go to the end of the order (sort = current count + 1) and start active. Any type
     * other than "badges" is stored as "points". Returns whatever the DAO insert returns.
     */
    suspend fun createRewardItem(name: String, icon: String, rewardType: String, amount: Int, description: String): Long {
        val now = System.currentTimeMillis() / 1000
        val count = database.rewardItemDao().countItems()
        return database.rewardItemDao().insert(RewardItemEntity(
            name = name, icon = icon,
            rewardType = if (rewardType == "badges") "badges" else "points",
            rewardAmount = amount, description = description,
            sort = count + 1, status = 1, createtime = now, updatetime = now
        ))
    }

    suspend fun updateRewardItem(itemId: Long, name: String, icon: String, rewardType: String, amount: Int, description: String) {
        // An unknown id is ignored; sort, status and createtime are kept from the stored row.
        val current = database.rewardItemDao().findById(itemId) ?: return
        val type = if (rewardType == "badges") "badges" else "points"
        database.rewardItemDao().update(current.copy(
            name = name, icon = icon, rewardType = type,
            rewardAmount = amount, description = description,
            updatetime = System.currentTimeMillis() / 1000
        ))
    }

    /**
     * Sort values are 1-based list positions, and every updated row shares one timestamp. Unknown
     * ids are skipped but still use up their position, and a repeated id ends up with its last
     * position.
     */
    suspend fun reorderRewardItems(orderedIds: ArrayList<Long>) {
        val now = System.currentTimeMillis() / 1000
        orderedIds.forEachIndexed { index, id ->
            val item = database.rewardItemDao().findById(id)
            if (item != null) database.rewardItemDao().update(item.copy(sort = index + 1, updatetime = now))
        }
    }

    // Marks the item as inactive (status 0) and refreshes its update time
    suspend fun touchRewardItem(itemId: Long) {
        // An unknown id is ignored without error.
        val current = database.rewardItemDao().findById(itemId) ?: return
        database.rewardItemDao().update(current.copy(status = 0, updatetime = System.currentTimeMillis() / 1000))
    }

    companion object {
        /** The minute of the day of an HH:mm time, for sorting. */
        @JvmStatic
        fun timeRank(time: String): Int = parseTime(time)

        /**
         * Example: "08:30" gives 510. Anything malformed or out of range, such as "24:00" or "",
         * gives Int.MAX_VALUE so it sorts last. Parts after the minutes are ignored.
         */
        fun parseTime(time: String): Int {
            val parts = time.trim().split(":")
            if (parts.size >= 2) {
                val h = parts[0].toIntOrNull()
                val m = parts[1].toIntOrNull()
                if (h != null && m != null && h in 0..23 && m in 0..59) return h * 60 + m
            }
            return Int.MAX_VALUE
        }

        /**
         * Only the shape of the string is checked. Calendar is lenient by default, so "2024-02-30"
         * rolls over into March. The result is local midnight.
         */
        fun parseDate(date: String): Calendar? {
            val parts = date.split("-")
            if (parts.size == 3) {
                val y = parts[0].toIntOrNull()
                val m = parts[1].toIntOrNull()
                val d = parts[2].toIntOrNull()
                if (y != null && m != null && d != null) {
                    return Calendar.getInstance().apply { set(y, m - 1, d, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
                }
            }
            return null
        }

        /**
         * Any status other than "makeup" or "ignored", including unknown values, counts as
         * "normal".
         */
        private fun statusKeyOf(status: String): String = when (status) {
            "makeup" -> "makeup"
            "ignored" -> "ignored"
            else -> "normal"
        }

        fun buildDay(
            year: Int, month: Int, day: Int, date: String, isToday: Boolean, isOtherMonth: Boolean,
            todayStr: String, tasks: List<TaskEntity>, dayLogs: List<CheckinLogEntity>,
            calendar: Calendar, context: Context, unnamedLabel: String
        ): CalendarDay {
            // Cells outside the month carry no tasks or counts; they are marked today only if
            // their date string matches.
            if (isOtherMonth) return CalendarDay(year, month, day, date, date == todayStr, true, 0, 0, false, false, emptyList<String>(), emptyList<CalendarTaskRow>())

            val expectedTasks = mutableListOf<ScheduledInstance>()
            for (task in tasks) {
                // The yyyy-MM-dd strings compare correctly as text, and a blank bound leaves that
                // side open.
                if (task.startDate.isNotBlank() && task.startDate > date) continue
                if (task.endDate.isNotBlank() && task.endDate < date) continue
                if (!AppUtils.matchesCycle(calendar, task.executeCycle, task.cycleConfig, context)) continue
                // A count below 1 is treated as 1, and a negative interval is treated as 0.
                val cnt = if (task.executeCount >= 1) task.executeCount else 1
                val int = if (task.executeInterval >= 0) task.executeInterval else 0
                val baseTime = task.executeTime.trim()
                if (cnt <= 1) {
                    // A single occurrence keeps the plain name and a null slot index.
                    expectedTasks.add(ScheduledInstance(task.id, 1, task.name, baseTime, null))
                } else {
                    for (n in 1..cnt) {
                        // Without a base time or a positive interval, every repetition shares the
                        // base time.
                        val slotTime = if (baseTime.isNotEmpty() && int > 0 && n > 1) {
                            val offset = (n - 1) * int
                            val parts = baseTime.split(":")
                            if (parts.size >= 2) {
                                // Adds the offset in minutes and wraps at 24 hours; e.g. "23:30"
                                // with a 45-minute interval gives slot 2 at 1455 % 1440 = 15, so
                                // "00:15". An unparsable hour or minute counts as 0.
                                val total = (((parts[0].toIntOrNull() ?: 0) * 60 + (parts[1].toIntOrNull() ?: 0) + offset) % 1440 + 1440) % 1440
                                "${(total / 60).toString().padStart(2, '0')}:${(total % 60).toString().padStart(2, '0')}"
                            } else baseTime
                        } else baseTime
                        // Slots are numbered 1..cnt in the name, while the stored slot index is
                        // 0-based.
                        expectedTasks.add(ScheduledInstance(task.id, n, "${task.name} ($n/$cnt)", slotTime, n - 1))
                    }
                }
            }
            // Slots sort by clock minute with unparseable times last, then by raw text, task id
            // and slot index, which gives a stable order.
            val sortedExpected = expectedTasks.sortedWith(
                compareBy<ScheduledInstance> { parseTime(it.executeTime) }
                    .thenBy { it.executeTime }
                    .thenBy { it.taskId }
                    .thenBy { it.slotIndexForDb }
            )

            val sortedLogs = dayLogs.sortedWith(compareBy<CheckinLogEntity>({ it.slotIndex }, { it.checkinTime }, { it.taskId }))
            // Logs are grouped per task, keeping the sorted order, into mutable queues that slots
            // consume.
            val logPool = sortedLogs.groupBy { it.taskId }.mapValues { it.value.toMutableList() }

            val items = mutableListOf<CalendarTaskRow>()
            for (slot in sortedExpected) {
                // Matching is by position: each slot takes the first remaining log of its task,
                // whatever that log's slot index is.
                val log = logPool[slot.taskId]?.removeFirstOrNull()
                if (log != null) {
                    // The row prefers the log's own slot index and falls back to the slot's.
                    items.add(CalendarTaskRow(slot.taskId, slot.displayName, slot.executeTime, log.remark, log.checkinTime, statusKeyOf(log.status), false, log.slotIndex ?: slot.slotIndexForDb))
                } else {
                    items.add(CalendarTaskRow(slot.taskId, slot.displayName, slot.executeTime, "", null, "pending", false, slot.slotIndexForDb))
                }
            }
            // Logs left unmatched, from unscheduled tasks or surplus check-ins, become extra rows
            // with no time and a fallback name.
            for ((_, leftover) in logPool) {
                while (leftover.isNotEmpty()) {
                    val log = leftover.removeAt(0)
                    items.add(CalendarTaskRow(log.taskId, log.taskName?.ifBlank { null } ?: unnamedLabel, "", log.remark, log.checkinTime, statusKeyOf(log.status), true, log.slotIndex))
                }
            }

            // Pending and "ignored" rows do not count as completed, so either one keeps allDone
            // false.
            val completedCount = items.count { it.status == "normal" || it.status == "makeup" }
            val hasMakeup = items.any { it.status == "makeup" }
            val allDone = items.isNotEmpty() && completedCount == items.size
            val preview = items.take(2).map { it.taskName }

            return CalendarDay(year, month, day, date, isToday, false, items.size, completedCount, hasMakeup, allDone, preview, items)
        }
    }
}
