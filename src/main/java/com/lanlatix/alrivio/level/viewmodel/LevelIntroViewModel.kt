/*
 * Builds a fixed list of five level-up entries inside the view model's coroutine scope and
 * publishes it through intros. Each entry holds two strings, the second nullable, and a drawable.
 * Only the first entry depends on state: level is read when the list is built, so it must be set
 * before loadIntros runs.
 */
package com.lanlatix.alrivio.level.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.level.R
import kotlinx.coroutines.launch

class LevelIntroViewModel : BaseViewModel() {

    /**
     * This value is formatted into level_exp_coin and stays 0 unless it is set.
     */
    var level = 0

    val intros = MutableLiveData<List<LevelIntroItem>>()

    fun loadIntros() {
        getScope().launch {
            val data = mutableListOf<LevelIntroItem>()
            data.add(LevelIntroItem(ResourceUtils.getString(R.string.level_cost_coin), ResourceUtils.getString(R.string.level_exp_coin, level), R.drawable.level_upgrade_send_gift_ic))
            // The value 20 is passed into level_exp_day, and the share-room entry uses the same
            // value.
            data.add(LevelIntroItem(ResourceUtils.getString(R.string.level_enter_room), ResourceUtils.getString(R.string.level_exp_day, 20), R.drawable.level_upgrade_enter_room_ic))
            // The VIP entry has no second string, so null is passed.
            data.add(LevelIntroItem(ResourceUtils.getString(R.string.level_purchase_vip), null, R.drawable.level_upgrade_open_vip_ic))
            data.add(LevelIntroItem(ResourceUtils.getString(R.string.level_share_room), ResourceUtils.getString(R.string.level_exp_day, 20), R.drawable.level_upgrade_share_room_ic))
            data.add(LevelIntroItem(ResourceUtils.getString(R.string.level_join_activitys), ResourceUtils.getString(R.string.level_speed_up_upgrade), R.drawable.level_upgrade_activity_ic))
            updateLiveData(intros, data)
        }
    }
}
