/*
 * Declares what other areas use from the medal module: a user's medals as a wrapped API response,
 * and the medal items shown for a profile user or for a type and ID list. It also supplies medal
 * data looked up by IDs, and a MedalViewModel2, medal view and item click listener for screens.
 * The view model and view may come back null, and the user info and the IDs passed in may be null.
 */
package com.lanlatix.alrivio.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.medal.view.MedalView2
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel2
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import com.lanlatix.alrivio.profile.data.UserInfo
import medal.view.MedalItem
import app.socket.Response as ApiResponse
import app.settings.Result2 as Resource

/**
 * The medal module's service: a user's medals, the items a profile shows and the medal views.
 */
interface MedalService {
    fun init()
    suspend fun getUserMedals(userId: Long): Resource<ApiResponse<List<MedalData>>>
    suspend fun getMedalItems(userInfo: UserInfo?): List<MedalItem>
    suspend fun getMedalItemsByType(type: Int, ids: List<Long?>): List<MedalItem>
    suspend fun getMedalsByIds(ids: List<Long>): Map<Long, MedalData>
    fun createViewModelFactory(owner: ViewModelStoreOwner): MedalViewModel2?
    fun createMedalView(context: Context): MedalView2?
    fun createItemClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener
}
