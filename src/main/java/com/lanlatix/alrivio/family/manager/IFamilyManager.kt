/*
 * Contract for the user's family. Listeners are registered and unregistered by pairs of methods.
 * Every lookup and change is a suspend call that returns an Rlt result, while the admin and owner
 * checks are plain calls answered without suspending.
 */
package com.lanlatix.alrivio.family.manager

import com.lanlatix.alrivio.family.data.FamilyJoinMode
import com.lanlatix.alrivio.family.data.FamilyReviewOp
import family.FamilyInfo
import app.settings.Result2 as Rlt

/**
 * The user's family: looking families up, creating, editing, joining and leaving one, the owner's review of join
 * applications, and the listeners told of changes.
 */
interface IFamilyManager {

    fun addFamilyChangeListener(listener: FamilyChangeListener)

    fun removeFamilyChangeListener(listener: FamilyChangeListener)

    fun clear()

    /**
     * Looks up a family by a member's user id.
     */
    suspend fun getUserFamilyInfo(userId: Long): Rlt<FamilyInfo>

    suspend fun createFamily(
        icon: String,
        name: String,
        tag: String,
        announcement: String,
        joinMode: FamilyJoinMode,
        joinLevel: Int
    ): Rlt<FamilyInfo>

    /**
     * Looks up by the family's own id.
     */
    suspend fun getFamilyInfo(familyId: Long, uids: List<Int>?): Rlt<FamilyInfo>

    suspend fun joinFamily(familyId: Long): Rlt<FamilyInfo>

    /**
     * Every argument is nullable, unlike createFamily, where every field is required.
     */
    suspend fun updateFamily(
        icon: String?,
        name: String?,
        desc: String?,
        joinMode: FamilyJoinMode?,
        joinLevel: Int?,
    ): Rlt<FamilyInfo>

    /**
     * The result's payload type is left open, so callers can only tell success from failure.
     */
    suspend fun leaveFamily(familyId: Long): Rlt<*>

    /**
     * Non-suspending, so it can be called outside a coroutine.
     */
    fun isFamilyAdmin(familyId: Long): Boolean

    fun isFamilyOwner(familyId: Long): Boolean

    suspend fun getApplyJoinFamilyUnHandleNum(): Rlt<Int>

    /**
     * userId is an Int here, while the other user and family ids in this contract are Long.
     */
    suspend fun review(userId: Int, op: FamilyReviewOp): Rlt<*>
}
