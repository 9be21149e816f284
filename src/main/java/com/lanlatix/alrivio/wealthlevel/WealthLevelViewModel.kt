/*
 * Serves a user's profile decorations and the billionaire-rank check through LiveData. Most
 * observe methods launch a coroutine in viewModelScope and return a fresh one-shot LiveData that
 * the coroutine fills later from ProfileModule.getDecor or the global config manager. reload
 * writes the logged-in user's message text color and a true flag into two long-lived fields, which
 * observeCurrentFrame and observeSelected expose. The default mic animation URL is looked up
 * lazily from the object storage service and then reused.
 */
package com.lanlatix.alrivio.wealthlevel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.settings.Result2 as Result
import common.createLazy as lazyInit
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItemData as MessageTextColorDecor
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileBgConfig
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileBgDecor
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicDecor
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicInfo
import com.lanlatix.alrivio.module.profile.decorate.data.SpecialMicAnimDecor
import com.google.gson.reflect.TypeToken
import ext.isSuccess
import kotlinx.coroutines.launch
import app.profile.wealth.ProfileDecorateRepository

class WealthLevelViewModel : EmitViewModel(), ProfileDecorateRepository {

    /**
     * Stays null until reload finds a message text color decoration, because reload writes it
     * through observeCurrentFrame.
     */
    private val textColor = MutableLiveData<String?>()

    /**
     * reload sets this to true together with textColor, and nothing in this class sets it to
     * false.
     */
    private val enabled = MutableLiveData<Boolean>()

    /**
     * The storage URL lookup runs on the first getDefaultMicAnimationUrl call and is cached for
     * the life of the view model.
     */
    private val defaultMicAnimationUrl = lazyInit {
        getIOssService().getObjectUrl("/activity/wealth_level/default_mic_animation.svga")
    }

    override fun observeApplyResult(color: String):LiveData<Result<Any?>>{
        return OneShotLiveData<Result<Any?>>().also {
            // The apply work is handed to a closure, which receives the color, this view model and
            // the returned LiveData.
            viewModelScope.launch(block = WealthLevelViewModelUpdateMessageTextColorClosure(color, this, it))
        }
    }

    override fun reload() {
        viewModelScope.launch {
            val uid = ProfileModule.getLoginUid()
                // Asks only for the message text color decoration. If the call fails or the entry
                // is missing or of another type, neither field changes.
                val result = ProfileModule.getDecor(uid, setOf(DecorType.MESSAGE_TEXT_COLOR))
                if (result.isSuccess()) {
                    // 有装扮
                    ((result as Result.Success).data[DecorType.MESSAGE_TEXT_COLOR] as? MessageTextColorDecor)?.let { item ->
                        observeCurrentFrame().send(item.config.colour)
                        observeSelected().send(true)
                    }
                }
        }
    }

    override fun observeLoading(): LiveData<Boolean> {
        return OneShotLiveData<Boolean>().also {
            viewModelScope.launch {
                // The first config string is parsed as a JSON list of region strings. If the fetch
                // gives null or an empty list, nothing is sent and this LiveData never emits.
                val fetchConfigStrings = getGlobalConfigManager().fetchConfigStrings(GlobalConfigType.GLOBAL_SUPPORT_BILLIONAIRE_RANK)

                fetchConfigStrings?.firstOrNull()?.let { str ->
                    val regions = try {
                        gson.fromJson<List<String>>(str, object : TypeToken<List<String>>() {}.type)
                    } catch (e: Exception) {
                        Log.e("tag_gson", "froJsonErrorNull, e:$e")
                        // A parse failure still makes the code below send false, so observers do
                        // get a value.
                        null
                    }
                    // True only when the list holds the current user's region. For example,
                    // ["A","B"] with region "B" sends true, and a null list sends false.
                    val supportBillionaireRank = regions?.contains(ProfileModule.getCurrentUserInfo()?.region)?:false
                    it.send(supportBillionaireRank)
                }
            }
        }
    }

    override fun observeCurrentFrame():LiveData<String?> {
        return textColor
    }

    override fun observeSelected():LiveData<Boolean> {
        return enabled
    }

    override fun observeFrameUrl(uid: Long):LiveData<String?> {
        return OneShotLiveData<String?>().also {
            viewModelScope.launch {
                val result = ProfileModule.getDecor(uid, setOf(DecorType.SPECIAL_MIC_ANIMATION))
                if (result is Result.Success) {
                    // 有装扮
                    val item = result.data[DecorType.SPECIAL_MIC_ANIMATION] as? SpecialMicAnimDecor
                    // An empty resource URL counts as no custom animation, so control falls
                    // through to the default.
                    if (item != null && item.config.getResourceUrl().isNotEmpty()) {
                        it.send(item.config.getResourceUrl())
                        return@launch
                    }
                }
                // 没有自定义动效的情况下, 走默认的
                it.send(getDefaultMicAnimationUrl())
            }
        }
    }

    override fun observeFrameList(uid: Long):LiveData<Result<ProfileBgConfig>> {
        return OneShotLiveData<Result<ProfileBgConfig>>().also {
            viewModelScope.launch {
                // Passes refreshCache = false, while the other getDecor calls here keep the
                // default.
                val result = ProfileModule.getDecor(uid, setOf(DecorType.PROFILE_BG_CONFIG),refreshCache = false)
                // Only a success that holds a ProfileBgDecor emits; a failure sends no Result at
                // all, so observers get nothing.
                if (result is Result.Success) {
                    (result.data[DecorType.PROFILE_BG_CONFIG] as? ProfileBgDecor)?.let { item ->
                        it.send(Result.Success(item.config))
                    }
                }
            }
        }
    }

    override fun observeFrameDetail(uid: Long):LiveData<Result<ProfileMusicInfo?>> {
        return OneShotLiveData<Result<ProfileMusicInfo?>>().also {
            viewModelScope.launch {
                val result = ProfileModule.getDecor(uid, setOf(DecorType.PROFILE_MUSIC))
                // As with the background config, a failure or a missing music decoration leaves
                // this LiveData silent.
                if (result is Result.Success) {
                    (result.data[DecorType.PROFILE_MUSIC] as? ProfileMusicDecor)?.let { item ->
                        it.send(Result.Success(item.config))
                    }
                }
            }
        }
    }

    private fun getDefaultMicAnimationUrl(): String {
        // Reading value triggers the lazy lookup on first use.
        return defaultMicAnimationUrl.value
    }
}
