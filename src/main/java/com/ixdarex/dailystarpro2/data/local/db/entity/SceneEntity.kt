package com.ixdarex.dailystarpro2.data.local.db.entity

/**
 * 场景本地实体
 */
data class SceneEntity(
    val id: Long = 0,
    val userId: Long,
    val name: String,
    val description: String = "",
    val icon: String = "",
    val isDefault: Int = 0,
    val isShared: Int = 0,
    val shareCode: String = "",
    val status: Int = 1,
    val createtime: Long? = null,
    val updatetime: Long? = null,
)
