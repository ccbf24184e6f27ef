package app.checkin

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity
import org.json.JSONArray
import org.json.JSONObject
import tls.CharUtils

/**
 * Repository for handling backup import/export of scenes, tasks and reward items.
 */
class BackupRepository(database: AppDatabase) {

    private val sceneDao = database.sceneDao()
    private val taskDao = database.taskDao()
    private val rewardItemDao = database.rewardItemDao()
    private val userRewardsDao = database.userRewardsDao()

    // ---- Export: Scene ----

    /**
     * Export all scenes of the default user, together with their tasks, as backup JSON array.
     */
    suspend fun exportScenes(): String {
        // The default user is always id 1; importScene also writes scenes under user 1.
        val userId = 1L
        val scenes = sceneDao.findAllByUser(userId)
        return exportScenesWithTasks(scenes.map { it.id })
    }

    // ---- Export: Reward Item ----

    /**
     * Export reward items to backup JSON array.
     *
     * If [ids] is provided, exports the reward items with those ids.
     * If [ids] is null or empty, exports all items.
     * Only items with status 1 are written.
     *
     * Format (2-space indent):
     *   [
     *     {
     *       "name": "...",
     *       "description": "...",
     *       "reward_type": "points",
     *       "reward_amount": 10,
     *       "cost_points": 10,
     *       "icon": "...",
     *       "sort": 1
     *     }
     *   ]
     */
    suspend fun exportRewards(ids: List<Long>?): String {
        val allItems = if (ids != null && ids.isNotEmpty()) {
            // Unknown ids are dropped, and output follows the order of ids.
            ids.mapNotNull { id ->
                rewardItemDao.findById(id)
            }
        } else {
            rewardItemDao.findAllItems()
        }

        val jsonArray = JSONArray()
        allItems.filter { it.status == 1 }.forEach { item ->
            jsonArray.put(JSONObject().apply {
                put("name", item.name)
                put("description", item.description)
                put("reward_type", item.rewardType)
                put("reward_amount", item.rewardAmount)
                // Carries the same number as reward_amount; importRewards reads cost_points only
                // when reward_amount is absent, so either key restores the amount.
                put("cost_points", item.rewardAmount)
                put("icon", item.icon)
                put("sort", item.sort)
            })
        }

        return jsonArray.toString(2)
    }

    // ---- Export: Scene + Tasks ----

    /**
     * Export selected scenes along with their tasks as backup JSON (2-space indent).
     * Unknown scene ids are skipped.
     */
    suspend fun exportScenesWithTasks(sceneIds: List<Long>): String {
        val result = JSONArray()
        sceneIds.forEach { sceneId ->
            val scene = sceneDao.findById(sceneId) ?: return@forEach
            val tasks = taskDao.findLatestByUser(sceneId)

            val backupJson = JSONObject().apply {
                // Written for the reader; the import paths never check the version.
                put("version", 1)
                put("type", "scene")
                put("scene", JSONObject().apply {
                    put("name", scene.name)
                    put("description", scene.description)
                    put("icon", scene.icon)
                    put("is_default", scene.isDefault)
                })
                put("tasks", JSONArray().also { taskArr ->
                    tasks.forEach { task ->
                        taskArr.put(JSONObject().apply {
                            taskToJson(this, task)
                        })
                    }
                })
            }
            result.put(backupJson)
        }
        return result.toString(2)
    }

    // ---- Export: Tasks ----

    /**
     * Export selected tasks individually as backup JSON.
     *
     * Each task is exported as a separate JSON object, all wrapped in a JSON array.
     * Unknown task ids are skipped.
     */
    suspend fun exportTasks(taskIds: List<Long>): String {
        val result = JSONArray()
        taskIds.forEach { taskId ->
            val task = taskDao.findById(taskId) ?: return@forEach
            val taskJson = JSONObject().apply {
                put("version", 1)
                put("type", "task")
                put("task", JSONObject().apply {
                    taskToJson(this, task)
                })
            }
            result.put(taskJson)
        }
        return result.toString(2)
    }

    /**
     * Export all tasks for a given scene as backup JSON array.
     */
    suspend fun exportTasksForScene(sceneId: Long): String {
        val tasks = taskDao.findLatestByUser(sceneId)
        // exportTasks looks each task up again by id.
        return exportTasks(tasks.map { it.id })
    }

    // ---- Import: Reward Item ----

    /**
     * Import reward items from a JSON object or array.
     * Format: { "name", "description", "reward_type", "reward_amount", "icon" }
     * Entries without a name (or title) are skipped.
     *
     * @return Number of inserted reward items
     */
    suspend fun importRewards(content: String): Int {
        val trimmed = content.trim()
        // Blank input returns 0 before any DAO call.
        if (trimmed.isEmpty()) return 0

        // Only the single-object branch catches parse errors; malformed array text throws to the
        // caller.
        val data = if (trimmed.startsWith("[")) {
            val arr = JSONArray(trimmed)
            (0 until arr.length()).map { arr.getJSONObject(it) }
        } else {
            try {
                listOf(JSONObject(trimmed))
            } catch (_: Exception) {
                return 0
            }
        }

        // Seconds since the epoch; every item in one import shares this timestamp.
        val now = System.currentTimeMillis() / 1000
        // sortIndex starts from this return value and is raised before each insert, so the first
        // stored item gets that value plus one.
        var sortIndex = rewardItemDao.maxSort()

        var count = 0
        data.forEach { item ->
            val name = item.optString("name").ifEmpty { item.optString("title", "") }
            if (name.isEmpty()) return@forEach

            // Raised only for entries that pass the name check, so skipped entries leave no gaps
            // in the sort sequence.
            sortIndex++
            rewardItemDao.insert(
                RewardItemEntity(
                    name = name,
                    description = item.optString("description", ""),
                    rewardType = item.optString("reward_type", "points"),
                    rewardAmount = item.optInt("reward_amount", item.optInt("cost_points", 0)),
                    icon = item.optString("icon", ""),
                    sort = sortIndex,
                    status = 1,
                    createtime = now,
                    updatetime = now
                )
            )
            count++
        }

        return count
    }

    // ---- Import: Backup JSON ----

    /**
     * Import scene backups from a JSON array or a single JSON object.
     * A single object whose "type" is "task" is not imported.
     *
     * @return Number of processed scene entries
     */
    suspend fun importBackupJson(content: String): Int {
        val trimmed = content.trim()
        if (trimmed.isEmpty()) return 0

        val now = System.currentTimeMillis() / 1000

        if (trimmed.first() == '[') {
            val arr = JSONArray(trimmed)
            var importedCount = 0
            for (i in 0 until arr.length()) {
                importScene(now, arr.getJSONObject(i))
                // Counts every array entry, including ones importScene skips for lacking a "scene"
                // object.
                importedCount++
            }
            return importedCount
        }

        val obj = JSONObject(trimmed)
        // A single task backup is rejected here; importBackupEntries is the path for tasks.
        if (obj.optString("type") == "task") return 0

        importScene(now, obj)
        return 1
    }

    private suspend fun importScene(now: Long, obj: JSONObject) {
        val scene = obj.optJSONObject("scene") ?: return
        val name = scene.optString("name").ifEmpty { "Imported Scene" }
        val description = scene.optString("description", "")
        val icon = scene.optString("icon", "")

        // Read before the insert, so only a scene imported while user 1 has none gets is_default
        // 1; the exported is_default field is never read.
        val existing = sceneDao.findAllByUser(1L)

        // The first scene of the user becomes the default one
        val newSceneId = sceneDao.insert(
            SceneEntity(
                0L,
                1L,
                name,
                description,
                icon,
                if (existing.isEmpty()) 1 else 0,
                0,
                "",
                1,
                now,
                now
            )
        )

        // One user-rewards row per imported scene, written before the optional tasks, so a scene
        // without tasks still gets it.
        userRewardsDao.insert(
            UserRewardsEntity(
                userId = 1L, sceneId = newSceneId,
                createtime = now
            )
        )

        // Import tasks if present
        val tasks = obj.optJSONArray("tasks") ?: return
        for (t in 0 until tasks.length()) {
            val task = tasks.getJSONObject(t)
            importTask(newSceneId, task)
        }
    }

    // ---- Import: Task Entry ----

    /**
     * Import tasks into a specified scene.
     *
     * Accepts a single task object or an array of them; each entry may wrap the
     * task data in a "task" field. A single object whose "type" is "scene" is not imported.
     *
     * @param sceneId      Target scene ID for the tasks
     * @param content      JSON backup content (single task object or array of tasks)
     * @return Number of successfully imported tasks
     */
    suspend fun importBackupEntries(sceneId: Long, content: String): Int {
        val trimmed = content.trim()
        if (trimmed.isEmpty()) return 0

        if (!trimmed.startsWith("[")) {
            val obj = JSONObject(trimmed)
            if (obj.optString("type") == "scene") {
                return 0 // Scenes should be imported via importBackupJson
            }
            val singleTask = obj.optJSONObject("task")
            // Unwraps the {"version","type","task":{...}} objects written by exportTasks; a bare
            // task object is used as is.
            importTask(sceneId, singleTask ?: obj)
            return 1
        }

        val arr = JSONArray(trimmed)
        var importedCount = 0
        for (i in 0 until arr.length()) {
            val item = arr.getJSONObject(i)
            // Array entries may be wrapped or bare; the "type" field is not checked here.
            val taskData = item.optJSONObject("task") ?: item
            importTask(sceneId, taskData)
            importedCount++
        }

        return importedCount
    }

    private suspend fun importTask(sceneId: Long, obj: JSONObject) {
        // Read again for every task, so each entry in a batch gets its own value.
        val maxSort = taskDao.maxOrderIndex(sceneId)
        val now = System.currentTimeMillis() / 1000

        // Non-string content is stored as its JSON text, e.g. {"a":1} becomes the string {"a":1};
        // a missing or null field gives "".
        val contentValue = when {
            !obj.has("content") || obj.isNull("content") -> ""
            else -> when (val raw = obj.get("content")) {
                is String -> raw
                else -> raw.toString()
            }
        }.trim()

        val (executeCycle, cycleConfig) = CharUtils.resolveCycle(
            obj.optSnakeOrCamel("execute_cycle", "executeCycle").trim(),
            obj.optSnakeOrCamel("cycle_config", "cycleConfig").trim(),
            contentValue
        )
        // sort falls back to maxSort + 1 when missing or not positive; execute_count is clamped to
        // 1..99 (0 becomes 1, 150 becomes 99); a negative interval becomes 0.
        taskDao.insert(
            TaskEntity(
                sceneId = sceneId,
                name = obj.optString("name").ifEmpty { "Imported Task" },
                description = obj.optString("description", ""),
                icon = obj.optString("icon", ""),
                content = contentValue.ifEmpty { null },
                addPoints = obj.optInt("add_points", 0),
                addBadges = obj.optInt("add_badges", 0),
                badgeId = obj.optString("badge_id", ""),
                sort = obj.optInt("sort", maxSort + 1).let { sort -> if (sort <= 0) maxSort + 1 else sort },
                status = 1,
                executeCount = obj.optInt("execute_count", 1).coerceIn(1, 99),
                executeInterval = obj.optInt("execute_interval", 0).let { interval -> if (interval < 0) 0 else interval },
                enableRemark = obj.optInt("enable_remark", 0),
                startDate = obj.optString("start_date", ""),
                endDate = obj.optString("end_date", ""),
                executeTime = obj.optString("execute_time", "").trim().ifEmpty {
                    // Fall back to the execute_time field of the content JSON
                    val contentStr = obj.optString("content", "").trim()
                    // Fallback for execute_time: content is parsed as a JSON object; plain-text or
                    // malformed content yields "".
                    if (contentStr.isEmpty()) "" else {
                        try {
                            val contentObj = JSONObject(contentStr)
                            contentObj.optString("execute_time", "").trim()
                        } catch (_: Exception) {
                            ""
                        }
                    }
                },
                executeCycle = executeCycle,
                cycleConfig = cycleConfig,
                reminderType = obj.optString("reminder_type", "global"),
                reminderSettings = obj.optString("reminder_settings", ""),
                createtime = now,
                updatetime = now
            )
        )
    }

    // ---- Shared utilities ----

    private fun taskToJson(json: JSONObject, entity: TaskEntity) {
        // Keys mirror those read by importTask, so tasks exported here import with the same field
        // values.
        json.put("name", entity.name)
        json.put("description", entity.description)
        json.put("icon", entity.icon)
        // A null content is written as "", and importTask turns "" back into null, so null content
        // round-trips.
        json.put("content", entity.content ?: "")
        json.put("add_points", entity.addPoints)
        json.put("add_badges", entity.addBadges)
        json.put("badge_id", entity.badgeId)
        json.put("sort", entity.sort)
        json.put("execute_count", entity.executeCount)
        json.put("execute_interval", entity.executeInterval)
        json.put("enable_remark", entity.enableRemark)
        json.put("start_date", entity.startDate)
        json.put("end_date", entity.endDate)
        json.put("execute_time", entity.executeTime)
        json.put("execute_cycle", entity.executeCycle)
        json.put("cycle_config", entity.cycleConfig)
        json.put("reminder_type", entity.reminderType)
        json.put("reminder_settings", entity.reminderSettings)
    }
}

/**
 * A field written in snake_case by this app's exports or in camelCase by others; "" when absent.
 */
private fun JSONObject.optSnakeOrCamel(snake: String, camel: String): String =
    if (has(snake) && !isNull(snake)) optString(snake) else optString(camel, "")
