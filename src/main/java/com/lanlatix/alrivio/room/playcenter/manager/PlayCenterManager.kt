/*
 * Keeps a cached list of play-center items (game, party, divider and setting entries) for one room
 * and sends copies of it to registered listeners. Coroutine work runs in the manager's own scope
 * on the work dispatcher. Fetching and admin updates are launched with closure objects. Internal
 * helpers edit a list passed in: removeIfDisabled drops a game entry whose decor is off,
 * updatePartyEntries adds or removes lucky-number party entries based on the public-screen decor,
 * and ensureRoomSettingEntry makes sure a room-setting entry exists. updatePlayCenterDataList
 * stores the list, getCachedDataList returns it only for the matching currentRoomId, and clear
 * resets both.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.GreedyProDecor
import com.lanlatix.alrivio.profile.decorate.data.FishingGameDecor
import com.lanlatix.alrivio.profile.decorate.data.JackpotEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.LuckyFruitEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.NewGreedyDecor
import com.lanlatix.alrivio.profile.decorate.data.PublicScreenDecor
import com.lanlatix.alrivio.profile.decorate.data.RussianRouletteDecor
import com.lanlatix.alrivio.profile.decorate.data.TeenPattiDecor
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterSettingType
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import app.util.ThreadSafeList as ListenerList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import entry.DividerEntry
import entry.GameEntry
import entry.PartyEntry
import entry.SettingEntry
import playcenterlistener.PlayCenterListener
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem

class PlayCenterManager : CoroutineScope {

    /**
     * getCachedDataList compares against this, and clear sets it back to null, so while it is null
     * every cache lookup misses.
     */
    internal var currentRoomId: Long? = null

    internal var updateTime: Long = 0L

    /**
     * SupervisorJob stops one failed launch from cancelling the scope and the launches after it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.getWorkDispatcher())

    /**
     * Holds the list object given to updatePlayCenterDataList, not a copy, so clear also empties
     * that caller's list.
     */
    internal var dataList: MutableList<PlayCenterItem> = mutableListOf()

    val listeners = ListenerList<PlayCenterListener>()

    /**
     * 游戏入口对应的式样类型
     */
    internal var gameDecorMap = hashMapOf(
        RoomPlayCenterGameType.LUCKY_FRUIT to DecorType.LUCKY_FRUIT_ENTRY,
        RoomPlayCenterGameType.SLOT to DecorType.JACKPOT_ENTRY,
        RoomPlayCenterGameType.FISHING to DecorType.FISHING_GAME,
        RoomPlayCenterGameType.TEEN_PATTI to DecorType.TEEN_PATTI,
        RoomPlayCenterGameType.NEW_GREEDY to DecorType.NEW_GREEDY,
        RoomPlayCenterGameType.GREEDY_PRO to DecorType.GREEDY_PRO,
        RoomPlayCenterGameType.RUSSIAN_ROULETTE to DecorType.RUSSIAN_ROULETTE
    )

    private val luckyNumberTypes by lazy(PlayCenterManagerLuckyNumberTypesClosure2)

    private val attrController by lazy {
        getRoomService().getAttrController()
    }

    /**
     * True only when the current user's role is ADMIN, so an OWNER gets false here.
     */
    internal fun hasRoomAdminPermission(): Boolean {
        return getRoomService().getMemberController().getMemberRole(ProfileManager.getMyUid()) == MemberRoomRole.ADMIN
    }

    internal fun isRoomLockedForUser(): Boolean {
        return getRoomService().getMemberController().getMemberRole(ProfileManager.getMyUid()) == MemberRoomRole.OWNER
    }

    internal fun removeIfDisabled(
        gameType: RoomPlayCenterGameType,
        decorType: DecorType,
        list: ArrayList<PlayCenterItem>,
        userDecorMap: Map<DecorType, DecorItem>,
    ) {

        // Only the first GameEntry of gameType is checked, and any later duplicates stay in the
        // list.
        val index = list.indexOfFirst {
            it is GameEntry && it.type() == gameType
        }
        if (index == -1) return

        // isEnable is null when the map has no entry for decorType or holds an item of a different
        // class, and in that case the entry is kept.
        val isEnable = when (decorType) {
            DecorType.LUCKY_FRUIT_ENTRY -> (userDecorMap[decorType] as? LuckyFruitEntryDecor)?.isEnabled()
            DecorType.JACKPOT_ENTRY -> (userDecorMap[decorType] as? JackpotEntryDecor)?.isEnabled()
            DecorType.FISHING_GAME -> (userDecorMap[decorType] as? FishingGameDecor)?.isEnabled()
            DecorType.TEEN_PATTI -> (userDecorMap[decorType] as? TeenPattiDecor)?.isEnabled()
            DecorType.NEW_GREEDY -> (userDecorMap[decorType] as? NewGreedyDecor)?.isEnabled()
            DecorType.GREEDY_PRO -> (userDecorMap[decorType] as? GreedyProDecor)?.isEnabled()
            DecorType.RUSSIAN_ROULETTE -> (userDecorMap[decorType] as? RussianRouletteDecor)?.isEnabled()
            else -> false
        }

        // The entry is removed only on an explicit false, for example a LuckyFruitEntryDecor
        // reporting disabled, or any decorType outside the seven listed, which the else branch
        // turns into false.
        if (isEnable == false) {
            list.removeAt(index)
        }
    }

    fun removeListener(listener: PlayCenterListener) {
        listeners.remove(listener)
    }

    fun updateAdminPlayCenterList(roomData: PlayCenterItem, notify: Boolean, currentData: PlayCenterItem?) {
        launch(block = PlayCenterManagerUpdateAdminPlayCenterListClosure(notify, this, currentData, roomData))
    }

    /**
     * 根据公屏式样修改[list]中的派对入口
     */
    internal fun updatePartyEntries(publicScreenDecor: PublicScreenDecor?, list: ArrayList<PlayCenterItem>) {

        //公屏式样
        val decor = publicScreenDecor ?: return

        //红包即区间节的下标,插入位置
        val redPackedIndex = list.indexOf(PartyEntry(RoomPlayCenterPartyType.RED_PACKET))
        // New entries go right after the RED_PACKET entry, found by equality with a fresh
        // PartyEntry, or at the head of the list if there is none; startIndex is fixed once before
        // the loop.
        val startIndex: Int
        if (redPackedIndex != -1) {
            startIndex = redPackedIndex + 1
        } else {
            startIndex = 0
        }
        // Every missing type is inserted at the same startIndex, which reverses their order: for
        // types A then B and a list [RED_PACKET], the result is [RED_PACKET, B, A].
        getLuckyNumberTypes().toList().forEach value@ { type ->
            var index = -1

            run {
                // return@loop only ends the current lambda call, so iteration goes on; the index
                // == -1 check keeps the first match.
                list.forEachIndexed loop@ { i, item ->

                    //寻找遍历的类型
                    if (index == -1 && item is PartyEntry && item.type() == type) {
                        index = i
                        return@loop
                    }

                }
            }

            if (decor.isEnabled() && index == -1) {

                list.add(startIndex, PartyEntry(type))

                return@value
            }

            // Only the first matching entry is removed for each type, so any duplicate stays.
            if (!decor.isEnabled() && index != -1) {
                list.removeAt(index)
            }
        }
    }

    fun updatePlayCenterDataList(list: List<PlayCenterItem>, notify: Boolean) {
        launch {
            dataList = list as MutableList<PlayCenterItem>
            if (notify) {
                // Listeners get a fresh copy from copyDataList, not dataList itself.
                notifyPlayCenterDataList(copyDataList())
            }
        }
    }

    fun addListener(listener: PlayCenterListener) {
        listeners.add(listener)
    }

    /**
     * 确保列表中存在房间设置entry,缺失时添加到列表末尾
     */
    internal fun ensureRoomSettingEntry(list: MutableList<PlayCenterItem>) {
        // A non-empty list gets a DividerEntry before the setting entry, while an empty list gets
        // the setting entry alone. Nothing is added if a ROOM_SETTING entry is already there.
        if (list.isNotEmpty()) {
            val item = list.find { it is SettingEntry && it.type() == RoomPlayCenterSettingType.ROOM_SETTING }
            if (item is SettingEntry) return
            list.add(DividerEntry)
            list.add(SettingEntry(RoomPlayCenterSettingType.ROOM_SETTING))
        } else {
            list.add(SettingEntry(RoomPlayCenterSettingType.ROOM_SETTING))
        }
    }

    fun clear() {
        currentRoomId = null
        dataList.clear()
    }

    /**
     * Builds a new ArrayList with the current items on the work dispatcher; the item objects are
     * still shared with dataList.
     */
    internal suspend fun copyDataList(): List<PlayCenterItem> = withContext(Dispatcher.getWorkDispatcher()) {
        val list = arrayListOf<PlayCenterItem>()
        list.addAll(dataList)
        list
    }

    internal fun getLuckyNumberTypes(): List<RoomPlayCenterPartyType> {
        return luckyNumberTypes
    }

    fun getCachedDataList(roomId: Long): List<PlayCenterItem>? {
        // Returns the live dataList only when currentRoomId is set and equals roomId, and null
        // otherwise, including after clear.
        return if (currentRoomId?.let { it == roomId } == true) dataList else null
    }

    fun getPlayCenterData(roomId: Long, isChangeParty: Boolean) {
        // Returns right away; the fetch runs later in this manager's scope.
        launch(block = PlayCenterManagerGetPlayCenterDataClosure(isChangeParty, this, roomId))
    }

    // 通知监听者播放中心数据列表
    internal fun notifyPlayCenterDataList(list: List<PlayCenterItem>) {
        // One action object carrying list is built and applied through forEachItem to the
        // registered listeners.
        val action = PlayCenterManagerNotifyPlayCenterDataListClosure(list)
        listeners.forEachItem(action)
    }

    /**
     * launch calls in this class pick up the scope's SupervisorJob and work dispatcher through
     * this getter.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {

    }

}
