/*
 * Exposes the medal feature as a single MedalService object that forwards every call to the
 * service returned by getService() from BaseDynamicModule. createEmptyService supplies a
 * do-nothing implementation. It reports a failure for user medals, returns empty lists and maps,
 * returns null for view and view model creation, and hands out a click listener that ignores
 * clicks.
 */
package com.lanlatix.alrivio.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.medal.data.MedalData
import medal.view.MedalItem
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import com.lanlatix.alrivio.medal.view.MedalView2
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel2
import com.lanlatix.alrivio.profile.data.UserInfo
import app.socket.Response as ApiResponse
import app.settings.Result2 as Resource

object MedalModule : BaseDynamicModule<MedalService>(MedalService::class), MedalService {
    override fun getModuleName(): String = "medal"

    /**
     * With this fallback, callers get empty results instead of exceptions. The one exception is
     * getUserMedals, which wraps AABModuleNotInitError in Resource.Failure so callers can tell it
     * apart from an empty medal list.
     */
    override fun createEmptyService(): MedalService {
        return object : MedalService {
            /**
             * Created once on first use and returned for every FragmentManager, so all callers
             * share one listener that does nothing.
             */
            private val emptyMedalItemClickListener by lazy {
                object : MedalProfileView.OnItemClickListener {
                    override fun onItemClick(medal: MedalItem) {
                    }
                }
            }

            override fun init() {
            }

            override suspend fun getUserMedals(userId: Long): Resource<ApiResponse<List<MedalData>>> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override suspend fun getMedalItems(userInfo: UserInfo?): List<MedalItem> {
                return emptyList()
            }

            override suspend fun getMedalItemsByType(type: Int, ids: List<Long?>): List<MedalItem> {
                return emptyList()
            }

            override suspend fun getMedalsByIds(ids: List<Long>): Map<Long, MedalData> {
                return emptyMap()
            }

            /**
             * Callers must handle null here and from createMedalView.
             */
            override fun createViewModelFactory(owner: ViewModelStoreOwner): MedalViewModel2? {
                return null
            }

            override fun createMedalView(context: Context): MedalView2? {
                return null
            }

            override fun createItemClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener {
                return emptyMedalItemClickListener
            }
        }
    }

    /**
     * Each override calls getService() at call time instead of keeping the result, so it always
     * uses whichever service the base class returns at that moment.
     */
    override suspend fun getUserMedals(userId: Long) = getService().getUserMedals(userId)

    override suspend fun getMedalItems(userInfo: UserInfo?): List<MedalItem> {
        return getService().getMedalItems(userInfo)
    }

    override suspend fun getMedalItemsByType(type: Int, ids: List<Long?>): List<MedalItem> {
        return getService().getMedalItemsByType(type, ids)
    }

    override suspend fun getMedalsByIds(ids: List<Long>): Map<Long, MedalData> {
        return getService().getMedalsByIds(ids)
    }

    override fun init() {
        getService().init()
    }

    override fun createMedalView(context: Context): MedalView2? {
        return getService().createMedalView(context)
    }

    override fun createItemClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener {
        return getService().createItemClickListener(fm)
    }

    override fun createViewModelFactory(owner: ViewModelStoreOwner): MedalViewModel2? {
        return getService().createViewModelFactory(owner)
    }
}
