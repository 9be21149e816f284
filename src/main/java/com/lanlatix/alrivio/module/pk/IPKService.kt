package com.lanlatix.alrivio.module.pk

import com.lanlatix.alrivio.room.data.EnterRoomInfo
import androidx.lifecycle.ViewModelStoreOwner
import app.settings.Result2
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.pk.viewmodel.CyriVanViewModel2
import com.lanlatix.alrivio.pk.viewmodel.ISinglePKViewModel
import com.lanlatix.alrivio.pk.viewmodel.PkViewModel

/**
 * PK模块
 */
interface IPKService : ServiceProvider<IPKService> {

    /**
     * 展示PK结果弹窗
     */
    fun showPkResultDialog()

    /**
     * PK倒计时，毫秒
     */
    fun getPkCountdown(): Long

    /**
     * Called before another room is entered from inside a room; true when a running PK takes over
     * the entering.
     */
    fun interceptEnterRoom(enterRoomInfo: EnterRoomInfo): Boolean

    /**
     * 团战PK是否进行中
     */
    fun isPkStarted(): Boolean

    /**
     * 房主麦位是否属于PK队伍
     */
    fun isOwnerPkSeat(): Boolean

    /**
     * 超级麦位是否属于PK队伍
     */
    fun isSuperMicPkSeat(): Boolean

    fun getPkViewModel(owner: ViewModelStoreOwner): PkViewModel?

    fun getCyriVanViewModel(owner: ViewModelStoreOwner): CyriVanViewModel2?

    fun getSinglePKViewModel(owner: ViewModelStoreOwner): ISinglePKViewModel?

    /**
     * 房间的团战PK状态，没有进行中的团战PK时为 Failure
     */
    suspend fun fetchTeamPkStatus(roomId: Long): Result2<Any>

    /**
     * Gives a running PK the first say when the room is closed: true when it takes over and calls
     * [leave] itself.
     */
    fun interceptRoomClose(extra: Any?, leave: () -> Unit): Boolean

    /**
     * Whether a game PK (CyriVan) runs in the current room.
     */
    fun isCyriVanActive(): Boolean

    /**
     * Whether the current user is in a running single PK.
     */
    fun isInSinglePK(): Boolean

    /**
     * Called when the room has shown the result of single PK [pkId].
     */
    fun markPKEnded(pkId: String)

    /**
     * Called when the room's single PK panel comes into view, with the id of its first PK.
     */
    fun onPKPanelShown(pkId: String)
}
