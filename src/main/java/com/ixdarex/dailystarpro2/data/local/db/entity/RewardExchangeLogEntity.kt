package com.ixdarex.dailystarpro2.data.local.db.entity

/**
 * 兑换记录本地实体
 */
data class RewardExchangeLogEntity(
    val id: Long = 0,
    val userId: Long,
    val sceneId: Long,
    val rewardItemId: Long,
    val rewardType: String = "points",
    val rewardAmount: Int = 0,
    val itemName: String = "",
    val icon: String = "",
    val status: Int = 1,
    val createtime: Long? = null,
)
