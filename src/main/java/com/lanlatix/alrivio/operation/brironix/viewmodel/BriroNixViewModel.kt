/*
 * Exposes the manager's briroNix operations to the UI as LiveData. Each request method creates a
 * fresh MutableLiveData2 and returns it at once. A coroutine on getScope() fills it once the
 * manager call finishes, so callers must observe the result rather than read it. Map updates go
 * into the single shared briroNixMap instead. The view model is registered as a manager listener
 * from construction until onCleared.
 */
package com.lanlatix.alrivio.operation.brironix.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.level.data.VipBlockType
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.alrivio.operation.brironix.manager.briroNixManager
import com.lanlatix.alrivio.room.RoomManager
import app.gift.toGiftError
import kotlinx.coroutines.launch
import listener.GiftWishListener
import app.settings.Result2 as Resource

class BriroNixViewModel : BaseViewModel(), BriroNixViewModel2, GiftWishListener {

    /**
     * Declared as LiveData but built as MutableLiveData, so the only writer is updateBriroNixMap
     * through updateLiveData.
     */
    private val briroNixMap: LiveData<Map<Long, Int>> = MutableLiveData<Map<Long, Int>>()

    init {
        // Must stay paired with removeListener in onCleared so the registration ends when the view
        // model does.
        briroNixManager.addListener(this)
    }

    override fun getUserBriroNixInfo(uid: Long, cache: Boolean): LiveData<Resource<UserBriroNixInfo?>> {
        val liveData = MutableLiveData2<Resource<UserBriroNixInfo?>>()
        getScope().launch {
            val manager = briroNixManager
            val resource = manager.getUserBriroNixInfo(uid, cache)
            updateLiveData(liveData, resource)
        }
        return liveData
    }

    override fun getBriroNixMap(): LiveData<Map<Long, Int>> = briroNixMap

    override fun updateBriroNixMap(map: HashMap<Long, Int>) {
        updateLiveData(getBriroNixMap(), map)
    }

    fun sendBriroNix(giftId: Long, receiver: Long, roomId: Long): LiveData<Resource<Int>> {
        val liveData = MutableLiveData2<Resource<Int>>()
        getScope().launch {
            val manager = briroNixManager
            val resource = manager.queryBriroNix(giftId, receiver, roomId)
            when (resource) {
                is Resource.Success -> {
                    val result = resource.data.data
                    // A success with no payload still reports a count of 1; with totalNum 5 the
                    // caller receives 5.
                    updateLiveData(liveData, Resource.Success(result?.totalNum ?: 1))
                }
                is Resource.Failure -> {
                    // The converted error is posted before the VIP check, so observers get the
                    // failure even when no dialog can be shown.
                    updateLiveData(liveData, Resource.Failure(toGiftError(resource.error)))
                    // The gift needs a VIP level: show the VIP guide dialog
                    if (resource.error.serverCode == ServerCode.VIP_GIFT_LIMIT.code) {
                        // Leaves the coroutine quietly if there is no current activity or it is
                        // not a FragmentActivity; the failure has already been delivered.
                        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@launch
                        val fragmentManager = activity.supportFragmentManager ?: return@launch
                        (Router.getFragment("/vip_guide") as BaseDialogFragment?)?.let { df ->
                            df.arguments = Bundle().apply { putInt("extra_block_type", VipBlockType.SendVipGift.type) }
                            df.show(fragmentManager)
                        }
                    }
                }
            }
        }
        return liveData
    }

    fun setMyBriroNix(giftIds: List<Long>): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        getScope().launch {
            val manager = briroNixManager
            // When RoomManager has no room id, 0L is sent as the room.
            val resource = manager.batchQueryBriroNix(giftIds, RoomManager.getRoomId() ?: 0L)
            when (resource) {
                is Resource.Success -> updateLiveData(liveData, Resource.Success(true))
                is Resource.Failure -> updateLiveData(liveData, resource)
            }
        }

        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        briroNixManager.removeListener(this)
    }
}
