package com.lanlatix.alrivio.backpack.manager

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.backpack.GiftGoodIdOpType
import com.lanlatix.alrivio.backpack.UserPackageInfo

/**
 * The self user's backpack: its items, the item picked with its count, sending items, and the
 * gift good ids sent to the user.
 */
interface IBackpackManager {

    fun getPackageInfo(): Pair<UserPackageInfo, Int>?

    fun setPackageInfo(packageInfo: Pair<UserPackageInfo, Int>?)

    suspend fun operateGoodId(index: Int, goodIdOpType: GiftGoodIdOpType): Result2<Response<Any>>

    suspend fun sendPackageGift(num: Long, item: UserPackageInfo, uid: Long?): Result2<Response<Any>>

    /**
     * Asks whether a gift good id waits for the user and shows its receive dialog when one does.
     */
    fun checkGiftBackpack()

    suspend fun getUserPackages(): Result2<Response<List<UserPackageInfo>>>

    suspend fun usePackage(uid: Long, packageInfo: UserPackageInfo, customId: Long?): Result2<Response<Any>>

    suspend fun sendPackage(toUid: Long, packageInfo: UserPackageInfo, customId: Long?): Result2<Response<Any>>

    suspend fun sendPackageGiftOp(
        roomId: Long,
        data: UserPackageInfo,
        num: Int,
        uids: List<Long>,
        timestamp: Long?,
        nonce: Long?,
        terminalType: Int?
    ): Result2<Response<Any>>
}
