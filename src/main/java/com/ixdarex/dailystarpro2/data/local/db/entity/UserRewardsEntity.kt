/*
 * Room entity with one row per user id and scene id pair. It holds reward point and badge counts
 * for earned totals, used amounts and available balances, plus an indexed createtime column. Each
 * count is stored as its own column, and nothing in this class derives one count from another.
 */
package com.ixdarex.dailystarpro2.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id starts at 0, so Room assigns a new generated key when the row is inserted.
 */
@Entity(tableName = "UserRewards")
data class UserRewardsEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val userId: Long,
    val sceneId: Long,

    // 🔥 总所得积分
    val totalPoints: Int = 0,

    // 🔥 总所得奖章
    val totalBadges: Int = 0,

    // 🔥 已使用积分
    val usedPoints: Int = 0,

    // 🔥 已使用奖章
    val usedBadges: Int = 0,

    // 🔥 可用积分
    val availablePoints: Int = 0,

    // 🔥 可用奖章
    val availableBadges: Int = 0,

	@ColumnInfo(name = "createtime", index = true)
	val createtime: Long? = null

)
