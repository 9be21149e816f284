/*
 * Wraps the backpack network calls over a MediaService that is created on first use. It also keeps
 * one in-memory package entry, paired with an Int, and shows a dialog when a gift good id is
 * received. That dialog is reached two ways. checkGiftBackpack queries the server on a background
 * dispatcher, and a push listener, registered when the manager is constructed, forwards
 * GIFT_GOOD_ID_NOTIFY payloads. Both paths then move to the main dispatcher, resolve the dialog
 * through Router and show it on the top FragmentActivity.
 */
package com.lanlatix.alrivio.backpack.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import api.MediaService
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.backpack.DisplayUtil
import com.lanlatix.alrivio.backpack.GiftGoodId
import com.lanlatix.alrivio.backpack.GiftGoodIdOpType
import com.lanlatix.alrivio.backpack.LaunchParams
import com.lanlatix.alrivio.backpack.PackageGiftRequest
import com.lanlatix.alrivio.backpack.UserPackageInfo
import app.settings.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackpackManager : IBackpackManager {

    /**
     * Built on first access, so the service is not created until a backpack call runs. The init
     * block still reaches App.instance.networkService directly.
     */
    private val backpackHttpService: MediaService by lazy {
        App.instance.networkService.createService(
            MediaService::class.java
        )
    }

    /**
     * Held only in memory and replaced wholesale by setPackageInfo. Callers decide what the paired
     * Int means.
     */
    private var packageInfo: Pair<UserPackageInfo, Int>? = null

    override fun getPackageInfo(): Pair<UserPackageInfo, Int>? {
        return packageInfo
    }

    override fun setPackageInfo(packageInfo: Pair<UserPackageInfo, Int>?) {
        this.packageInfo = packageInfo
    }
    /**
     * DisplayUtil receives the index plus the op type's numeric type code, not the enum value
     * itself.
     */
    override suspend fun operateGoodId(index: Int, goodIdOpType: GiftGoodIdOpType) = backpackHttpService.operateGoodId(DisplayUtil(index, goodIdOpType.type))

    /**
     * The quantity is the caller's num and no customId is sent, whereas sendPackage fixes the
     * quantity at 1 and passes a customId.
     */
    override suspend fun sendPackageGift(num: Long, item: UserPackageInfo, uid: Long?) =
        backpackHttpService.sendPackageGift(PackageGiftRequest(item.id, uid, item.linkId, item.type, num))

    override fun checkGiftBackpack() {
        // Each call creates a fresh scope and keeps no handle to it, so the check cannot be
        // cancelled from here. Any result other than Success is dropped without notice.
        CoroutineScope(Dispatcher.SPACIAL).launch {
            val result = backpackHttpService.checkGiftBackpack()
            if (result is Result2.Success) {
                // The inner data may be null, which showGoodIdReceiveDialog turns into an early
                // return.
                showGoodIdReceiveDialog(result.data.data)
            }
        }
    }

    override suspend fun getUserPackages() = backpackHttpService.getUserPackages()

    /**
     * [uid] is the self user, whose backpack the server reads from the token.
     */
    override suspend fun usePackage(uid: Long, packageInfo: UserPackageInfo, customId: Long?) =
        backpackHttpService.usePackage(packageInfo.id, customId)

    /**
     * Gives one of [packageInfo] to [toUid], with [customId] the ID chosen for a customized-ID item.
     */
    override suspend fun sendPackage(toUid: Long, packageInfo: UserPackageInfo, customId: Long?) =
        backpackHttpService.sendPackageGift(PackageGiftRequest(packageInfo.id, toUid, packageInfo.linkId, packageInfo.type, 1, customId))

    fun showGoodIdReceiveDialog(goodId: GiftGoodId?) {
        // A null good id shows nothing and launches no coroutine.
        goodId ?: return
        // Moves to the main dispatcher because showing a fragment must happen on the UI thread.
        CoroutineScope(Dispatcher.MAIN).launch {
            // If the route yields no fragment, the coroutine ends without showing anything.
            val dialog = (Router.getFragment("/receive_gift_good_id_dialog") as BaseDialogFragment?)
                ?.apply {
                    arguments = Bundle().apply { putParcelable("extra_gift_good_id", goodId) }
                } ?: return@launch
            // The top activity must be a FragmentActivity to supply supportFragmentManager.
            // Otherwise the dialog prepared above is discarded.
            val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
            val fm = activity.supportFragmentManager
            dialog.show(fm)
        }
    }

    /**
     * The item's value, linkId and type, plus the room and receiver uids, go into LaunchParams.
     * timestamp, nonce and terminalType are passed through as given, possibly null.
     */
    override suspend fun sendPackageGiftOp(
        roomId: Long,
        data: UserPackageInfo,
        num: Int,
        uids: List<Long>,
        timestamp: Long?,
        nonce: Long?,
        terminalType: Int?
    ) = backpackHttpService.sendPackageGiftOp(
        LaunchParams(
            timestamp = timestamp,
            num = num,
            value = data.value,
            linkId = data.linkId,
            type = data.type,
            roomId = roomId,
            receiverUids = uids,
            nonce = nonce,
            terminalType = terminalType
        )
    )

    // Shows the receive dialog whenever the server pushes a gift good id.
    private val giftGoodIdNotifyListener = object : ProtocolNotify<GiftGoodId?> {
        // Push identifier this listener is registered under.
        override val uri: String = "GIFT_GOOD_ID_NOTIFY"

        override fun handle(data: GiftGoodId?) {
            showGoodIdReceiveDialog(data)
        }

        // Null payloads are rejected here, so handle always receives a non-null value.
        override fun shouldHandle(data: GiftGoodId?): Boolean {
            return data != null
        }
    }

    /**
     * Registration runs once per instance. The lazy singleton keeps this to one listener as long
     * as callers use it.
     */
    init {
        App.instance.networkService.registerNotify(giftGoodIdNotifyListener)
    }
}
