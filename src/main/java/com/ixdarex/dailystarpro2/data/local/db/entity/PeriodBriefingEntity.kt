package com.ixdarex.dailystarpro2.data.local.db.entity

/**
 * 阶段战报本地实体: one week, month or year of a scene. createdAt and viewedAt are epoch
 * milliseconds; viewedAt stays null until the briefing is shown.
 */
data class PeriodBriefingEntity(
    val id: Long = 0,
    val sceneId: Long,
    val periodType: String,
    val periodKey: String,
    val year: Int,
    val week: Int,
    val month: Int,
    val checkins: Int,
    val points: Int,
    val badges: Int,
    val createdAt: Long,
    val viewedAt: Long? = null,
)
