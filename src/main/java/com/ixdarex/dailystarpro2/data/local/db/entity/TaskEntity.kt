/*
 * Defines the Room row for the tasks table, where each task belongs to one SceneEntity row through
 * sceneId.
 */
package com.ixdarex.dailystarpro2.data.local.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a scene row also deletes its task rows, and the sceneId index keeps lookups and cascade
 * deletes by scene from scanning the whole table.
 */
@Entity(
    tableName = "tasks",
    foreignKeys = [ForeignKey(
        entity = SceneEntity::class,
        parentColumns = ["id"],
        childColumns = ["sceneId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("sceneId")]
)
/**
 * Leave id at 0 on insert so Room generates one; sceneId must match an existing scene id or the
 * foreign key rejects the row.
 */
data class TaskEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sceneId: Long,
    val name: String,
    val description: String = "",
    val icon: String = "",
    val content: String? = null,
    val addPoints: Int = 0,
    val addBadges: Int = 0,
    val badgeId: String = "",
    val sort: Int = 0,
    val status: Int = 1,
    val executeCount: Int = 1,
    val executeInterval: Int = 0,
    val enableRemark: Int = 0,
    val startDate: String = "",
    val endDate: String = "",
    val executeTime: String = "",
    val executeCycle: String = "daily",
    val cycleConfig: String = "{}",
    val reminderType: String = "global",
    val reminderSettings: String = "",
    val createtime: Long? = null,
    val updatetime: Long? = null
)
