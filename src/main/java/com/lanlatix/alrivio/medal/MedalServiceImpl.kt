package com.lanlatix.alrivio.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.medal.manager.getMedalManager
import com.lanlatix.alrivio.medal.view.LevelMedalItem
import com.lanlatix.alrivio.medal.view.MedalDisplayItem
import com.lanlatix.alrivio.medal.view.MedalItem
import com.lanlatix.alrivio.medal.view.MedalProfileView
import com.lanlatix.alrivio.medal.view.MedalView
import com.lanlatix.alrivio.medal.view.MedalView2
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel2
import com.lanlatix.alrivio.profile.data.UserInfo
import api.MedalHttpService
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse
import medalprofile.MedalProfileAdapter

internal class MedalServiceImpl : MedalService {
    private val medalHttpService by lazy { App.instance.appComponent.createService(MedalHttpService::class.java) }

    override suspend fun getMedalDataMap(keys: List<Long>): Map<Long, MedalData> {
        return getMedalManager().getMedalDataMap(keys)
    }

    override suspend fun fetchUserMedals(uid: Long): Resource<ApiResponse<List<MedalData>>> {
        return medalHttpService.fetchMedals(uid)
    }

    override suspend fun getUserProfileMedals(
        userInfo: UserInfo?,
    ): List<MedalItem> {
        // A null user gives an empty list, not even a level medal.
        if (userInfo == null) return emptyList()
        return getUserProfileMedalItem(userInfo.vipLevel, userInfo.medalIds.orEmpty())
    }

    /**
     * Order of the result: at most one level medal first, then medals in the order of the given
     * ids. The level medal is added only for a level above zero with a known level medal.
     */
    override suspend fun getUserProfileMedalItem(
        level: Int,
        medals: List<Long>
    ): List<MedalItem> {
        val items = mutableListOf<MedalItem>()
        // 级别勋章
        if (level > 0) {
            LevelManager.instance.findLevel(level)?.levelMedal()?.let {
                items.add(LevelMedalItem(it.url, it.name, level))
            }
        }

        // The result is returned before any medal lookup when there are no ids.
        if (medals.isEmpty()) return items // 即使没有勋章也返回级别勋章

        // 勋章信息
        val medalDataMap = MedalModule.instance.getMedalsByIds(medals)
        // Ids missing from the lookup are dropped silently. Duplicate ids produce duplicate items.
        val userMedals = medals.mapNotNull { key -> medalDataMap[key] }

        val medalItems = userMedals.map { medall ->
            MedalDisplayItem(medall.url, medall.dynamicUrl, medall.name)
        }
        items.addAll(medalItems)
        return items
    }

    override fun init() {
        getMedalManager().prepare()
    }

    override fun createMedalView(context: Context): MedalView2 {
        return MedalView(context)
    }

    override fun createMedalProfileAdapter(fm: FragmentManager): MedalProfileView.MedalClickListener {
        return MedalProfileAdapter(fm)
    }

    override fun createMedalViewModel(owner: ViewModelStoreOwner): MedalViewModel2 {
        // The ViewModel is scoped to the owner, so the same owner always gets the same
        // MedalViewModel instance.
        return ViewModelProvider(owner).get(MedalViewModel::class.java)
    }

    override fun asMedalService(): MedalService {
        return this
    }
}
