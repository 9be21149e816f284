/*
 * Exposes the PK feature as one singleton that implements IPKService by handing each call to the
 * service kept by BaseDynamicModule, under the feature name "pk". createService supplies the
 * placeholder that reports no running PK, a countdown of 0 and no view models. Two helpers are
 * added on top: nowMillis gives the system clock, and isTeamPkActive reads isPkStarted. The
 * interception calls let a running PK take over entering another room or closing the room;
 * otherwise the caller goes on by itself.
 */
package com.lanlatix.alrivio.module.pk

import androidx.lifecycle.ViewModelStoreOwner
import app.settings.Result2
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.pk.viewmodel.CyriVanViewModel2
import com.lanlatix.alrivio.pk.viewmodel.ISinglePKViewModel
import com.lanlatix.alrivio.pk.viewmodel.PkViewModel

/**
 * PK模块
 */
object PKModule : BaseDynamicModule<IPKService>(IPKService::class), IPKService {

    /**
     * The dynamic feature name this module is tied to.
     */
    override val featureName: String
        get() = "pk"

    /**
     * Until the module is loaded no result dialog is shown, the countdown is 0, no PK runs or holds
     * up entering another room, and there are no PK view models.
     */
    override fun createService(): IPKService {
        return object : IPKService {
            override fun showPkResultDialog() {}

            /**
             * A countdown of 0 milliseconds, as no PK is running.
             */
            override fun getPkCountdown(): Long = 0L

            /**
             * False lets the room entering go ahead without a PK taking it over.
             */
            override fun interceptEnterRoom(enterRoomInfo: EnterRoomInfo): Boolean = false

            override fun isPkStarted(): Boolean = false

            override fun isOwnerPkSeat(): Boolean = false

            override fun isSuperMicPkSeat(): Boolean = false

            override fun getPkViewModel(owner: ViewModelStoreOwner): PkViewModel? = null

            override fun getCyriVanViewModel(owner: ViewModelStoreOwner): CyriVanViewModel2? = null

            override fun getSinglePKViewModel(owner: ViewModelStoreOwner): ISinglePKViewModel? = null

            /**
             * Failure is also the result for a room with no running team PK, so callers see the
             * same branch as for an idle room, carrying AABModuleNotInitError instead.
             */
            override suspend fun fetchTeamPkStatus(roomId: Long): Result2<Any> = Result2.Failure(AABModuleNotInitError())

            /**
             * False means leave is never called here, so the caller must close the room itself.
             */
            override fun interceptRoomClose(extra: Any?, leave: () -> Unit): Boolean = false

            override fun isCyriVanActive(): Boolean = false

            override fun isInSinglePK(): Boolean = false

            override fun markPKEnded(pkId: String) {}

            override fun onPKPanelShown(pkId: String) {}

            /**
             * The placeholder has no further service behind it.
             */
            override val service: IPKService?
                get() = null
        }
    }

    override fun showPkResultDialog() {
        service.showPkResultDialog()
    }

    override fun getPkCountdown(): Long {
        return service.getPkCountdown()
    }

    override fun interceptEnterRoom(enterRoomInfo: EnterRoomInfo): Boolean {
        return service.interceptEnterRoom(enterRoomInfo)
    }

    /**
     * Same answer as isTeamPkActive, which only calls this method.
     */
    override fun isPkStarted(): Boolean = service.isPkStarted()

    override fun isOwnerPkSeat(): Boolean = service.isOwnerPkSeat()

    override fun isSuperMicPkSeat(): Boolean = service.isSuperMicPkSeat()

    override fun getPkViewModel(owner: ViewModelStoreOwner): PkViewModel? = service.getPkViewModel(owner)

    override fun getCyriVanViewModel(owner: ViewModelStoreOwner): CyriVanViewModel2? = service.getCyriVanViewModel(owner)

    override fun getSinglePKViewModel(owner: ViewModelStoreOwner): ISinglePKViewModel? = service.getSinglePKViewModel(owner)

    /**
     * The current time in milliseconds, the clock single PK times are compared with.
     */
    fun nowMillis(): Long = System.currentTimeMillis()

    /**
     * Suspends for as long as the service's fetch does; the room id is passed on unchanged.
     */
    override suspend fun fetchTeamPkStatus(roomId: Long): Result2<Any> = service.fetchTeamPkStatus(roomId)

    /**
     * The extra value and the leave callback are passed on untouched; on false the caller still
     * owns the closing.
     */
    override fun interceptRoomClose(extra: Any?, leave: () -> Unit): Boolean {
        return service.interceptRoomClose(extra, leave)
    }

    /**
     * Whether a team PK runs in the current room, as [isPkStarted] tells.
     */
    fun isTeamPkActive(): Boolean = isPkStarted()

    override fun isCyriVanActive(): Boolean = service.isCyriVanActive()

    override fun isInSinglePK(): Boolean = service.isInSinglePK()

    /**
     * pkId is passed on as given, with no check here that it names a running PK.
     */
    override fun markPKEnded(pkId: String) {
        service.markPKEnded(pkId)
    }

    override fun onPKPanelShown(pkId: String) {
        service.onPKPanelShown(pkId)
    }
}
