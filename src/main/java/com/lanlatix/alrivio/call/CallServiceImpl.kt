/*
 * Implements ICallService by delegating to CallModule.createService() and overriding members with
 * logic backed by the call and call-match managers. It reports whether the match entrance is
 * visible, builds float views for match orders, and supplies a media config that reads and ends
 * the current call. It also creates the match view model through CallViewModelFactory. The service
 * property returns this object, so callers reach these overrides rather than the bare delegate.
 */
package com.lanlatix.alrivio.call

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.media.MediaConfig
import com.lanlatix.frame.media.MediaJoinRequest as MediaParams
import com.lanlatix.frame.media.MediaSessionInfo
import com.lanlatix.alrivio.call.data.LeaveCallReason
import com.lanlatix.alrivio.call.manager.getCallManager
import com.lanlatix.alrivio.call.match.manager.getCallMatchManager
import com.lanlatix.alrivio.call.match.view.CallMatchOrderData
import com.lanlatix.alrivio.call.match.view.CallMatchOrderFloatView
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchCallback
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.alrivio.room.service.KeepForegroundService
import com.lanlatix.alrivio.call.viewmodel.CallViewModelFactory
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.call.CallModule
import com.lanlatix.alrivio.module.call.ICallService
import app.settings.Result2 as Resource2
import app.typed.TypedItem

class CallServiceImpl : ICallService by CallModule.createService() {
    override fun resetCall() {
        getCallMatchManager()
    }

    suspend fun isCallMatchShow(): Boolean {
        // A failed config fetch counts as hidden, so true comes only from a successful fetch whose
        // entranceVisible is true.
        return when (val checkCallMatchShow = getCallMatchManager().getMatchConfig()) {
            is Resource2.Failure -> false
            is Resource2.Success -> checkCallMatchShow.data.entranceVisible
        }
    }
    override fun createFloatView(data: TypedItem): BaseFloatView {
        // The item must be CallMatchOrderData; any other TypedItem makes this cast throw
        // ClassCastException.
        return CallMatchOrderFloatView(data as CallMatchOrderData)
    }

    override fun getMediaConfig(): MediaConfig {
        return object : MediaConfig {
            override fun getRoomId(): Long? {
                return getCallManager().currentCallId()
            }

            override suspend fun stop() {
                getCallManager().leaveCall(LeaveCallReason.INITIATIVE, true)
            }

            override fun getMediaInfo(): MediaSessionInfo {
                return MediaSessionInfo(MediaParams(MediaType.CHAT_1V1.type, ResourceUtils.getString(R.string.call_voice)), false)
            }

            override fun isBusy(): Boolean {
                return getCallManager().isInCall()
            }

            /**
             * The result is success as soon as leaveCall returns, and the reason given is
             * ENTER_OTHER_MEDIA, where stop gives INITIATIVE.
             */
            override suspend fun leave(): Resource2<Any> {
                getCallManager().leaveCall(LeaveCallReason.ENTER_OTHER_MEDIA, true)
                return Resource2.Success(Any())
            }
        }
    }

    override fun getCallMatchViewModel(viewModelStoreOwner: ViewModelStoreOwner): CallMatchCallback {
        // The view model lives in the owner's store, so repeated calls with the same owner return
        // the same CallMatchViewModel instance.
        return ViewModelProvider(viewModelStoreOwner, CallViewModelFactory()).get(CallMatchViewModel::class.java)
    }

    fun startKeepForeground() {
        KeepForegroundService.startKeepRoomForeground()
    }

    fun stopKeepForeground() {
        KeepForegroundService.stopKeepRoomForeground()
    }

    override val service: ICallService
        get() = this
}
