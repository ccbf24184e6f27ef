/*
 * Manages check-in scenes for a user in the Room database, along with their tasks, reward rows and
 * a one-time seeded reward shop. Creation paths insert a scene, then its seed tasks, then a
 * UserRewardsEntity row, and fill the reward item table only when it is empty. A mutex in the
 * companion object is shared by every instance of the repository. It serialises the get-or-create
 * and add-scene paths, so within one process two callers cannot both see "no scene" and both
 * create one. All timestamps are whole seconds since the epoch.
 */
package app.checkin

import android.content.Context
import androidx.room.withTransaction
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Calendar

class SceneRepository(
    private val context: Context,
    private val database: AppDatabase,
) {
    /**
     * Both DAOs are public, so callers can query scenes and tasks directly without going through
     * these methods.
     */
    val sceneDao = database.sceneDao()
    val taskDao = database.taskDao()

    /**
     * Seed rows for the reward shop: string resource ids for the name and description, a cost, and
     * an emoji used as the icon. They are turned into RewardItemEntity rows only while the reward
     * item table is empty.
     */
    private val shopItems = listOf(
        RewardItemSeed(R.string.shop_item_coffee, R.string.shop_item_coffee_desc, 50, "☕"),
        RewardItemSeed(R.string.shop_item_snack, R.string.shop_item_snack_desc, 50, "🥨"),
        RewardItemSeed(R.string.shop_item_fruit, R.string.shop_item_fruit_desc, 80, "🍎"),
        RewardItemSeed(R.string.shop_item_candy, R.string.shop_item_candy_desc, 80, "🍬"),
        RewardItemSeed(R.string.shop_item_ice_cream, R.string.shop_item_ice_cream_desc, 200, "🍦"),
        RewardItemSeed(R.string.shop_item_smoothie, R.string.shop_item_smoothie_desc, 200, "🧋"),
        RewardItemSeed(R.string.shop_item_nap30, R.string.shop_item_nap30_desc, 150, "🛌"),
        RewardItemSeed(R.string.shop_item_game10, R.string.shop_item_game10_desc, 300, "🎠"),
        RewardItemSeed(R.string.shop_item_justredeem, R.string.shop_item_justredeem_desc, 200, "🪙"),
        RewardItemSeed(R.string.shop_item_nap60, R.string.shop_item_nap60_desc, 250, "😴"),
        RewardItemSeed(R.string.shop_item_sleep90, R.string.shop_item_sleep90_desc, 300, "🏷️"),
        RewardItemSeed(R.string.shop_item_cake, R.string.shop_item_cake_desc, 350, "🍰"),
        RewardItemSeed(R.string.shop_item_books, R.string.shop_item_books_desc, 350, "📖"),
        RewardItemSeed(R.string.shop_item_movie, R.string.shop_item_movie_desc, 500, "🎬"),
        RewardItemSeed(R.string.shop_item_takeout, R.string.shop_item_takeout_desc, 500, "🍔"),
        RewardItemSeed(R.string.shop_item_game30, R.string.shop_item_game30_desc, 600, "🎮"),
        RewardItemSeed(R.string.shop_item_alive2h, R.string.shop_item_alive2h_desc, 700, "🏎️"),
        RewardItemSeed(R.string.shop_item_plant, R.string.shop_item_plant_desc, 700, "🌳"),
        RewardItemSeed(R.string.shop_item_coffee90, R.string.shop_item_coffee90_desc, 1000, "🐬"),
        RewardItemSeed(R.string.shop_item_redpack, R.string.shop_item_redpack_desc, 1000, "💵"),
        RewardItemSeed(R.string.shop_item_dinner, R.string.shop_item_dinner_desc, 1000, "🍕"),
        RewardItemSeed(R.string.shop_item_games, R.string.shop_item_games_desc, 1200, "🦒"),
        RewardItemSeed(R.string.shop_item_humming, R.string.shop_item_humming_desc, 1200, "🧸"),
        RewardItemSeed(R.string.shop_item_hutong, R.string.shop_item_hutong_desc, 1200, "🎤"),
        RewardItemSeed(R.string.shop_item_steak, R.string.shop_item_steak_desc, 1500, "🍗"),
        RewardItemSeed(R.string.shop_item_drone, R.string.shop_item_drone_desc, 1500, "🛹"),
        RewardItemSeed(R.string.shop_item_tour, R.string.shop_item_tour_desc, 2000, "🚗"),
        RewardItemSeed(R.string.shop_item_sushi, R.string.shop_item_sushi_desc, 2000, "🍣"),
        RewardItemSeed(R.string.shop_item_brick, R.string.shop_item_brick_desc, 2500, "🧱"),
        RewardItemSeed(R.string.shop_item_vr, R.string.shop_item_vr_desc, 2500, "🕹️"),
        RewardItemSeed(R.string.shop_item_bigredpack, R.string.shop_item_bigredpack_desc, 2000, "💰"),
        RewardItemSeed(R.string.shop_item_surprise, R.string.shop_item_surprise_desc, 3000, "🎁"),
        RewardItemSeed(R.string.shop_item_carnival, R.string.shop_item_carnival_desc, 4000, "🎡"),
        RewardItemSeed(R.string.shop_item_mall, R.string.shop_item_mall_desc, 4000, "🛍️"),
        RewardItemSeed(R.string.shop_item_sleep_full, R.string.shop_item_sleep_full_desc, 4000, "💸"),
        RewardItemSeed(R.string.shop_item_redpack_big, R.string.shop_item_redpack_big_desc, 10000, "🧧"),
    )

    /**
     * Must not be called while holding checkinMutex from a path that locks it again, because a
     * kotlinx Mutex is not reentrant. The two get-or-create methods call it from inside the lock,
     * so the method itself does not lock. The new scene is always marked as default.
     */
    suspend fun createSceneWithTasks(
        userId: Long,
        sceneName: String,
        date: String,
        type: String,
    ): SceneEntity {
        val now = System.currentTimeMillis() / 1000
        val scene = SceneEntity(
            userId = userId,
            name = sceneName,
            description = "",
            icon = "",
            isDefault = 1,
            isShared = 0,
            shareCode = "",
            status = 1,
            createtime = now,
            updatetime = now,
        )
        val sceneId = sceneDao.insert(scene)
        // Room returns the generated row id from insert, so the id-less entity is copied with it
        // to give the caller a complete scene.
        val createdScene = scene.copy(id = sceneId)

        // "custom" adds no tasks. Any other unrecognised type, including the "fitness" passed by
        // getOrCreateDefaultScene, falls through to the run, book and walk set.
        val tasks = when (type) {
            "study" -> listOf(
                DemoTaskSeed(R.string.module_study_book, "study-book", "20:00", 1, "badge-medal"),
                DemoTaskSeed(R.string.module_study_note, "study-notebook", "21:00", 1, "badge-star"),
                DemoTaskSeed(R.string.module_study_idea, "study-lightbulb", "09:00", 0, ""),
            )
            "focus" -> listOf(
                DemoTaskSeed(R.string.module_focus_goal, "work-target", "10:00", 1, "badge-star"),
                DemoTaskSeed(R.string.module_focus_phone, "work-phone", "14:00", 0, ""),
                DemoTaskSeed(R.string.module_focus_note, "work-note", "21:30", 1, "badge-medal"),
            )
            "custom" -> emptyList()
            else -> listOf(
                DemoTaskSeed(R.string.module_sport_run, "sport-run", "07:00", 1, "badge-star"),
                DemoTaskSeed(R.string.module_study_book, "study-book", "20:00", 1, "badge-medal"),
                DemoTaskSeed(R.string.module_life_walk, "sport-walk", "19:00", 0, ""),
            )
        }

        // Each seed task gets 10 points, the same localized label as both name and description,
        // and a sort order from 1 upward. Three seeds get sort values 1, 2 and 3.
        tasks.forEachIndexed { index, seed ->
            val label = context.getString(seed.nameRes)
            taskDao.insert(
                TaskEntity(
                    sceneId = sceneId,
                    name = label,
                    description = label,
                    icon = seed.icon,
                    addPoints = 10,
                    addBadges = seed.addBadges,
                    badgeId = seed.badgeId,
                    sort = index + 1,
                    startDate = date,
                    executeTime = seed.executeTime,
                    createtime = now,
                    updatetime = now,
                ),
            )
        }

        // Every scene created here gets its own rewards row, keyed by user and scene.
        database.userRewardsDao().insert(
            UserRewardsEntity(
                userId = userId,
                sceneId = sceneId,
                createtime = now,
            ),
        )
        // Only the shop seeding runs in a transaction, so the empty check and the bulk insert
        // happen together. The scene, task and rewards inserts above are separate writes.
        database.withTransaction {
            val itemDao = database.rewardItemDao()
            if (itemDao.countItems() == 0) {
                itemDao.insertAll(
                    shopItems.map { item ->
                        RewardItemEntity(
                            name = context.getString(item.nameId),
                            description = context.getString(item.descId),
                            rewardAmount = item.amount,
                            icon = item.iconEmoji,
                        )
                    },
                )
            }
        }
        return createdScene
    }

    /**
     * Several parameters are stored in columns with other names: note goes to icon, vipLevel to
     * addPoints, weight to executeCount, maxContinuous to executeInterval, fruit to enableRemark,
     * repeatValue to startDate, repeatDay to endDate, executeDate to executeCycle, mood to
     * cycleConfig and mediaMode to reminderType. The new row id is returned.
     */
    suspend fun addTask(
        sceneId: Long,
        title: String,
        desc: String,
        note: String,
        vipLevel: Int,
        addBadges: Int,
        badgeId: String,
        executeTime: String,
        repeatValue: String,
        repeatDay: String,
        executeDate: String,
        mood: String,
        content: String?,
        weight: Int,
        maxContinuous: Int,
        fruit: Int,
        mediaMode: String,
        reminderSettings: String,
    ): Long {
        // Appends after the scene's highest current sort value: a maximum of 3 gives the new task
        // 4.
        val nextOrder = taskDao.maxOrderIndex(sceneId) + 1
        val now = System.currentTimeMillis() / 1000
        // Weight is clamped to 1..99, so 0 is stored as 1 and 150 as 99. A negative maxContinuous
        // is stored as 0.
        val normalizedWeight = weight.coerceIn(1, 99)
        val normalizedMaxContinuous = maxContinuous.coerceAtLeast(0)
        return taskDao.insert(
            TaskEntity(
                sceneId = sceneId,
                name = title,
                description = desc,
                icon = note,
                content = content,
                addPoints = vipLevel,
                addBadges = addBadges,
                badgeId = badgeId,
                sort = nextOrder,
                status = 1,
                executeCount = normalizedWeight,
                executeInterval = normalizedMaxContinuous,
                enableRemark = fruit,
                startDate = repeatValue,
                endDate = repeatDay,
                executeTime = executeTime,
                executeCycle = executeDate,
                cycleConfig = mood,
                reminderType = mediaMode,
                reminderSettings = reminderSettings,
                createtime = now,
                updatetime = now,
            ),
        )
    }

    /**
     * Uses the same parameter-to-column mapping as addTask but keeps the existing sort, status and
     * createtime. If no task has taskId, it returns without doing anything.
     */
    suspend fun updateTask(
        taskId: Long,
        title: String,
        desc: String,
        note: String,
        vipLevel: Int,
        addBadges: Int,
        badgeId: String,
        executeTime: String,
        repeatValue: String,
        repeatDay: String,
        executeDate: String,
        mood: String,
        content: String?,
        weight: Int,
        maxContinuous: Int,
        fruit: Int,
        mediaMode: String,
        reminderSettings: String,
    ) {
        val current = taskDao.findById(taskId) ?: return
        // A null content keeps the stored content and an empty reminderSettings keeps the stored
        // settings. Every other field is overwritten, even with empty strings.
        val normalizedContent = content ?: current.content
        val normalizedWeight = weight.coerceIn(1, 99)
        val normalizedMaxContinuous = maxContinuous.coerceAtLeast(0)
        val normalizedReminderSettings = reminderSettings.ifEmpty { current.reminderSettings }
        val now = System.currentTimeMillis() / 1000
        taskDao.update(
            current.copy(
                name = title,
                description = desc,
                icon = note,
                content = normalizedContent,
                addPoints = vipLevel,
                addBadges = addBadges,
                badgeId = badgeId,
                executeCount = normalizedWeight,
                executeInterval = normalizedMaxContinuous,
                enableRemark = fruit,
                startDate = repeatValue,
                endDate = repeatDay,
                executeTime = executeTime,
                executeCycle = executeDate,
                cycleConfig = mood,
                reminderType = mediaMode,
                reminderSettings = normalizedReminderSettings,
                updatetime = now,
            ),
        )
    }

    /**
     * The day string is stored in description and the time string in icon, matching
     * addSceneWithReward. The call does nothing if the scene is missing or belongs to a different
     * user.
     */
    suspend fun updateSceneInfo(userId: Long, sceneId: Long, sceneName: String, day: String, time: String) {
        val current = sceneDao.findById(sceneId) ?: return
        if (current.userId != userId) return
        val now = System.currentTimeMillis() / 1000
        sceneDao.update(current.copy(name = sceneName, description = day, icon = time, updatetime = now))
    }

    /**
     * Checks ownership first, then soft-deletes the scene by setting status to 0 and refreshing
     * updatetime.
     */
    suspend fun removeUserScene(userId: Long, sceneId: Long) {
        val current = sceneDao.findById(sceneId) ?: return
        if (current.userId != userId) return
        val now = System.currentTimeMillis() / 1000
        sceneDao.update(current.copy(status = 0, updatetime = now))
        // The two deletes below run only when findLatestByUser returns a scene. They use the same
        // calls as clearScene, with that scene's id as the second argument.
        val replacement = sceneDao.findLatestByUser(userId) ?: return
        sceneDao.deleteById(userId)
        sceneDao.deleteByLatest(replacement.id)
    }

    /**
     * Holds checkinMutex for the read and both inserts. The new scene becomes the default only
     * when findAllByUser returns no scenes for the user. Returns the new scene id.
     */
    suspend fun addSceneWithReward(userId: Long, sceneName: String, day: String, time: String): Long {
        return checkinMutex.withLock {
            val selectedCount = sceneDao.findAllByUser(userId)
            val now = System.currentTimeMillis() / 1000
            val scene = SceneEntity(
                userId = userId,
                name = sceneName,
                description = day,
                icon = time,
                isDefault = if (selectedCount.isEmpty()) 1 else 0,
                isShared = 0,
                shareCode = "",
                status = 1,
                createtime = now,
                updatetime = now,
            )
            val sceneId = sceneDao.insert(scene)
            database.userRewardsDao().insert(
                UserRewardsEntity(
                    userId = userId,
                    sceneId = sceneId,
                    createtime = now,
                ),
            )
            sceneId
        }
    }

    /**
     * Runs the same two DAO deletes that removeUserScene runs. It takes no lock and does not check
     * that sceneId belongs to userId.
     */
    suspend fun clearScene(userId: Long, sceneId: Long) {
        sceneDao.deleteById(userId)
        sceneDao.deleteByLatest(sceneId)
    }

    /**
     * Pairs every scene returned for the user with its task count. This issues one count query per
     * scene, so the cost grows with the number of scenes.
     */
    suspend fun getTaskScores(userId: Long): List<SceneWithItemCount> {
        val scenes = sceneDao.findAllByUser(userId)
        return scenes.map { scene ->
            SceneWithItemCount(
                scene,
                taskDao.countByScene(scene.id),
            )
        }
    }

    /**
     * Returns the scene from findActiveByUser when there is one. Otherwise it creates a scene with
     * today's date and the fallback task set. The lock makes the check and the creation one step
     * for concurrent callers in this process.
     */
    suspend fun getOrCreateDefaultScene(userId: Long, sceneName: String): SceneEntity {
        return checkinMutex.withLock {
            val active = sceneDao.findActiveByUser(userId)
            active ?: run {
                val day = formatDate(Calendar.getInstance())
                createSceneWithTasks(userId, sceneName, day, "fitness")
            }
        }
    }

    /**
     * Same as getOrCreateDefaultScene, except the caller's type chooses the seed task set. An
     * existing active scene is returned unchanged whatever type is passed.
     */
    suspend fun getOrCreateScene(userId: Long, sceneName: String, type: String): SceneEntity {
        return checkinMutex.withLock {
            val active = sceneDao.findActiveByUser(userId)
            active ?: run {
                val day = formatDate(Calendar.getInstance())
                createSceneWithTasks(userId, sceneName, day, type)
            }
        }
    }

    /**
     * Gives each task a value equal to its 1-based position in the list: [42, 7] passes 1 for task
     * 42 and 2 for task 7, all with the same timestamp. An empty list returns before any write.
     */
    suspend fun updateTaskOrders(userId: Long, taskIds: ArrayList<Long>) {
        if (taskIds.isEmpty()) return
        val now = System.currentTimeMillis() / 1000
        taskIds.forEachIndexed { index, taskId ->
            val doneCount = index + 1
            taskDao.completeTask(taskId, userId, doneCount, now)
        }
    }

    /**
     * Builds a zero-padded year-month-day string from the device's local calendar. Calendar.MONTH
     * is 0-based, so March (2) becomes "03", and day 5 becomes "05".
     */
    private fun formatDate(calendar: Calendar): String {
        val year = calendar.get(Calendar.YEAR)
        val month = (calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
        return "$year-$month-$day"
    }

    /**
     * The lock lives in the companion object, so it is shared by every SceneRepository instance,
     * not just one.
     */
    companion object {
        private val checkinMutex = Mutex()
    }
}
