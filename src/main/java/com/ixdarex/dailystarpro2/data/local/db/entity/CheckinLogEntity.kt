package com.ixdarex.dailystarpro2.data.local.db.entity

/**
 * 打卡记录本地实体。status: normal, makeup, ignored or revoked; times are ISO text.
 */
data class CheckinLogEntity(
    val id: Long = 0,
    val userId: Long,
    val sceneId: Long,
    val taskId: Long,
    val targetDate: String,
    val status: String,
    val pointsEarned: Int = 0,
    val badgeEarned: Int = 0,
    val badgeId: String = "",
    val remark: String = "",
    val checkinTime: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val slotIndex: Int? = null,
    val taskName: String? = null,
)
