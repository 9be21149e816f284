/*
 * Bridges skinManager to LiveData for the UI. The view model registers itself as a manager
 * listener at construction and removes itself in onCleared, so the registration lasts exactly as
 * long as the view model. Theme and resource updates are pushed into the two shared LiveData
 * fields. getCurrentSkinResources instead builds a separate LiveData for each call and fills it
 * asynchronously.
 */
package com.lanlatix.alrivio.skin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.skin.data.SkinResourceType
import com.lanlatix.alrivio.skin.data.SkinTheme
import com.lanlatix.alrivio.skin.manager.skinManager
import kotlinx.coroutines.launch
import skinlistener.SkinManagerListener
import java.util.EnumMap

class SkinViewModel : BaseViewModel(), SkinViewModel2, SkinManagerListener {

    /**
     * Exposed as read-only LiveData, but backed by a MutableLiveData so send can post into it.
     */
    override val skinResourcesLiveData: LiveData<EnumMap<SkinResourceType, String>> = MutableLiveData()

    override val themeLiveData: LiveData<SkinTheme> = MutableLiveData()

    init {
        skinManager.addListener(this)
    }

    override fun setSkinEnabled(enable: Boolean) {
        skinManager.setEnabled(enable)
    }

    override fun updateTheme(theme: SkinTheme) {
        themeLiveData.send(theme)
    }

    override fun updateSkinResources(skinResources: EnumMap<SkinResourceType, String>) {
        skinResourcesLiveData.send(skinResources)
    }

    override fun getCurrentTheme(): SkinTheme {
        return skinManager.getTheme()
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters so the manager no longer keeps a reference to a cleared view model or calls
        // into it.
        skinManager.removeListener(this)
    }

    override fun getCurrentSkinResources(resourceTypes: Set<SkinResourceType>): LiveData<EnumMap<SkinResourceType, String>> {
        // Each call gets its own LiveData, which is returned empty and receives one value once the
        // coroutine finishes.
        val liveData = MutableLiveData2<EnumMap<SkinResourceType, String>>()
        scope().launch {
            liveData.send(skinManager.getSkinResources(resourceTypes))
        }
        return liveData
    }
}
