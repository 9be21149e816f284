package com.lanlatix.alrivio.pk

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.settings.Result2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.pk.IPKService
import com.lanlatix.alrivio.pk.cyrivan.manager.cyriVanManager
import com.lanlatix.alrivio.pk.cyrivan.viewmodel.CyriVanViewModel
import com.lanlatix.alrivio.pk.data.PKStatus
import com.lanlatix.alrivio.pk.datasource.local.PKLocalService
import com.lanlatix.alrivio.pk.galdeto.data.GaldeToInfo
import com.lanlatix.alrivio.pk.galdeto.http.GaldeToHttpService
import com.lanlatix.alrivio.pk.galdeto.viewmodel.GaldeToViewModel
import com.lanlatix.alrivio.pk.manager.singlePKManager
import com.lanlatix.alrivio.pk.viewmodel.CyriVanViewModel2
import com.lanlatix.alrivio.pk.viewmodel.ISinglePKViewModel
import com.lanlatix.alrivio.pk.viewmodel.PkViewModel
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModelFactory
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.frame.base.CommonDataNullError
import roomdata.RoomIdRequest

/**
 * The PK module's service that PKModule loads through ServiceLoader: the team PK of the current
 * room, the game PK and the single PK view models, and the single PK's say on leaving the room.
 */
class PKServiceImpl : IPKService {

    override val service: IPKService
        get() = this

    private val galdeToHttpService: GaldeToHttpService by lazy {
        App.instance.networkService.createService(GaldeToHttpService::class.java)
    }

    /** The team PK last fetched; null when none runs. */
    @Volatile
    private var lastTeamPk: GaldeToInfo? = null

    /** The current room's team PK; null when none runs there. */
    private val teamPk: GaldeToInfo?
        get() = lastTeamPk?.takeIf { it.roomId == RoomManager.getRoomId() }

    /**
     * Results are shown inside the room (RoomSinglePKComp, RoomCyriVanComp); nothing waits for the
     * home screen.
     */
    override fun showPkResultDialog() {}

    override fun getPkCountdown(): Long {
        val info = teamPk ?: return 0L
        return (info.endTime - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    override fun interceptEnterRoom(enterRoomInfo: EnterRoomInfo): Boolean =
        singlePKManager.showEndSinglePKDialog(enterRoomInfo, null)

    override fun isPkStarted(): Boolean = PKStatus.fromStatus(teamPk?.status) == PKStatus.IN_PROGRESS

    /** The teams are the numbered seats; the owner's seat is in neither. */
    override fun isOwnerPkSeat(): Boolean = false

    /** The teams are the numbered seats; the super mic is in neither. */
    override fun isSuperMicPkSeat(): Boolean = false

    override fun getPkViewModel(owner: ViewModelStoreOwner): PkViewModel =
        ViewModelProvider(owner, SinglePKViewModelFactory())[GaldeToViewModel::class.java]

    override fun getCyriVanViewModel(owner: ViewModelStoreOwner): CyriVanViewModel2 =
        ViewModelProvider(owner, SinglePKViewModelFactory())[CyriVanViewModel::class.java]

    override fun getSinglePKViewModel(owner: ViewModelStoreOwner): ISinglePKViewModel =
        ViewModelProvider(owner, SinglePKViewModelFactory())[SinglePKViewModel::class.java]

    override suspend fun fetchTeamPkStatus(roomId: Long): Result2<Any> {
        return when (val result = galdeToHttpService.fetchGaldeToInfo(RoomIdRequest(roomId))) {
            is Result2.Success -> {
                val info = result.data.data?.takeIf { PKStatus.fromStatus(it.status) == PKStatus.IN_PROGRESS }
                lastTeamPk = info
                if (info == null) Result2.Failure(CommonDataNullError()) else Result2.Success(info)
            }
            is Result2.Failure -> {
                lastTeamPk = null
                result
            }
        }
    }

    /** Keeps the team PK that [GaldeToViewModel] last heard of, for the seats' questions. */
    internal fun updateTeamPk(info: GaldeToInfo?) {
        lastTeamPk = info
    }

    override fun interceptRoomClose(extra: Any?, leave: () -> Unit): Boolean =
        singlePKManager.showEndSinglePKDialog(null, leave)

    override fun isCyriVanActive(): Boolean = cyriVanManager.isRunning()

    override fun isInSinglePK(): Boolean = singlePKManager.isPKing

    override fun markPKEnded(pkId: String) {
        singlePKManager.notifySinglePKShouldRemove(pkId)
    }

    override fun onPKPanelShown(pkId: String) {
        PKLocalService.singlePKPanelMinimized = false
    }
}
