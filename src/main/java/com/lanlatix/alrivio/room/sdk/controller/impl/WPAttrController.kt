/*
 * Holds the attributes of a room on the client: the current RoomInfo and a map of room config
 * values keyed by config type. Room info and configs are fetched over HTTP through a lazily
 * created service, and a successful getRoomInfo also refreshes the config map. While a room is
 * entered, two push listeners apply server notifications to the same state, and onPrepare clears
 * it. Config changes reach listeners on the main dispatcher, with an extra mic-mode event when the
 * mic-mode type changes.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.frame.room.controller.impl.BaseRoomController
import com.lanlatix.frame.room.data.RoomInfoSizeError
import com.lanlatix.frame.room.data.RoomNoExistError
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import app.roomcontext.RoomContext
import room.model.FlowStateInfo
import roomdata.GlobalConfigTypes
import roomdata.LimitTimeGiftConfig
import roomdata.RoomConfigChangeNotify
import roomdata.RoomConfigItem
import roomdata.RoomConfigsRequest
import roomdata.RoomUpdateRequest
import room.model.RoomInfo
import roomdata.RoomInfoListRequest
import roomdata.RoomInfoNotify
import room.model.UpdateRoomInfo
import roomdata.SetRoomConfigRequest
import com.lanlatix.alrivio.module.theme.ThemeModule
import app.settings.Result2 as Resource2
import app.theme.ThemeUpdateNotify
import app.socket.Response as ApiResponse
import controller.AttrController as RoomAttrApi
import listener.RoomEventListener
import java.util.concurrent.ConcurrentHashMap

class WPAttrController(ctx: RoomContext) : BaseRoomController<RoomEventListener>(ctx),
  RoomAttrApi<RoomEventListener>
{

  internal var roomInfo: RoomInfo? = null
  /**
   * Maps a config type to its string values; readers such as getRoomOnMicMode and checkConfigFlag
   * only look at element 0.
   */
  var roomConfigs = ConcurrentHashMap<Int, List<String>>()
    private set
  private val roomHttpService by lazy(WPAttrControllerRoomHttpServiceClosure2)

  override suspend fun getRoomConfigIfCached(
    roomId: Long,
    configType: Int
  ): Resource2<Map<Int, List<String>>> {
    // Once the requested type is cached, the whole map is returned, not just that entry; otherwise
    // the necessary set for roomId is fetched, which replaces the cache.
    return if (roomConfigs[configType] != null) {
      Resource2.Success(roomConfigs)
    } else {
      getNecessaryRoomConfig(roomId)
    }
  }

  override fun getRoomOnMicMode(): RoomOnMicMode {
    // A missing entry, empty list, non-numeric string or a mode that fromMode maps to null all
    // fall back to Open.
    val value = roomConfigs[GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value]?.getOrNull(0)
    val onMicModeValue = value?.toIntOrNull()
    return RoomOnMicMode.fromMode(onMicModeValue) ?: RoomOnMicMode.Open
  }

  override suspend fun getRoomInfo(roomId: Long): Resource2<RoomInfo> {
    val result = when (val listResult = getRoomInfoList(listOf(roomId))) {
      is Resource2.Success -> {
        val list = listResult.data
        // A successful response with no rooms becomes RoomInfoSizeError; with several rooms only
        // the first is returned.
        if (list.isEmpty()) {
          Resource2.Failure(RoomInfoSizeError())
        } else {
          // 获取到房间信息之后拉取一波房间配置
          getNecessaryRoomConfig(roomId)
          Resource2.Success(list[0])
        }
      }
      is Resource2.Failure -> {
        // Tags the error with the requested roomId before passing the same failure on.
        listResult.error.data = roomId
        listResult
      }
    }
    Logger.logResult("tag_room_attr", "getRoomInfo, roomId:$roomId", result)
    return result
  }

  override suspend fun getMyRoomInfo(forceRefresh: Boolean): Resource2<RoomInfo> {
    // The work runs on the default dispatcher inside a closure built from forceRefresh and this
    // controller.
    return withContext(Dispatcher.default, WPAttrControllerGetMyRoomInfoClosure2(forceRefresh, this))
  }

  override fun onPrepare() {
    super.onPrepare()
    // updateRoomInfoField suspends, so the reset runs in a launched coroutine and may finish after
    // onPrepare returns.
    launch {
      updateRoomInfoField(null)
      roomConfigs.clear()
    }
  }

  override suspend fun getRoomInfoList(
    roomIds: List<Long>,
    cachedRoomId: Long?,
    areaFirst: Boolean
  ): Resource2<List<RoomInfo>> {
    // Only roomIds and areaFirst go into the request; a success whose payload is null becomes
    // CommonDataNullError.
    return when (val result = getRoomHttpService().fetchRoomInfoList(RoomInfoListRequest(roomIds, areaFirst))) {
      is Resource2.Success -> {
        val data = result.data.data
        if (data != null) Resource2.Success(data.roomInfos) else Resource2.Failure(CommonDataNullError())
      }
      is Resource2.Failure -> result
    }
  }

  /**
   * Each accepted room info push is passed to handleRoomInfoUpdate.
   */
  private val roomInfoListener = object : RequestCallback<RoomInfoNotify> {
    override val uri = "ROOM_INFO_NOTIFY"

    override fun handle(data: RoomInfoNotify) {
      handleRoomInfoUpdate(data)
    }

    override fun shouldHandle(data: RoomInfoNotify): Boolean {
      return data != null
    }
  }

  /**
   * Config pushes go through onRoomConfigUpdated, so they get the same cache write and listener
   * events as a local update.
   */
  private val roomConfigChangeListener = object : RequestCallback<RoomConfigChangeNotify> {
    override val uri = "URI_ROOM_CONFIG_CHANGE_NOTIFY"

    override fun handle(data: RoomConfigChangeNotify) {
      onRoomConfigUpdated(data.configType, data.configValue)
    }

    override fun shouldHandle(data: RoomConfigChangeNotify): Boolean {
      return data != null
    }
  }

  override fun onRoomEnter(flowStateInfo: FlowStateInfo) {
    super.onRoomEnter(flowStateInfo)
    // Both listeners exist only between room enter and exit, so pushes outside a room are not
    // applied.
    App.instance.networkService.registerNotify(roomInfoListener)
    App.instance.networkService.registerNotify(roomConfigChangeListener)
  }

  override fun onRoomExit(flowStateInfo: FlowStateInfo) {
    super.onRoomExit(flowStateInfo)
    App.instance.networkService.unregisterNotify(roomInfoListener)
    App.instance.networkService.unregisterNotify(roomConfigChangeListener)
  }

  override fun onRoomConfigUpdated(configType: Int, configValue: String) {
    // Any list cached for this type is replaced by a one-element list.
    roomConfigs[configType] = listOf(configValue)
    notifyRoomConfigChanged(configType, configValue)
    // The mode is re-read from the cache just written, so a pushed value such as "abc" is reported
    // as Open.
    if (configType == GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value) {
      notifyRoomOnMicModeChanged(getRoomOnMicMode())
    }
  }

  internal suspend fun getMyRoomInfoFromNet(): Resource2<RoomInfo> {
    return when (val result = getRoomHttpService().fetchMyRoomInfo()) {
      is Resource2.Success -> {
        val data = result.data.data
        if (data == null) {
          Resource2.Failure(CommonDataNullError())
        } else {
          val myRoomInfoResult = Resource2.Success(data.info)
          Logger.logResult("tag_room_attr", "getMyRoomInfoFromNet", myRoomInfoResult)
          myRoomInfoResult
        }
      }
      is Resource2.Failure -> {
        // The no-room server code becomes RoomNoExistError so callers can tell a user without a
        // room from other failures.
        if (result.error.serverCode == ServerCode.USER_NO_ROOM.code) {
          Resource2.Failure(RoomNoExistError())
        } else {
          result
        }
      }
    }
  }

  override suspend fun updateRoomInfo(req: RoomUpdateRequest): Resource2<ApiResponse<Any>> {
    // The room id from the join controller overrides any roomId already in req; if it cannot be
    // obtained, the server is not called.
    val roomIdResult = ctx.getSelf().getJoinController().fetchRoomId()
    if (roomIdResult is Resource2.Failure) {
      return roomIdResult
    }
    req.roomId = (roomIdResult as Resource2.Success<Long>).data
    return getRoomHttpService().updateRoomInfo(req)
  }

  override suspend fun refreshUserProfile(): Resource2<Any> {
    return ProfileManager.let {
      // Fetches the current user's profile together with the profile config types.
      it.fetchProfileAppendWithConfig(it.getMyUid(), GlobalConfigTypes.getProfileConfigTypes().toList())
    }
  }

  override suspend fun updateRoomConfig(configType: Int, configValue: String): Resource2<Any> {
    val roomIdResult = ctx.getSelf().getJoinController().fetchRoomId()
    if (roomIdResult is Resource2.Failure) {
      return roomIdResult
    }
    val roomId = (roomIdResult as Resource2.Success<Long>).data
    val req = SetRoomConfigRequest(roomId, RoomConfigItem(configType, configValue))
    val result = getRoomHttpService().setRoomConfig(req)
    // Only a successful set updates the cache and notifies listeners; the server result is
    // returned either way.
    when (result) {
      is Resource2.Success -> onRoomConfigUpdated(configType, configValue)
      is Resource2.Failure -> {}
    }
    return result
  }

  @JvmName("requireRoomHttpService")
  private fun getRoomHttpService() = roomHttpService


  internal fun handleRoomInfoUpdate(notify: RoomInfoNotify) {
    launch {
      // Three independent checks: the stored info is patched only for the same room, the seat
      // config only for the joined room, and theme listeners are told whenever theme A or B is
      // present.
      if (roomInfo?.roomId == notify.roomId) {
        updateMyRoomInfo(notify)
      }
      if (ctx.getSelf().getJoinController().currentRoomId == notify.roomId) {
        ctx.getSelf().getJoinController().updateSeatConfig(UpdateRoomInfo(notify.name, notify.cover, notify.notice,
          notify.password, notify.themeA, notify.themeB, notify.attr, notify.roomDetail?.adminList))
      }
      if (notify.themeA != null || notify.themeB != null) {
        ThemeModule.addNotifyListener(ThemeUpdateNotify(notify.roomId, notify.themeA, notify.themeB, notify.themeC))
      }
    }
  }

  internal fun readRoomInfoFromLocal(): RoomInfo? {
    return RoomLocalService.myRoomInfo.fromJson<RoomInfo>()
  }

  private fun notifyRoomConfigChanged(configType: Int, configValue: String) {
    launch(Dispatcher.main) {
      listeners.forEachItem(WPAttrControllerNotifyRoomConfigChangedClosure1x1(configType, configValue))
    }
  }

  private fun notifyRoomOnMicModeChanged(mode: RoomOnMicMode) {
    launch(Dispatcher.main) {
      listeners.forEachItem(WPAttrControllerNotifyRoomOnMicModeChangedClosure1x1(mode))
    }
  }


  internal fun saveRoomInfoToLocal(roomInfo: RoomInfo?) {
    // A null roomInfo or a null serialization stores an empty string.
    val myRoomInfoStr = roomInfo.toJson()
    RoomLocalService.myRoomInfo = myRoomInfoStr ?: ""
  }

  private fun checkConfigFlag(configs: Map<Int, List<String>>, configType: Int): Boolean {
    val flag = configs[configType]?.getOrNull(0)
    // A type counts as enabled when its first value is "1" or absent. For example, with {5:["0"]},
    // type 5 is disabled and an uncached type 6 is enabled.
    return (flag == "1" || flag == null)
  }

  override fun isRoomConfigEnabled(configType: Int): Boolean {
    return checkConfigFlag(roomConfigs, configType)
  }

  internal suspend fun updateMyRoomInfo(notify: RoomInfoNotify) {
    withContext(Dispatcher.default) {
      // Fields are patched in place; nothing is created when no room info is held.
      if (roomInfo == null) return@withContext
      // Null or empty name, cover and notice keep the old values, so a notify cannot clear them.
      if (!notify.name.isNullOrEmpty()) {
        roomInfo?.roomName = notify.name!!
      }
      if (!notify.cover.isNullOrEmpty()) {
        roomInfo?.roomCoverUrl = notify.cover!!
      }
      if (!notify.notice.isNullOrEmpty()) {
        roomInfo?.roomNotice = notify.notice!!
      }
      // Only whether a password exists is kept: an empty string turns it off, any other string
      // turns it on, and null leaves it unchanged.
      if (notify.password != null) {
        roomInfo?.passwordEnabled = notify.password.isNotEmpty()
      }

      // Both theme fields are overwritten when either is present, so a notify carrying only themeA
      // sets themeDynamicResource to null.
      if (notify.themeA != null || notify.themeB != null) {
        roomInfo?.themeImg = notify.themeA
        roomInfo?.themeDynamicResource = notify.themeB
      }
      if (notify.attr != null) {
        roomInfo?.themeExtraConfigInfo = notify.attr
      }
    }
  }

  internal suspend fun updateRoomInfoField(roomInfo: RoomInfo?) {
    withContext(Dispatcher.default) {
      this@WPAttrController.roomInfo = roomInfo
    }
  }

  fun replaceRoomConfigs(configs: Map<Int, List<String>>?) {
    // Null leaves the cache untouched; otherwise types missing from configs are dropped.
    if (configs == null) return
    roomConfigs.clear()
    roomConfigs.putAll(configs)
  }

  override fun getRoomLimitTimeGifts(): List<LimitTimeGiftConfig> {
    val limitTimeGiftList = mutableListOf<LimitTimeGiftConfig>()
    // Strings that do not parse are skipped; each parsed gift takes the joined room id when there
    // is one, otherwise it keeps its parsed roomId.
    roomConfigs[GlobalConfigType.GLOBAL_ROOM_LIMIT_TIME_GIFT.value]?.forEach {
      fromJson<LimitTimeGiftConfig>(it)?.run {
        ctx.getSelf().getJoinController().currentRoomId?.let { roomId->
          this.roomId = roomId
        }
        limitTimeGiftList.add(this)
      }
    }
    return limitTimeGiftList
  }

  override fun getRoomConfig(configType: Int): List<String>? {
    return roomConfigs[configType]
  }

  override suspend fun getNecessaryRoomConfig(roomId: Long): Resource2<Map<Int, List<String>>> {
    // Only the necessary types are requested, and the answer replaces the whole cache, dropping
    // pushed types that are not in it.
    val req = RoomConfigsRequest(roomId, GlobalConfigTypes.getNecessaryRoomConfigTypes())
    return when (val result = getRoomHttpService().fetchRoomConfigs(req)) {
      is Resource2.Success -> {
        val configs = result.data.data?.configs
        if (configs != null) {
          replaceRoomConfigs(configs)
          Resource2.Success(configs)
        } else {
          Resource2.Failure(CommonDataNullError())
        }
      }
      is Resource2.Failure -> result
    }
  }

  override fun getConfigValues(configType: Int): List<String>? {
    return roomConfigs[configType]
  }
}
