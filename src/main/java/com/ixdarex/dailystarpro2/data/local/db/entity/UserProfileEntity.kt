package com.ixdarex.dailystarpro2.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key is not generated, so rows built with the default id all share key 0.
 */
@Entity(tableName = "user_profile")
data class UserProfileEntity(
    @PrimaryKey val id: Long = 0,
    val displayName: String = "",
    val avatarPath: String = "",
    val createtime: Long? = null,
    val updatetime: Long? = null
)
