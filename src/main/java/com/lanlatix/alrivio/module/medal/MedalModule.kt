/*
 * Fronts the medal feature with a singleton that implements IMedalService and hands every call to
 * the `service` property inherited from BaseDynamicModule. The featureName for this module is
 * "medal". The fallback built in createService answers with nulls, empty collections, a shared
 * do-nothing click listener, or a failed Result carrying AABModuleNotInitError. This lets UI code
 * keep running with nothing to show.
 */
package com.lanlatix.alrivio.module.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import com.lanlatix.alrivio.module.profile.data.UserInfo
import medal.view.MedalItem
import medal.view.MedalView
import app.socket.Response
import app.profile.repository.ProfileRepository
import app.settings.Result2 as Result

/**
 * Forwards every call to service, which yields either the loaded "medal" implementation or
 * the empty service below.
 */
object MedalModule : BaseDynamicModule<IMedalService>(IMedalService::class), IMedalService {

    override val featureName: String
        get() = "medal"

    override fun createService(): IMedalService {
        // 返回一个空实现的Service
        return object : IMedalService {
            /**
             * Created once on first use and then shared, so every createItemClickListener call on
             * the fallback returns this same instance, whatever FragmentManager is passed.
             */
            private val emptyMedalItemClickListener by lazy {
                object : MedalProfileView.OnItemClickListener {
                    override fun onItemClick(item: MedalItem) {
                        // Do nothing
                    }
                }
            }

            override fun init() {
                // Do nothing
            }

            override fun obtainMedalViewModel(owner: ViewModelStoreOwner): ProfileRepository? {
                return null
            }

            /**
             * The FragmentManager is ignored here. The listener must be non-null, so the shared
             * empty one is returned.
             */
            override fun createItemClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener {
                return emptyMedalItemClickListener
            }

            override fun createMedalView(context: Context): MedalView? {
                return null
            }

            override suspend fun loadUserMedals(userInfo: UserInfo?): List<MedalItem> {
                // Empty lists and maps stand for no data, so callers iterating the result need no
                // null check.
                return listOf()
            }

            override suspend fun fetchMedalMap(medalIds: List<Long>): Map<Long, MedalData> {
                return mapOf()
            }

            override suspend fun loadMedalItems(
                fromMedalId: Int, size: Int, selectedMedalIds: List<Long>
            ): List<MedalItem> {
                return listOf()
            }

            override suspend fun fetchMedalData(medalId: Long): Result<Response<List<MedalData>>> {
                // Unlike the list and map loads, this one reports the missing module explicitly as
                // a failure, so callers can tell an error apart from an empty answer.
                return Result.Failure(AABModuleNotInitError())
            }

            /**
             * The fallback has no further service of its own behind it.
             */
            override val service: IMedalService?
                get() = null
        }
    }

    override fun init() {
        service.init()
    }

    override fun obtainMedalViewModel(owner: ViewModelStoreOwner): ProfileRepository? {
        return service.obtainMedalViewModel(owner)
    }

    override fun createItemClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener {
        return service.createItemClickListener(fm)
    }

    override fun createMedalView(context: Context): MedalView? {
        return service.createMedalView(context)
    }

    override suspend fun loadUserMedals(userInfo: UserInfo?): List<MedalItem> {
        return service.loadUserMedals(userInfo)
    }

    override suspend fun fetchMedalMap(medalIds: List<Long>): Map<Long, MedalData> {
        return service.fetchMedalMap(medalIds)
    }

    override suspend fun loadMedalItems(
        fromMedalId: Int, size: Int, selectedMedalIds: List<Long>
    ): List<MedalItem> {
        // The arguments pass through unchanged. The fallback returns an empty list for any
        // fromMedalId and size.
        return service.loadMedalItems(fromMedalId, size, selectedMedalIds)
    }

    override suspend fun fetchMedalData(medalId: Long): Result<Response<List<MedalData>>> {
        return service.fetchMedalData(medalId)
    }
}
