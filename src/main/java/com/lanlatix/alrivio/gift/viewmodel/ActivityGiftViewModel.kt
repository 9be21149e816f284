/*
 * Loads the activities that become the activity gift tabs and keeps one TabItemData per activity
 * for lookup by tab index. getActivityInfoBy takes a caller-supplied list or fetches one from the
 * gift HTTP service, then replaces activityItems and publishes it.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import ga.ActivityInfo
import http.GiftHttpService
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

class ActivityGiftViewModel : BaseViewModel() {
    private val giftHttpService by lazy {
        App.instance.networkService.createService(GiftHttpService::class.java)
    }

    private val activityItems = mutableListOf<TabItemData>()

    val activityItemsLiveData = MutableLiveData<List<TabItemData>>()

    fun getActivityInfoBy(activityList: List<ActivityInfo>?) {
        viewModelScope.launch {
            val activities = mutableListOf<ActivityInfo>()
            // A non-null list, even an empty one, is used as given and no request is made.
            if (activityList != null) {
                activities.addAll(activityList)
            } else {
                // A failed request, or a Success whose data is null, leaves the list empty, so an
                // empty tab list is published.
                when (val result = giftHttpService.getActivityList()) {
                    is Resource2.Success -> {
                        val data = result.data.data ?: emptyList()
                        activities.addAll(data)
                    }
                    else -> {}
                }
            }
            val activityItemList = activities.map {
                TabItemData(it)
            }
            activityItems.clear()
            activityItems.addAll(activityItemList)
            activityItemsLiveData.send(activityItems)
        }
    }

    /**
     * Returns null for an index outside the current list, for example index 2 when two tabs are
     * held.
     */
    fun getActivityItem(index: Int): TabItemData? {
        return activityItems.getOrNull(index)
    }

    companion object
}
