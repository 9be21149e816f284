/*
 * Decides which gift pages the panel shows, fetching the activity list to learn whether the
 * activity page belongs among them. getAvailableGiftTypes returns a new LiveData on each call and
 * fills it from a coroutine that awaits isActivityGiftAvailable. That check caches its answer and
 * stores the fetched activities in activityGifts.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.gift.data.GiftPageType
import ga.ActivityInfo
import http.GiftHttpService
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

class GiftPanelViewModel : BaseViewModel() {
    private val giftHttpService by lazy {
        App.instance.networkService.createService(GiftHttpService::class.java)
    }

    /**
     * Set only by a successful activity list fetch; stays null before one, after failures, or when
     * the response carries no data.
     */
    var activityGifts: List<ActivityInfo>? = null
        private set

    /**
     * Null means not yet known; only a successful fetch stores a value here.
     */
    private var activityGiftAvailable: Boolean? = null

    fun getAvailableGiftTypes(): LiveData<List<GiftPageType>> {
        val liveData = MutableLiveData2<List<GiftPageType>>()
        viewModelScope.launch {
            // Page order is fixed: NORMAL and TRICK first, ACTIVITY third when available, then the
            // remaining five pages.
            val pageTypes = mutableListOf(
                GiftPageType.NORMAL,
                GiftPageType.TRICK,
            )
            if (isActivityGiftAvailable()) {
                pageTypes.add(GiftPageType.ACTIVITY)
            }
            pageTypes.add(GiftPageType.VIP)
            pageTypes.add(GiftPageType.EXCLUSIVE)
            pageTypes.add(GiftPageType.CUSTOMIZE)
            pageTypes.add(GiftPageType.FLAG)
            pageTypes.add(GiftPageType.BACKPACK)
            liveData.send(pageTypes)
        }
        return liveData
    }

    private suspend fun isActivityGiftAvailable(): Boolean {
        if (activityGiftAvailable != null) return activityGiftAvailable!!
        // A failed request returns false without caching, so the next call requests the list
        // again.
        return when (val result = giftHttpService.getActivityList()) {
            is Resource2.Success -> {
                activityGifts = result.data.data
                val source = activityGifts.orEmpty()
                // True when at least one activity has isAvailable set; an empty or null list gives
                // false.
                val available = source.firstOrNull { it.isAvailable } != null
                activityGiftAvailable = available
                available
            }
            else -> false
        }
    }
}
