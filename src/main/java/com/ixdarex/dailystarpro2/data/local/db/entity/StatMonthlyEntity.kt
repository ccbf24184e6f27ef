package com.ixdarex.dailystarpro2.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 月：独立自增主键。
 */
@Entity(tableName = "stat_monthly")
data class StatMonthlyEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val sceneId: Long,
    val year: Int,
    val month: Int,
    val points: Int = 0,
    val badges: Int = 0,
    val checkinCount: Int = 0,
    val updatedAt: Long? = null
)
