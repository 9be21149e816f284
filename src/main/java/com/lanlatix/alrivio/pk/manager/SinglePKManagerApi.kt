package com.lanlatix.alrivio.pk.manager

import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.pk.data.MySinglePKResult
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import pklistener.SinglePKListener
import pkmodel.SinglePKConfig
import pkmodel.SinglePKListResult
import pkmodel.WeaponEffectEntities
import singlepk.SinglePKInviteReq
import singlepk.SinglePKReplyReq

/**
 * The single PK (room against room) as the rest of the app sees it: the requests, the current
 * user's PK state and the events its listeners hear.
 */
interface SinglePKManagerApi {

    /**
     * True while the current user takes part in a running PK.
     */
    val isPKing: Boolean

    suspend fun fetchUserPKStatus(): Resource<ApiResponse<SinglePKConfig>>

    suspend fun isShowSinglePkEntry(): Boolean

    suspend fun getWeaponSvgaEntity(leftWeaponLevel: Int, rightWeaponLevel: Int): WeaponEffectEntities

    /**
     * The url of the result dialog's animation for [result]; null when it has none.
     */
    fun getResultDialogSvga(result: MySinglePKResult): String?

    /**
     * Asks the user to end their PK before leaving for [enterRoomInfo]; false when no dialog was
     * shown and the caller goes on by itself.
     */
    fun showEndSinglePKDialog(enterRoomInfo: EnterRoomInfo?, confirm: (() -> Unit)?): Boolean

    suspend fun getSinglePKList(): Resource<ApiResponse<List<SinglePKInfo>>>

    /**
     * When the current user last started matching, in milliseconds.
     */
    fun getLocalPKTimestamp(): Long

    suspend fun requestSinglePK(req: SinglePKReplyReq?): Resource<ApiResponse<SinglePKInfo>>

    suspend fun inviteSinglePK(req: SinglePKInviteReq?): Resource<SinglePKInfo>

    suspend fun getSinglePK(pkId: String?): Resource<SinglePKInfo>

    /**
     * Loads PK [pkId] again and hands it to the listeners as an update.
     */
    fun requestPK(pkId: String)

    suspend fun cancelSinglePK(pkId: String?): Resource<*>

    /**
     * The PK of room [roomId]; Success(null) when the room has none.
     */
    suspend fun getRoomSinglePK(roomId: Long): Resource<SinglePKInfo?>

    suspend fun getUserRegionSinglePKRecords(): Resource<SinglePKListResult>

    fun notifyRoomSinglePKInfo(singlePKInfo: SinglePKInfo?)

    fun notifySinglePKExpand(pkId: String)

    fun notifySinglePKMinimize(pkId: String)

    fun notifySinglePKShouldRemove(pkId: String)

    fun addListener(listener: SinglePKListener)

    fun removeListener(listener: SinglePKListener)

    companion object {
        /**
         * Whether the PK feature, whose screens show an invite, is installed.
         */
        fun isPkFeatureEnabled(): Boolean = PKModule.isInstalled
    }
}
