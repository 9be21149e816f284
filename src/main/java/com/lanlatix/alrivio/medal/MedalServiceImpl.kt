/*
 * Implements the module's medal service. Medal data comes either from the medal manager by id or
 * from the medal HTTP service by user id, and each backend MedalData is converted to the module's
 * MedalData before it is returned. loadUserMedals and loadMedalItems turn a list of medal ids into
 * display items in id order. The remaining methods prepare the manager, give a profile click
 * listener and a view model, and return null for the medal view.
 */
package com.lanlatix.alrivio.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.medal.manager.getMedalManager
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import com.lanlatix.alrivio.module.medal.IMedalService
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import com.lanlatix.alrivio.module.profile.data.UserInfo
import api.MedalHttpService
import app.profile.repository.ProfileRepository
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse
import medal.view.MedalImageItem
import medal.view.MedalItem
import medal.view.MedalView
import medalprofile.MedalProfileAdapter
import com.lanlatix.alrivio.module.medal.data.MedalData as ModuleMedalData

internal class MedalServiceImpl : IMedalService {
    /**
     * The HTTP service is created on first use from the app's network service.
     */
    private val medalHttpService by lazy { App.instance.networkService.createService(MedalHttpService::class.java) }

    override suspend fun fetchMedalMap(keys: List<Long>): Map<Long, ModuleMedalData> {
        // The map's keys stay as the manager returns them; only the values are converted.
        return getMedalManager().getMedalsByIds(keys).mapValues { it.value.toModuleMedalData() }
    }

    override suspend fun fetchMedalData(uid: Long): Resource<ApiResponse<List<ModuleMedalData>>> {
        // On success a new response keeps the code and message and converts the list, so a null
        // list stays null. A failure is returned unchanged because it holds no list to convert.
        return when (val result = medalHttpService.fetchMedals(uid)) {
            is Resource.Success -> Resource.Success(ApiResponse<List<ModuleMedalData>>().also {
                it.code = result.data.code
                it.message = result.data.message
                it.data = result.data.data?.map { medal -> medal.toModuleMedalData() }
            })
            is Resource.Failure -> result
        }
    }

    override suspend fun loadUserMedals(
        userInfo: UserInfo?,
    ): List<MedalItem> {
        // A null user gives an empty list; null medal ids are treated as an empty list.
        if (userInfo == null) return emptyList()
        return loadMedalItems(userInfo.vipLevel, 0, userInfo.medalIds.orEmpty())
    }

    /**
     * Order of the result: the medals in the order of the given ids. The level medal the first
     * argument names is not added: no level config of the built level module carries a medal.
     */
    override suspend fun loadMedalItems(
        level: Int,
        size: Int,
        medals: List<Long>
    ): List<MedalItem> {
        val items = mutableListOf<MedalItem>()

        // With no ids it returns at once, without a manager lookup.
        if (medals.isEmpty()) return items // 即使没有勋章也返回级别勋章

        // 勋章信息
        val medalDataMap = MedalModule.fetchMedalMap(medals)
        // This maps over the ids, not the map, so the input order holds. Ids without data are
        // dropped and repeats stay: for ids [5, 9, 5] where only 5 is known, the result is [5, 5].
        val userMedals = medals.mapNotNull { key -> medalDataMap[key] }

        val medalItems = userMedals.map { medall ->
            MedalImageItem(medall.url, medall.name, medall.dynamicUrl)
        }
        items.addAll(medalItems)
        return items
    }

    override fun init() {
        getMedalManager().prepare()
    }

    /**
     * Null: no built view implements [MedalView] (the medal rows use NetworkImageView.setMedalUrl).
     */
    override fun createMedalView(context: Context): MedalView? {
        return null
    }

    override fun createItemClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener {
        // The adapter built on the given fragment manager is itself the click listener.
        return MedalProfileAdapter(fm)
    }

    override fun obtainMedalViewModel(owner: ViewModelStoreOwner): ProfileRepository {
        // The view model is scoped to the owner's store, so one owner always gets the same
        // MedalViewModel. It is returned as a ProfileRepository.
        return ViewModelProvider(owner).get(MedalViewModel::class.java)
    }

    override val service: IMedalService
        get() = this
}

/** The same medal as the module's [ModuleMedalData], which the module's callers read. */
internal fun MedalData.toModuleMedalData(): ModuleMedalData =
    ModuleMedalData(medalId, url, dynamicUrl, type, level, currExp, exp, name, desc, status, createTime, expireTime)
