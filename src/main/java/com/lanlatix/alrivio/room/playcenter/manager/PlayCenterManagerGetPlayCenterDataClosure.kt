/*
 * Builds the play-center item list for a room, with game and party entries grouped under titles,
 * and publishes it through the manager. When a recent list for the same room exists, the code
 * copies it and filters it again against fresh decor data. Otherwise it fetches game visibility,
 * CP activity config and decor data at the same time, then appends entries in a fixed order. Each
 * entry depends on server show flags, decor enablement and room lock or admin checks. Both paths
 * call ensureRoomSettingEntry before writing manager.dataList and notifying listeners, but only
 * the fresh path updates currentRoomId and updateTime, which the cache check reads.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.operation.roomactivity.data.ActivityStartRule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.FishingGameDecor
import com.lanlatix.alrivio.profile.decorate.data.GreedyProDecor
import com.lanlatix.alrivio.profile.decorate.data.JackpotEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.LuckyFruitEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.NewGreedyDecor
import com.lanlatix.alrivio.profile.decorate.data.PublicScreenDecor
import com.lanlatix.alrivio.profile.decorate.data.RussianRouletteDecor
import com.lanlatix.alrivio.profile.decorate.data.TeenPattiDecor
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import entry.ActivityEntry
import entry.GameEntry
import entry.PartyEntry
import entry.TitleEntry
import uriutil.ResourceUris
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem
import app.settings.Result2 as Resource

internal class PlayCenterManagerGetPlayCenterDataClosure(
    private val forceNet: Boolean,
    private val manager: PlayCenterManager,
    private val roomId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reuse the cached list if it is less than 30 minutes old and belongs to the same room
        if (!forceNet && System.currentTimeMillis() - manager.updateTime < 1800000L && manager.dataList.isNotEmpty() && manager.currentRoomId == roomId) {
            // Works on a copy so entries can be filtered without touching manager.dataList until
            // result replaces it.
            val result = arrayListOf<PlayCenterItem>()
            val oldDataList = manager.copyDataList()
            result.addAll(oldDataList)
            // These are the decor types checked again on the cached path; PUBLIC_SCREEN is
            // included because it controls the lucky-number party entries handled by
            // updatePartyEntries.
            val decors = setOf(
                DecorType.LUCKY_FRUIT_ENTRY,
                DecorType.JACKPOT_ENTRY,
                DecorType.FISHING_GAME,
                DecorType.TEEN_PATTI,
                DecorType.NEW_GREEDY,
                DecorType.GREEDY_PRO,
                DecorType.RUSSIAN_ROULETTE,
                DecorType.PUBLIC_SCREEN,
            )
            val decorResource =
                ProfileManager.fetchDecorData(ProfileManager.getMyUid(), decors, true)
            // If the decor fetch fails, the cached entries stay unfiltered, and only
            // ensureRoomSettingEntry still runs on them.
            if (decorResource is Resource.Success) {
                val decorMap = decorResource.data
                // Each gameDecorMap pair is passed to removeIfDisabled together with the working
                // list and the fetched decor map, so removals happen in result and not in
                // manager.dataList.
                manager.gameDecorMap.forEach { entry ->
                    manager.removeIfDisabled(entry.key, entry.value, result, decorMap)
                }
                // publicScreen is null when the map has no PUBLIC_SCREEN value or holds another
                // type; updatePartyEntries receives it either way.
                val publicScreen = decorMap[DecorType.PUBLIC_SCREEN] as? PublicScreenDecor
                manager.updatePartyEntries(publicScreen, result)
            }
            // The cached path leaves updateTime and currentRoomId unchanged, so the 30-minute
            // window keeps counting from the last fresh fetch.
            manager.ensureRoomSettingEntry(result)
            manager.dataList = result
            manager.notifyPlayCenterDataList(manager.dataList)
            return
        }

        val result = arrayListOf<PlayCenterItem>()
        // The three requests run concurrently in the given scope. An exception from any of them is
        // rethrown at its await, so the manager is not written to.
        val gameRequest = scope.async(block = PlayCenterManagerGetPlayCenterDataShowGameDefClosure1x1())
        val cpActivityRequest = scope.async(block = PlayCenterManagerGetPlayCenterDataCpActivityConfigDefClosure1x1(roomId))
        val decorRequest = scope.async(block = PlayCenterManagerGetPlayCenterDataDecorMapDefClosure1x1())
        val gameResponse = gameRequest.await()
        val cpActivityResult = cpActivityRequest.await()
        val decorResult = decorRequest.await()
        // Game info is looked up by the decor type's value; a missing key yields null, and the
        // matching enable flag below then becomes false.
        val luckyFruitGameInfo = gameResponse[DecorType.LUCKY_FRUIT_ENTRY.value]
        val slotGameInfo = gameResponse[DecorType.JACKPOT_ENTRY.value]
        val fishingGameInfo = gameResponse[DecorType.FISHING_GAME.value]
        val teenPattiGameInfo = gameResponse[DecorType.TEEN_PATTI.value]
        val newGreedyGameInfo = gameResponse[DecorType.NEW_GREEDY.value]
        val superWinnerGameInfo = gameResponse[DecorType.SUPER_WINNER.value]
        val chatMatchGameInfo = gameResponse[DecorType.CHAT_MATCH.value]
        val galdeToGameInfo = gameResponse[DecorType.ROOM_PK.value]
        val singPkGameInfo = gameResponse[DecorType.SINGLE_PK.value]
        val russianRouletteGameInfo = gameResponse[DecorType.RUSSIAN_ROULETTE.value]
        val greedyProInfo = gameResponse[DecorType.GREEDY_PRO.value]

        // The `?.show == true` form turns absent game info into false rather than null.
        val enableLuckyFruitGame = luckyFruitGameInfo?.show == true
        val enableSlotGame = slotGameInfo?.show == true
        val enableFishingGame = fishingGameInfo?.show == true
        val enableNewGreedyGame = newGreedyGameInfo?.show == true
        val enableSuperWinnerGame = superWinnerGameInfo?.show == true
        val enableGaldeToGame = galdeToGameInfo?.show == true
        val enableSinglePkGame = singPkGameInfo?.show == true
        val enableGreedyProGame = greedyProInfo?.show == true
        val enableTeenPattiGame = teenPattiGameInfo?.show == true
        val enableChatMatch = chatMatchGameInfo?.show == true

        // These vals are declared without a value and assigned exactly once in each branch of the
        // if below.
        val enableLuckyFruitDecor: Boolean
        val enableSlotDecor: Boolean
        val enableFishingDecor: Boolean
        val enableTeenPattiDecor: Boolean
        val enableNewGreedyDecor: Boolean
        val enableGreedyProDecor : Boolean
        val enableRussianRouletteDecor: Boolean
        val fishingDecor: FishingGameDecor?
        if (decorResult is Resource.Success) {
            val decorMap = decorResult.data
            enableLuckyFruitDecor = (decorMap[DecorType.LUCKY_FRUIT_ENTRY] as? LuckyFruitEntryDecor)?.isEnabled() == true
            enableSlotDecor = (decorMap[DecorType.JACKPOT_ENTRY] as? JackpotEntryDecor)?.isEnabled() == true
            fishingDecor = decorMap[DecorType.FISHING_GAME] as? FishingGameDecor
            enableFishingDecor = fishingDecor?.isEnabled() == true
            enableTeenPattiDecor = (decorMap[DecorType.TEEN_PATTI] as? TeenPattiDecor)?.isEnabled() == true
            enableNewGreedyDecor = (decorMap[DecorType.NEW_GREEDY] as? NewGreedyDecor)?.isEnabled() == true
            enableGreedyProDecor = (decorMap[DecorType.GREEDY_PRO] as? GreedyProDecor)?.isEnabled() == true
            enableRussianRouletteDecor = (decorMap[DecorType.RUSSIAN_ROULETTE] as? RussianRouletteDecor)?.isEnabled() == true
        } else {
            // When the decor fetch fails, every decor flag defaults to true, so the decor-gated
            // games depend on their server show flag alone. fishingDecor is null, so the fishing
            // entry gets no tips.
            enableLuckyFruitDecor = true
            enableSlotDecor = true
            enableFishingDecor = true
            enableTeenPattiDecor = true
            enableNewGreedyDecor = true
            enableGreedyProDecor = true
            enableRussianRouletteDecor = true
            fishingDecor = null
        }

        // 游戏 title 显示
        result += TitleEntry(ResourceUtils.getString(R.string.room_game))
        // 幸运水果
        if (enableLuckyFruitGame && enableLuckyFruitDecor) {
            // Entries are appended in display order. Each game here needs both its show flag and
            // its decor flag, except roulette, super gift and Ludo, which have no decor check.
            result += GameEntry(
                gameType = RoomPlayCenterGameType.LUCKY_FRUIT,
            )
        }

        // 新游戏 greedy
        if (enableNewGreedyGame && enableNewGreedyDecor) {
            result += GameEntry(
                gameType = RoomPlayCenterGameType.NEW_GREEDY,
            )
        }

        // slot
        if (enableSlotGame && enableSlotDecor) {
            result += GameEntry(
                gameType = RoomPlayCenterGameType.SLOT,
            )
        }
        // roulette
        if (enableSuperWinnerGame) {
            result += GameEntry(
                gameType = RoomPlayCenterGameType.ROULETTE,
            )
        }
        // 俄罗斯轮盘
        if (russianRouletteGameInfo != null && russianRouletteGameInfo.show && enableRussianRouletteDecor) {
            // russianRouletteGameInfo is tested directly so its iconUrl and title can be read
            // without null checks. The corner mark comes from the locally stored
            // showRussianRouletteNew flag.
            result += GameEntry(
                gameType = RoomPlayCenterGameType.RUSSIAN_ROULETTE,
                showCornerMark = RoomLocalService.showRussianRouletteNew,
                cornerIcon = russianRouletteGameInfo.iconUrl,
                gameTitle = russianRouletteGameInfo.title,
            )
        }
        // super gift
        if (GameGiftRepository.isSuperGiftEnabled()) {
            // Super gift depends only on GameGiftRepository and ignores the game response and
            // decor data.
            result += GameEntry(
                gameType = RoomPlayCenterGameType.SUPER_GIFT,
            )
        }
        // 飞行棋
        if (manager.isRoomLockedForUser() || manager.hasRoomAdminPermission()) {
            // Ludo is shown if either isRoomLockedForUser or hasRoomAdminPermission is true; no
            // server show flag is involved.
            result += GameEntry(
                gameType = RoomPlayCenterGameType.LUDO,
            )
        }
        // 捕鱼
        if (enableFishingGame && enableFishingDecor) {
            // tips is null when the decor fetch failed or FISHING_GAME had no FishingGameDecor.
            result += GameEntry(
                gameType = RoomPlayCenterGameType.FISHING,
                tips = fishingDecor?.tips
            )
        }
        // 3PK
        if (teenPattiGameInfo != null && teenPattiGameInfo.show && enableTeenPattiDecor) {
            result += GameEntry(
                gameType = RoomPlayCenterGameType.TEEN_PATTI,
                cornerIcon = teenPattiGameInfo.iconUrl,
                gameTitle = teenPattiGameInfo.title
            )
        }
        // greedy pro
        if (enableGreedyProGame && enableGreedyProDecor) {
            result += GameEntry(
                gameType = RoomPlayCenterGameType.GREEDY_PRO,
            )
        }

        // 房间派对 title 显示
        result += TitleEntry(ResourceUtils.getString(R.string.room_party))
        // 聊天红包
        result += PartyEntry(
            partyType = RoomPlayCenterPartyType.RED_PACKET,
        )
        // Unlike the game decor flags, a failed decor fetch does not default to enabled here. The
        // safe casts yield null, and the whole lucky-number group is left out.
        val publicScreenDecor = (decorResult as? Resource.Success)?.data?.get(DecorType.PUBLIC_SCREEN) as? PublicScreenDecor
        if (publicScreenDecor?.isEnabled() == true) {
            // 幸运数字
            manager.getLuckyNumberTypes().forEach {
                // One PartyEntry is added per type returned by getLuckyNumberTypes, in the
                // returned order.
                result += PartyEntry(
                    partyType = it,
                )
            }
        }

        // 麦位 pk
        result += PartyEntry(
            partyType = RoomPlayCenterPartyType.MIC_PK,
        )
        // 单人PK
        if (enableSinglePkGame) {
            result += PartyEntry(
                partyType = RoomPlayCenterPartyType.SINGLE_PK,
            )
        }
        // At most one TEAM_PK entry is added. The isRoomLockedForUser case needs only the show
        // flag, while the admin case also needs RoomAdminPermissionSetting.groupPK.
        if (manager.isRoomLockedForUser() && enableGaldeToGame) {
            result += PartyEntry(
                partyType = RoomPlayCenterPartyType.TEAM_PK,
            )
        } else if (manager.hasRoomAdminPermission() && enableGaldeToGame && RoomAdminPermissionSetting.groupPK) {
            result += PartyEntry(
                partyType = RoomPlayCenterPartyType.TEAM_PK,
            )
        }

        // 婚礼特权
        result += PartyEntry(
            partyType = RoomPlayCenterPartyType.WEDDING_PRIVILEGE,
            hideNew = !RoomLocalService.clickedRoomWeddingPrivilege
        )
        // 聊天配对
        if (enableChatMatch) {
            // enableChatMatch being true implies chatMatchGameInfo is non-null, but its type stays
            // nullable; a null matchChance gives a count of 0.
            result += PartyEntry(
                partyType = RoomPlayCenterPartyType.CHAT_MATCH,
                count = chatMatchGameInfo?.matchChance ?: 0
            )
        }

        // CP 活动工具
        if (cpActivityResult is Resource.Success) {
            val activity = cpActivityResult.data
            // The activity tool section appears only when the activity is enabled and its
            // startRule equals the host-control rule. It adds its own title and two entries that
            // share the activity id.
            if (activity.isEnabled() && activity.startRule == ActivityStartRule.ACTIVITY_START_PK_BY_HOST_CONTROL.rule) {
                result += TitleEntry(ResourceUtils.getString(R.string.room_activity_tool))
                // The timer entry is enabled only when isRoomLockedForUser is true, whereas the
                // entrance entry below is always enabled and carries the activity's jumpUrl.
                result += PartyEntry(
                    partyType = RoomPlayCenterPartyType.CP_ACTIVITY_TIMER,
                    entry = ActivityEntry(
                        activityId = activity.id,
                        name = ResourceUtils.getString(R.string.room_activity_timer),
                        icon = ResourceUris.fromResId(R.drawable.room_play_center_timer_ic).toString(),
                        enable = manager.isRoomLockedForUser()
                    )
                )
                result += PartyEntry(
                    partyType = RoomPlayCenterPartyType.CP_ACTIVITY_ENTRANCE,
                    entry = ActivityEntry(
                        activityId = activity.id,
                        name = ResourceUtils.getString(R.string.room_activity_timer),
                        icon = ResourceUris.fromResId(R.drawable.room_play_center_timer_ic).toString(),
                        enable = true,
                        jumpUrl = activity.jumpUrl
                    )
                )
            }
        }

        // 游戏 pk：至少开了一个游戏才显示
        if (manager.isRoomLockedForUser() && (
                    enableLuckyFruitGame ||
                            enableSlotGame ||
                            enableNewGreedyGame ||
                            enableTeenPattiGame ||
                            enableSuperWinnerGame
                    )
        ) {
            // GAME_PK is added at most once, and only the show flags of five games count, not
            // their decor flags. For example, slot with show true but decor disabled still
            // qualifies. The admin branch also requires RoomAdminPermissionSetting.cyriVan.
            result += PartyEntry(
                partyType = RoomPlayCenterPartyType.GAME_PK,
            )
        } else if (manager.hasRoomAdminPermission() && RoomAdminPermissionSetting.cyriVan && (
                    enableLuckyFruitGame ||
                            enableSlotGame ||
                            enableNewGreedyGame ||
                            enableTeenPattiGame ||
                            enableSuperWinnerGame
                    )
        ) {
            result += PartyEntry(
                partyType = RoomPlayCenterPartyType.GAME_PK,
            )
        }

        // ensureRoomSettingEntry runs on both paths, so it sees the list just before it becomes
        // manager.dataList.
        manager.ensureRoomSettingEntry(result)

        manager.dataList = result
        // Recording the room and time lets the next call for the same room within 1,800,000 ms
        // take the cached path instead of fetching.
        manager.currentRoomId = roomId
        manager.updateTime = System.currentTimeMillis()
        // Listeners receive copyDataList() rather than the stored list instance.
        manager.notifyPlayCenterDataList(manager.copyDataList())
    }
}
