/*
 * Builds the user level page: it loads a user's profile, level info and reward configuration
 * concurrently, then flattens them into one list of rows, a list of section tabs that point into
 * those rows, and a parallel list of tab indexes, one per row. The view model registers as a
 * level-upgrade listener when it is constructed and unregisters when it is cleared; an upgrade for
 * the user being shown triggers a full reload. Claiming a reward and downloading an effect each
 * return a fresh LiveData that receives a single result from a coroutine in viewModelScope. The
 * last published rows are kept in `items` so that notifications can tell which user is on screen.
 */
package com.lanlatix.alrivio.level.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.module.level.data.LevelRewardListItem
import com.lanlatix.alrivio.module.level.data.LevelUpgradeNotify
import com.lanlatix.alrivio.level.data.UserLevelConfigData
import com.lanlatix.alrivio.level.manager.getLevelManager
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import levelapi.LevelHttpService
import levelitem.DisplayUtil
import levelitem.LevelAvatarFrameGroupItem
import levelitem.LevelConfigItem
import levelitem.LevelCurrentItem
import levelitem.LevelCustomGiftItem
import levelitem.LevelCustomIdGroupItem
import levelitem.LevelCustomThemeItem
import levelitem.LevelDeluxeMicItem
import levelitem.LevelExpRewardGroupItem
import levelitem.LevelHonorGroupItem
import levelitem.LevelIdSkinItem
import levelitem.LevelInfoData
import levelitem.LevelItem
import levelitem.LevelLabelAnimationItem
import levelitem.LevelMedalItem
import levelitem.LevelMicDecorationItem
import levelitem.LevelProfileBgItem
import levelitem.LevelRankItem
import levelitem.LevelSectionItem
import levelitem.LevelTierItem
import levelitem.LevelTitleData
import levelitem.LevelTitleItem
import levelitem.LevelUpgradeItem
import levelitem.LevelVehicleGroupItem
import levelitem.ProtectResponse
import levelitem.avatarFrames
import levelitem.expRewards
import levelitem.labelAnimations
import levelupgrade.LevelUpgradeListener
import app.socket.Response as ApiResponse
import app.settings.Result2 as Resource2

/**
 * Also serves as the listener that the level manager calls on upgrades, so the registration in
 * init must be matched by the removal in onCleared.
 */
class LevelViewModel : BaseViewModel(), LevelViewModel2, LevelUpgradeListener {

    /**
     * Created lazily on first use, which happens when a reward is claimed.
     */
    internal val levelHttpService: LevelHttpService by lazy(LevelViewModelLevelHttpServiceClosure2)

    /**
     * Row index of the current-level header; it becomes 0 once a load returns level info. A load
     * without level info adds no header and leaves the previous value, which is -1 before any
     * load.
     */
    var currentLevelPosition = -1
        private set
    /**
     * Row index of the medal title row, which is always the first section, so it is 1 when a
     * header row precedes it and 0 otherwise.
     */
    var medalSectionPosition = -1
        private set
    /**
     * Copy of the rows last published to itemsLiveData. onLevelUpgradeNotify reads it to find the
     * displayed user, so it must be refilled whenever itemsLiveData gets a new list.
     */
    private var items = mutableListOf<LevelItem>()

    /**
     * One entry per section, holding the section title and the row index of its title row, e.g.
     * (medal title, 1) when a header row comes first.
     */
    val tabListLiveData = MutableLiveData<List<LevelSectionItem>>()

    val itemsLiveData = MutableLiveData<List<LevelItem>>()
    override val levelInfoLiveData: LiveData<Resource2<ApiResponse<LevelInfoData?>?>?> = MutableLiveData()

    /**
     * Parallel to itemsLiveData: entry i is the tab index of row i, or -1 for the current-level
     * header, so a scrolled row can be mapped back to its tab.
     */
    val itemTypesLiveData = MutableLiveData<List<Int>>()
    override val upgradeNotifyLiveData: LiveData<LevelUpgradeNotify?> = MutableLiveData()

    init {
        getLevelManager().addListener(this)
    }

    override fun onLevelUpgradeNotify(notify: LevelUpgradeNotify) {
        // Runs on viewModelScope, so a notification that arrives after onCleared cancels the scope
        // does nothing.
        viewModelScope.launch {
            updateLiveData(upgradeNotifyLiveData, notify)
            // The header row exists only when the last load returned level info; if it is absent
            // the check below fails and no reload happens.
            val user = items.firstOrNull { it is LevelCurrentItem } as? LevelCurrentItem
            // Reloads only when the upgraded uid matches the shown user, which keeps another
            // user's upgrade from replacing this page.
            if (user?.userInfo?.uid == notify.uid) {
                loadUserLevelInfoList(notify.uid)
            }
        }
    }

    override fun getLevelEffectPath(url: String): LiveData<Resource2<String>?> {
        // Each call gets its own LiveData, so callers must observe the returned instance; it stays
        // null until the download finishes and receives exactly one value.
        val liveData = MutableLiveData2<Resource2<String>?>()
        viewModelScope.launch {
            val result = getLevelManager().downloadLevelEffectPath(url)
            updateLiveData(liveData, result)
        }
        return liveData
    }

    /**
     * Claims the reward for the given level. On success it reloads the current user's page and
     * reports Success(true); on failure the service's Failure is passed through unchanged.
     */
    override fun getLevelReward(level: Int): LiveData<Resource2<Boolean>?> {
        val liveData = MutableLiveData2<Resource2<Boolean>?>()
        viewModelScope.launch {
            when (val result = levelHttpService.receiveLevelReward(level)) {
                is Resource2.Success -> {
                    // loadUserLevelInfoList only launches a new coroutine and returns at once, so
                    // Success(true) is posted before the rebuilt rows arrive.
                    loadUserLevelInfoList(ProfileManager.getMyUid())
                    updateLiveData(liveData, Resource2.Success(true))
                }
                is Resource2.Failure -> {
                    updateLiveData(liveData, result)
                }
            }
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the addListener call in init; without it the level manager would keep calling a
        // cleared view model.
        getLevelManager().removeListener(this)
    }

    /**
     * Rebuilds the page for uid. Rows are added in a fixed order: header, medal, honor medals,
     * birthday bag, vehicles, custom id, avatar frame, upgrade headline, label animation, exp
     * reward, then the fixed custom sections. Each section adds one title row and one content row,
     * both tagged with the section's tab index, and that index is titleList.size at the moment the
     * section starts.
     */
    fun loadUserLevelInfoList(uid: Long) {
        viewModelScope.launch {
            // All three requests start before any await, so they run together and the total wait
            // is close to the slowest one rather than their sum.
            val userInfoDef = async(block = LevelViewModelLoadUserLevelInfoListUserInfoDefClosure1x1(uid))
            val levelInfoDef = async(block = LevelViewModelLoadUserLevelInfoListLevelInfoDefClosure1x1(uid))
            val userLevelConfigInfoDef =
                async(block = LevelViewModelLoadUserLevelInfoListUserLevelConfigInfoDefClosure1x1(this@LevelViewModel))
            // A Failure, or any other non-Success result, becomes null here, so a failed level or
            // config request simply drops its sections instead of stopping the load.
            val userInfo = (userInfoDef.await() as? Resource2.Success<UserInfo?>)?.data
            val userLevelInfo =
                (levelInfoDef.await() as? Resource2.Success<ApiResponse<LevelInfoData?>?>)?.data?.data
            val configList =
                (userLevelConfigInfoDef.await() as? Resource2.Success<ApiResponse<Map<String, List<UserLevelConfigData>>>?>)?.data?.data
            // Only the profile is required. Without it both tabs and rows are published as empty
            // and the type list is left untouched.
            if (userInfo == null) {
                updateLiveData(tabListLiveData, emptyList())
                updateLiveData(itemsLiveData, emptyList())
                return@launch
            }

            val groupList = mutableListOf<LevelItem>()
            val typeList = mutableListOf<Int>()
            var typePosition = 0
            val titleList = mutableListOf<LevelSectionItem>()
            var currentLevel = -1

            // With no level info, currentLevel stays -1 and no header row is added, so the first
            // section starts at row 0.
            if (userLevelInfo != null) {
                currentLevel = userLevelInfo.level
                currentLevelPosition = 0
                groupList.add(LevelCurrentItem(userInfo, userLevelInfo))
                typeList.add(-1)
            }

            // start 荣耀标签
            medalSectionPosition = groupList.size // 勋章(荣耀标签)
            var title = ResourceUtils.getString(R.string.level_medal)
            titleList.add(LevelSectionItem(title, groupList.size))
            groupList.add(LevelTitleItem(LevelTitleData(title), spaceBottomDp = 15))
            typeList.add(typePosition)
            // Falls back to level 0 when level info is missing.
            groupList.add(LevelMedalItem(userLevelInfo?.level ?: 0))
            typeList.add(typePosition)

            configList?.let { config ->
                val medalConfigs = config["20"]
                if (medalConfigs != null) {
                    // First pass: gather the resource id of the first reward of each config so
                    // that all medals are fetched in a single call; configs without rewards are
                    // skipped.
                    val rewardIds = mutableListOf<Long>()
                    medalConfigs.forEach {
                        val item = it.rewards?.firstOrNull() ?: return@forEach
                        rewardIds.add(item.rewardResourceId)
                    }
                    if (rewardIds.isNotEmpty()) {
                        // Second pass: a config is turned into a tier only if its first reward id
                        // resolves in this map, so a medal the lookup doesn't return is silently
                        // dropped.
                        val medalMap = MedalModule.fetchMedalMap(rewardIds)

                        val honorGroups = mutableListOf<LevelTierItem>()
                        medalConfigs.forEach {
                            val rewardItem = it.rewards?.firstOrNull() ?: return@forEach
                            val medalData =
                                medalMap[rewardItem.rewardResourceId] ?: return@forEach
                            honorGroups.add(
                                LevelTierItem(
                                it.level,
                                medalData.name,
                                medalData.url,
                                currentLevel >= it.maxLevel,
                                    medalData,
                                    it.isReceived,
                            )
                            )
                        }
                        // The section title is added only when at least one tier survived, so an
                        // empty honor group leaves no tab behind.
                        if (honorGroups.isNotEmpty()) {
                            honorGroups.sortWith(LevelTierItemComparator())
                            // The tab index is taken before the title is appended, so it equals
                            // the index of the new entry; e.g. with only the medal tab present it
                            // becomes 1.
                            typePosition = titleList.size
                            title = ResourceUtils.getString(R.string.level_honor_medal)
                            titleList.add(LevelSectionItem(
                                title,
                                groupList.size
                            ))
                            groupList.add(
                                LevelTitleItem(
                                    LevelTitleData(
                                        title
                                    )
                                )
                            )
                            typeList.add(typePosition)
                            groupList.add(LevelHonorGroupItem(honorGroups))
                            typeList.add(typePosition)
                        }
                    }
                }
            }
            // end

            configList?.get("21")?.let {
                val list = mutableListOf<LevelRewardListItem>()
                // Configs with a null or empty reward list are skipped, so the fallback to
                // emptyList below is never reached for the configs that get through.
                it.forEach { config ->
                    if (!config.rewards.isNullOrEmpty()) {
                        val item = LevelRewardListItem(
                            config.level,
                            config.rewards?.map {
                                GiftItemData(
                                    id = it.rewardResourceId,
                                    icon = it.rewardResourceUrl,
                                    name = it.getResourceName(getLanguageManager().languageCode),
                                    num = it.num,
                                    rewardNum = it.rewardNum,
                                    rewardDuration = it.rewardDuration / 86400
                                )
                            } ?: emptyList(), config.status
                        )
                        list.add(item)
                    }
                }
                // Same shape as the other sections: the list is sorted, then a title row and one
                // content row are added under the next tab index.
                if (list.isNotEmpty()) {
                    list.sortWith(LevelRewardLevelComparator())
                    typePosition = titleList.size
                    title = ResourceUtils.getString(R.string.level_birthday_bag)
                    titleList.add(LevelSectionItem(
                        title,
                        groupList.size
                    ))// 生日礼包
                    groupList.add(
                        LevelTitleItem(
                            LevelTitleData(
                                title
                            )
                        )
                    )
                    typeList.add(typePosition)
                    groupList.add(DisplayUtil(list))
                    typeList.add(typePosition)
                }
            }

            configList?.get("4")?.let {
                val ranks = mutableListOf<LevelRankItem>()
                // Only the first reward of each config is used for a vehicle rank; a config
                // without rewards is skipped.
                it.forEach { config ->
                    val item = config.rewards?.firstOrNull() ?: return@forEach
                    ranks.add(
                        LevelRankItem(
                            config.level,
                            item.rewardResourceId,
                            item.rewardResourceUrl,
                            ResourceUtils.getString(
                                R.string.level_grade_vehicle,
                                config.level
                            ),
                            item.num,
                            item.rewardDuration,
                            config.isReceived
                        )
                    )
                }
                // The section is added only if at least one rank was built.
                if (ranks.isNotEmpty()) {
                    ranks.sortWith(LevelRankItemComparator())
                    typePosition = titleList.size
                    title = ResourceUtils.getString(R.string.level_vehicles)
                    titleList.add(
                        LevelSectionItem(title, groupList.size)
                    )// 座驾
                    groupList.add(
                        LevelTitleItem(
                            LevelTitleData(
                                title
                            )
                        )
                    )
                    typeList.add(typePosition)
                    groupList.add(LevelVehicleGroupItem(ranks))
                    typeList.add(typePosition)
                }
            }

            configList?.get("12")?.let {
                val infos = mutableListOf<LevelConfigItem>()
                // Each config adds one entry made from its first reward, with the name taken in
                // the current language; a config without rewards is skipped.
                it.forEach { config ->
                    val item = config.rewards?.firstOrNull() ?: return@forEach
                    infos.add(
                        LevelConfigItem(
                            config.level,
                            item.rewardResourceUrl,
                            item.getResourceName(getLanguageManager().languageCode),
                            config.isReceived
                        )
                    )
                }
                // Sorted before display, and added only when at least one entry was built.
                if (infos.isNotEmpty()) {
                    infos.sortWith(LevelConfigComparator())
                    typePosition = titleList.size
                    title = ResourceUtils.getString(R.string.level_custom_id)
                    titleList.add(LevelSectionItem(title, groupList.size)) // 专属靓号
                    groupList.add(
                        LevelTitleItem(
                            LevelTitleData(
                                title
                            )
                        )
                    )
                    typeList.add(typePosition)
                    groupList.add(LevelCustomIdGroupItem(infos))
                    typeList.add(typePosition)
                }
            }

            // Unlike the sections above, this one is added whenever its key is present, with no
            // check that the converted list is non-empty.
            configList?.get("3")?.let {
                typePosition = titleList.size
                title = ResourceUtils.getString(R.string.level_avatar_frame)
                titleList.add(LevelSectionItem(title, groupList.size)) // 头像框
                groupList.add(
                    LevelTitleItem(
                        LevelTitleData(
                            title
                        )
                    )
                )
                typeList.add(typePosition)
                // The content row carries the same tab index as its title row.
                groupList.add(LevelAvatarFrameGroupItem(avatarFrames(it)))
                typeList.add(typePosition)
            }

            // 等级醒目特效
            typePosition = titleList.size
            title = ResourceUtils.getString(R.string.level_upgrade_headline)
            titleList.add(LevelSectionItem(title, groupList.size))
            groupList.add(
                LevelTitleItem(
                    LevelTitleData(
                        title
                    )
                )
            )
            typeList.add(typePosition)
            groupList.add(LevelUpgradeItem())
            typeList.add(typePosition)

            // 等级标签动画
            typePosition = titleList.size
            title = ResourceUtils.getString(R.string.level_label_animation)
            titleList.add(LevelSectionItem(title, groupList.size))
            groupList.add(
                LevelTitleItem(
                    LevelTitleData(
                        title
                    )
                )
            )
            typeList.add(typePosition)
            groupList.add(LevelLabelAnimationItem(labelAnimations()))
            typeList.add(typePosition)

            // Like the avatar frame section, this one depends only on the key being present.
            configList?.get("5")?.let {
                typePosition = titleList.size
                title = ResourceUtils.getString(R.string.level_exp_reward)
                titleList.add(
                    LevelSectionItem(title, groupList.size)
                ) // 经验加速包
                groupList.add(
                    LevelTitleItem(
                        LevelTitleData(
                            title
                        )
                    )
                )
                typeList.add(typePosition)
                groupList.add(LevelExpRewardGroupItem(expRewards(it)))
                typeList.add(typePosition)
            }

            // 自定义主题
            typePosition = titleList.size
            title = ResourceUtils.getString(R.string.level_custom_theme)
            titleList.add(
                LevelSectionItem(title, groupList.size)
            )
            groupList.add(
                LevelTitleItem(
                    LevelTitleData(
                        title,
                        15,
                        ResourceUtils.getString(R.string.level_custom_theme_desc)
                    )
                )
            )
            typeList.add(typePosition)
            // LevelCustomThemeItem is used as a single shared object, with no instance per build.
            groupList.add(LevelCustomThemeItem)
            typeList.add(typePosition)

            // 自定义主页背景
            typePosition = titleList.size
            title = ResourceUtils.getString(R.string.level_custom_profile_bg)
            titleList.add(
                LevelSectionItem(
                    title,
                    groupList.size
                )
            )
            groupList.add(
                LevelTitleItem(
                    LevelTitleData(
                        title,
                        20,
                        ResourceUtils.getString(R.string.level_custom_profile_bg_desc)
                    )
                )
            )
            typeList.add(typePosition)
            groupList.add(LevelProfileBgItem())
            typeList.add(typePosition)

            // 自定义礼物
            typePosition = titleList.size
            title = ResourceUtils.getString(R.string.level_custom_gift)
            titleList.add(
                LevelSectionItem(
                    title,
                    groupList.size
                )
            )
            groupList.add(
                LevelTitleItem(
                    LevelTitleData(
                        title,
                        25,
                        ResourceUtils.getString(R.string.level_custom_gift_desc)
                    ),
                    spaceBottomDp = 0
                )
            )
            typeList.add(typePosition)
            // Like the custom theme row, this adds a shared object and not a new instance.
            groupList.add(LevelCustomGiftItem)
            typeList.add(typePosition)

            // 靓号皮肤
            typePosition = titleList.size
            title = ResourceUtils.getString(R.string.level_id_skin)
            titleList.add(
                LevelSectionItem(
                    title,
                    groupList.size
                )
            )
            groupList.add(
                LevelTitleItem(
                    LevelTitleData(
                        title,
                        40,
                        ResourceUtils.getString(R.string.level_reward_id_skin_tip)
                    )
                )
            )
            typeList.add(typePosition)
            groupList.add(LevelIdSkinItem())
            typeList.add(typePosition)

            // 豪华麦
            typePosition = titleList.size
            title = ResourceUtils.getString(R.string.level_deluxe_mic)
            titleList.add(
                LevelSectionItem(
                    title,
                    groupList.size
                )
            )
            groupList.add(
                LevelTitleItem(
                    LevelTitleData(
                        title,
                        50,
                        ResourceUtils.getString(R.string.level_reward_deluxe_mic_tip)
                    )
                )
            )
            typeList.add(typePosition)
            groupList.add(LevelDeluxeMicItem())
            typeList.add(typePosition)

            // 房间帘幕特效
            typePosition = titleList.size
            title = ResourceUtils.getString(R.string.level_room_cartain_effect)
            titleList.add(
                LevelSectionItem(
                    title,
                    groupList.size
                )
            )
            groupList.add(
                LevelTitleItem(
                    LevelTitleData(
                        title,
                        60,
                        ResourceUtils.getString(R.string.level_reward_room_decoration_tip)
                    )
                )
            )
            typeList.add(typePosition)
            groupList.add(ProtectResponse())
            typeList.add(typePosition)

            // 麦位装饰
            typePosition = titleList.size
            title = ResourceUtils.getString(R.string.level_mic_decoration)
            titleList.add(
                LevelSectionItem(
                    title,
                    groupList.size
                )
            )
            groupList.add(
                LevelTitleItem(
                    LevelTitleData(
                        title
                    )
                )
            )
            typeList.add(typePosition)
            groupList.add(LevelMicDecorationItem())
            typeList.add(typePosition)

            // Tabs are published first, and their row indexes refer to the list published just
            // below.
            updateLiveData(tabListLiveData, titleList)
            // The mirror is refilled before itemsLiveData is updated, so an upgrade notification
            // handled afterwards matches against the same rows the UI is showing.
            items.clear()
            items.addAll(groupList)
            updateLiveData(itemsLiveData, groupList)
            // Published last; it has exactly one entry per row in groupList, because every add to
            // groupList above is paired with an add to typeList.
            updateLiveData(itemTypesLiveData, typeList)
        }
    }

    companion object
}
