package com.ixdarex.dailystarpro2.data.local.db.entity

/**
 * 共享日志实体
 */
data class SharedLogEntity(
    val id: Long = 0,
    val userId: Long,
    val sceneId: Long,
    val shareCode: String? = null,
    val status: Int = 1,
    val createtime: Long? = null,
    val updatetime: Long? = null,
)
