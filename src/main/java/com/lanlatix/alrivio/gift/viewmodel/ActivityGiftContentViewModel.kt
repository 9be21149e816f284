/*
 * Builds the rows shown in one activity tab of the gift panel: an optional title row followed by
 * one row per gift fetched through the gift manager. Each call to getContentFromTabItem launches a
 * coroutine that rebuilds the whole list, replaces the held contents and publishes them through
 * contentLiveData. A null tab publishes an empty list instead.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.gift.manager.getGiftManager
import giftitem.GiftListItem
import giftitem.GiftNormalItem
import giftitem.GiftTitleItem
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

class ActivityGiftContentViewModel : BaseViewModel() {

    /**
     * Holds the last published rows; contentLiveData is sent this same list object, which is
     * cleared and refilled on each rebuild.
     */
    private val contents = mutableListOf<GiftListItem>()

    val contentLiveData = MutableLiveData<List<GiftListItem>>()

    fun getContentFromTabItem(tabItemData: TabItemData?) {
        viewModelScope.launch {
            if (tabItemData == null) {
                contents.clear()
                contentLiveData.send(emptyList())
                return@launch
            }

            val giftItemList = mutableListOf<GiftListItem>()

            // A title row needs both the showTitle flag and a period; with showTitle set but no
            // period, no title row is added.
            if (tabItemData.activityInfo.showTitle) {
                val period = tabItemData.activityInfo.period
                if (period != null) {
                    val titleItem = GiftTitleItem(
                        tabItemData.activityInfo.id,
                        period.startTime,
                        tabItemData.activityInfo.getName(getLanguageManager().languageCode),
                        period.endTime
                    )
                    giftItemList.add(titleItem)
                }
            }

            // Any non-Success result counts as no gifts, so the tab then shows at most the title
            // row and nothing is selected.
            val giftInfo = getGiftManager().getGifts(tabItemData.activityInfo.giftIds.toSet())
            val giftInfoList = if (giftInfo is Resource2.Success) giftInfo.data else emptyList()
            val giftNormalItem = giftInfoList.map {
                GiftNormalItem(it, false)
            }
            // The first gift of the tab starts out selected
            giftNormalItem.firstOrNull()?.selected = true
            giftItemList.addAll(giftNormalItem)
            contents.clear()
            contents.addAll(giftItemList)
            contentLiveData.send(contents)
        }
    }

    companion object
}
