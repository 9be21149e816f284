/*
 * Defines what the medal feature offers the rest of the app. This covers setup, a repository and a
 * medal view created per owner or context, and click handling for profile medal items. It also
 * covers suspending loads of a user's medals, of medal data by id, and of paged medal items.
 */
package com.lanlatix.alrivio.module.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import com.lanlatix.alrivio.module.profile.data.UserInfo
import medal.view.MedalItem
import medal.view.MedalView
import app.socket.Response
import app.profile.repository.ProfileRepository
import app.settings.Result2 as Result

interface IMedalService : ServiceProvider<IMedalService> {
    fun init()
    fun obtainMedalViewModel(owner: ViewModelStoreOwner): ProfileRepository?
    fun createItemClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener
    fun createMedalView(context: Context): MedalView?
    suspend fun loadUserMedals(userInfo: UserInfo?): List<MedalItem>
    suspend fun fetchMedalMap(medalIds: List<Long>): Map<Long, MedalData>
    suspend fun loadMedalItems(fromMedalId: Int, size: Int, selectedMedalIds: List<Long>): List<MedalItem>
    suspend fun fetchMedalData(medalId: Long): Result<Response<List<MedalData>>>
}
