/*
 * Holds the state for a couple-guard screen. It reads and toggles a profile decoration switch
 * through ProfileManager, fetches a guardian list and protects a user through GuardHttpService,
 * and pushes each outcome into LiveData fields. Every request runs in a coroutine from scope(), so
 * results arrive later through emit2 rather than as return values. Fields are declared as
 * read-only LiveData but hold MutableLiveData, so outside code can only observe them. The signal
 * fields carry no data: triggering one emits a fresh Any(), so observers react to the event
 * itself.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.GuardHttpService
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.couple.data.ProtectType
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.CpGuardSwitchDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import model.GuardianListItem
import model.GuardianListRequest
import guard.ProtectUserRequest
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource

class GuardViewModel : BaseViewModel(), GuardActions {

    /**
     * Built on first use, so the service is only created when a guard request is first made.
     */
    private val guardHttpService by lazy {
        App.instance.networkService.createService(GuardHttpService::class.java)
    }
    private val guardianList: LiveData<Resource<GuardianListItem>> = MutableLiveData()
    private val guardianSignal: EventLiveData<Any> = EventLiveDataImpl()
    private val switchSignal: EventLiveData<Any> = EventLiveDataImpl()

    private val enableLiveData: LiveData<Boolean> = MutableLiveData()
    override fun checkEnable(uid: Long): LiveData<Boolean> {
        // Each call gets its own LiveData. It receives false on failure and the decoration's flag
        // on success. A missing entry, or one that is not a CpGuardSwitchDecor, also counts as
        // false.
        val liveData = MutableLiveData2<Boolean>()
        scope().launch {
            val ret = ProfileManager.fetchDecorData(uid, setOf(DecorType.SHOW_CP_GUARD_SWITCH), true)
            val enable = when (ret) {
                is Resource.Success -> {
                    val isEnabled =
                        (ret.data[DecorType.SHOW_CP_GUARD_SWITCH] as? CpGuardSwitchDecor)?.isEnabled == true
                    // the shared switch state is only updated when the query succeeds
                    emit2(getEnableLiveData(), isEnabled)
                    isEnabled
                }
                is Resource.Failure -> false
            }
            emit2(liveData, enable)
        }
        return liveData
    }

    override fun getEnableLiveData(): LiveData<Boolean> {
        return enableLiveData
    }

    override fun getGuardianListLiveData(): LiveData<Resource<GuardianListItem>> {
        return guardianList
    }

    override fun getGuardianList(needCpInfo: Boolean, uid: Long) {
        scope().launch {
            when (val resource = guardHttpService.getGuardianList(GuardianListRequest(needCpInfo, uid))) {
                is Resource.Success -> {
                    // A failure or a null payload emits nothing, so observers keep whatever list
                    // they last received.
                    resource.data.data?.let {
                        emit2(getGuardianListLiveData(), Resource.Success(it))
                    }
                }
                is Resource.Failure -> {}
            }
        }
    }

    fun getSwitchSignal(): EventLiveData<Any> {
        return switchSignal
    }

    fun getGuardianSignal(): EventLiveData<Any> {
        return guardianSignal
    }

    override fun switchEnable(enable: Boolean): LiveData<Resource<Boolean>> {
        val liveData = MutableLiveData2<Resource<Boolean>>()
        scope().launch {
            val ret = ProfileManager.updateDecor(DecorType.SHOW_CP_GUARD_SWITCH, enable.toInt().toString())
            // On success the result echoes the requested value rather than server data, and
            // enableLiveData is not changed here. A failure is passed through unchanged.
            val newRet = when (ret) {
                is Resource.Success -> Resource.Success(enable)
                is Resource.Failure -> ret
            }
            emit2(liveData, newRet)
        }
        return liveData
    }

    private val protectValue: LiveData<Int> = MutableLiveData()
    private val protectSignal: EventLiveData<Any> = EventLiveDataImpl()
    private val protectResult: LiveData<Pair<ProtectType, Long>> = MutableLiveData()

    fun getProtectValue(): LiveData<Int> {
        return protectValue
    }

    fun getProtectSignal(): EventLiveData<Any> {
        return protectSignal
    }

    fun getProtectResult(): LiveData<Pair<ProtectType, Long>> {
        return protectResult
    }

    fun triggerSwitchSignal() {
        emit2(switchSignal, Any())
    }

    fun triggerGuardianSignal() {
        emit2(guardianSignal, Any())
    }

    // 守护
    fun protectUser(uid: Long) {
        // Emits nothing on its own. The outcome appears only through protectValue and
        // protectResult.
        scope().launch {
            val resource = guardHttpService.protectUser(ProtectUserRequest(uid))
            if (resource is Resource.Success) {
                // Falls back to 30 when the response data or its protectValue is null. The value
                // is emitted before the SUCCESS result.
                emit2(getProtectValue(), resource.data.data?.protectValue ?: 30)
                emit2(getProtectResult(), Pair(ProtectType.SUCCESS, uid))
            } else if (resource is Resource.Failure) {
                // Only the not-enough-protect-value server code produces a LIMIT result. Any other
                // failure code leaves both LiveData fields untouched.
                when (resource.error.serverCode) {
                    ServerCode.RESCODE_CP_PROTECT_VAL_NOT_ENOUGH.code -> {
                        emit2(getProtectResult(), Pair(ProtectType.LIMIT, uid))
                    }
                }
            }
        }
    }

    fun triggerProtectSignal() {
        emit2(protectSignal, Any())
    }

}
