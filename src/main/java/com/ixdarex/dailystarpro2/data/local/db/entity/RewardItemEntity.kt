package com.ixdarex.dailystarpro2.data.local.db.entity

/**
 * 奖励本地实体
 */
data class RewardItemEntity(
    val id: Long = 0,
    val name: String,
    val description: String = "",
    val rewardType: String = "points",
    val rewardAmount: Int = 0,
    val icon: String = "",
    val sort: Int = 0,
    val status: Int = 1,
    val createtime: Long? = null,
    val updatetime: Long? = null,
)
