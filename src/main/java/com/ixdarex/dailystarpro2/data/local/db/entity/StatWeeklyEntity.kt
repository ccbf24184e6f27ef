package com.ixdarex.dailystarpro2.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 周：独立自增主键。
 */
@Entity(tableName = "stat_weekly")
data class StatWeeklyEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val sceneId: Long,
    val year: Int,
    val week: Int,
    val points: Int = 0,
    val badges: Int = 0,
    val checkinCount: Int = 0,
    val updatedAt: Long? = null
)
