/*
 * Describes how a profile's medal list is read, either from a user or from a VIP level with medal
 * IDs, each returned as LiveData of MedalItem lists.
 */
package com.lanlatix.alrivio.medal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.profile.data.UserInfo
import medal.view.MedalItem

/**
 * The medals a profile shows, and the medal just received.
 */
interface MedalViewModel2 {
    val currentMedal: MutableLiveData<MedalData>
    fun getUserProfileMedalList(userInfo: UserInfo): LiveData<List<MedalItem>>
    fun getUserProfileMedalList(vipLevel: Int, medalIds: List<Long>): LiveData<List<MedalItem>>
}
