/*
 * A ViewModel that exposes a joined room's attributes (room info, mic mode, config) as LiveData
 * and sends room edits to the server. Controller callbacks post into private LiveData fields that
 * screens observe. Each edit launches a coroutine in scope(), gets the room id from
 * joinController, sends attrController.updateRoomInfo a request that carries only the changed
 * field, and posts the outcome to a new ResultLiveData. That LiveData is returned before the work
 * finishes. Cover updates also compress and upload the image before the room update.
 */
package com.lanlatix.alrivio.room.attr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.alrivio.imageselect.util.CompressResult
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import room.model.RoomInfo as FlowStateInfo
import room.model.RoomInfo
import roomdata.RoomUpdateRequest
import app.settings.Result2 as Rlt
import app.socket.Response as ApiResponse
import controller.AttrController
import controller.JoinController
import listener.RoomEventListener
import roomstate.RoomFlowListener as RoomJoinListener

class RoomAttrViewModel : BaseViewModel(), RoomAttrViewModel2, RoomJoinListener, RoomEventListener {
    /**
     * Declared as read-only LiveData but backed by MutableLiveData, so only this class writes to
     * it, through postLiveValue.
     */
    private val roomInfoResult: LiveData<Rlt<RoomInfo>> = MutableLiveData()
    private val roomInfo: LiveData<RoomInfo> = MutableLiveData()
    private val micListResult: LiveData<Rlt<List<RoomInfo>>> = MutableLiveData()
    private val onMicMode: LiveData<RoomOnMicMode> = MutableLiveData()
    /**
     * Holds the latest config change from onRoomConfigChanged as a (configType, configValue) pair.
     */
    private val roomConfigChange: LiveData<Pair<Int, String>> = MutableLiveData()

    /**
     * Both controllers are lazy, but the init block reads them, so they are built when the
     * ViewModel is constructed.
     */
    internal val attrController: AttrController<RoomEventListener> by lazy(RoomAttrViewModelAttrControllerClosure2)

    internal val joinController: JoinController<RoomJoinListener> by lazy(RoomAttrViewModelJoinControllerClosure2)

    // 当前加入的房间信息，不是 RoomInfo 时返回 null
    fun getJoinedRoomInfo(): RoomInfo? {
        return (joinController.channelInfo as? RoomInfo)
    }

    fun getRoomInfo(): LiveData<RoomInfo> {
        return roomInfo
    }

    fun getOnMicMode(): LiveData<RoomOnMicMode> {
        return onMicMode
    }

    fun getRoomInfoResult(): LiveData<Rlt<RoomInfo>> {
        return roomInfoResult
    }

    /**
     * Reads the global lucky-number config and turns a null list into an empty one.
     */
    override val luckyNumbers: List<String>
        get() = attrController.getConfigValues(GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value).orEmpty()

    /**
     * Looks the config up by the enum's numeric value, so it uses the same key space as
     * isConfigEnabledByValue.
     */
    fun isConfigEnabled(type: GlobalConfigType) = attrController.isRoomConfigEnabled(type.value)

    // 未知的配置类型默认视为开启
    override fun isConfigEnabledByValue(key: Int): Boolean {
        // A known key goes to isConfigEnabled. For example, a key that findByValue cannot match
        // gives null and falls through to true.
        return GlobalConfigType.findByValue(key)?.let { isConfigEnabled(it) } ?: true
    }

    /**
     * Passes the raw key straight to the controller without checking it against GlobalConfigType.
     */
    fun getConfigStringList(key: Int) = attrController.getRoomConfig(key)

    override fun getMyRoomInfo(forceNet: Boolean): LiveData<Rlt<FlowStateInfo>> {
        // Each call gets its own ResultLiveData, which is returned empty at once. It gets a value
        // only when the coroutine posts the controller's result.
        val result = ResultLiveData<Rlt<FlowStateInfo>>()
        scope().launch {
            val ret = attrController.getMyRoomInfo(forceNet)
            postLiveValue(result, ret)
        }
        return result
    }

    fun getMicListResult(): LiveData<Rlt<List<RoomInfo>>> {
        return micListResult
    }

    override fun onRoomOnMicModeChanged(onMicMode: RoomOnMicMode) {
        // this. is required because the parameter shadows the field of the same name.
        postLiveValue(this.onMicMode, onMicMode)
    }

    override fun onRoomConfigChanged(configType: Int, configValue: String) {
        postLiveValue(roomConfigChange, Pair(configType, configValue))
    }

    override fun onRoomInfoChanged(roomInfo: FlowStateInfo) {
        super.onRoomInfoChanged(roomInfo)
        // The base handler runs first, then the new info is posted to the roomInfo field that
        // getRoomInfo exposes.
        postLiveValue(getRoomInfo(), roomInfo as RoomInfo)
    }

    fun fetchOnMicMode(): RoomOnMicMode {
        // A direct synchronous read from the controller, unlike the onMicMode LiveData, which
        // updates only through callbacks.
        return attrController.getRoomOnMicMode()
    }

    fun updateRoomConfig(configType: Int, configValue: String): LiveData<Rlt<Any?>> {
        val result = ResultLiveData<Rlt<Any?>>()
        scope().launch {
            val ret = attrController.updateRoomConfig(configType, configValue)
            postLiveValue(result, ret)
        }
        return result
    }

    fun setRoomPassword(password: String): LiveData<Rlt<ApiResponse<Any>>> {
        val result = ResultLiveData<Rlt<ApiResponse<Any>>>()
        scope().launch {
            // Every edit first resolves the room id. A failure is forwarded unchanged, and any
            // non-failure is treated as Success<Long>.
            val resId = joinController.fetchRoomId()
            if (resId is Rlt.Failure) {
                postLiveValue(result, resId)
                return@launch
            }
            val roomId = (resId as Rlt.Success<Long>).data
            // Only password is set, and every other request field keeps its constructor default.
            val ret = attrController.updateRoomInfo(RoomUpdateRequest(roomId, password = password))
            postLiveValue(result, ret)
        }
        return result
    }

    // 密码置空即解锁房间
    fun unlockRoom(): LiveData<Rlt<ApiResponse<Any>>> {
        val result = ResultLiveData<Rlt<ApiResponse<Any>>>()
        scope().launch {
            val resId = joinController.fetchRoomId()
            if (resId is Rlt.Failure) {
                postLiveValue(result, resId)
                return@launch
            }
            val roomId = (resId as Rlt.Success<Long>).data
            val ret = attrController.updateRoomInfo(RoomUpdateRequest(roomId, password = ""))
            postLiveValue(result, ret)
        }
        return result
    }

    fun updateRoomName(name: String): LiveData<Rlt<ApiResponse<Any>>> {
        val result = ResultLiveData<Rlt<ApiResponse<Any>>>()
        scope().launch {
            val resId = joinController.fetchRoomId()
            if (resId is Rlt.Failure) {
                postLiveValue(result, resId)
                return@launch
            }
            val roomId = (resId as Rlt.Success<Long>).data
            // Same pattern as setRoomPassword, but the request carries only roomName.
            val ret = attrController.updateRoomInfo(RoomUpdateRequest(roomId, roomName = name))
            postLiveValue(result, ret)
        }
        return result
    }

    fun updateRoomNotice(notice: String): LiveData<Rlt<ApiResponse<Any>>> {
        val result = ResultLiveData<Rlt<ApiResponse<Any>>>()
        scope().launch {
            val resId = joinController.fetchRoomId()
            if (resId is Rlt.Failure) {
                postLiveValue(result, resId)
                return@launch
            }
            val roomId = (resId as Rlt.Success<Long>).data
            // The notice text travels in the request's brief field.
            val ret = attrController.updateRoomInfo(RoomUpdateRequest(roomId, brief = notice))
            postLiveValue(result, ret)
        }
        return result
    }

    // 先压缩图片并上传，再用上传后的地址更新房间封面
    fun updateRoomCover(roomCoverPath: String): LiveData<Rlt<String>> {
        val result = ResultLiveData<Rlt<String>>()
        scope().launch {
            val resId = joinController.fetchRoomId()
            if (resId is Rlt.Failure) {
                postLiveValue(result, resId)
                return@launch
            }
            val roomId = (resId as Rlt.Success<Long>).data
            // Resizes to a 360 by 360 bound before upload. The upload below passes isCompress =
            // false, so the file is not compressed again.
            val compressResult = compressImage(roomCoverPath, 360, 360, 100, 50)
            if (compressResult is Rlt.Failure) {
                // Logs the source path with the failure, then returns that failure to the caller.
                Logger.e("tag_room_attr", "updateRoomCover, compress failed, filePath:$roomCoverPath", compressResult)
                postLiveValue(result, compressResult)
                return@launch
            }
            val compressedFilePath =
                (compressResult as Rlt.Success<CompressResult>).data.path
            // Uploads as a public image and asks for the compressed file to be deleted once the
            // upload finishes.
            val uploadResult = getIOssService().suspendUploadFile(
                UploadFile.LocalFile(
                    path = compressedFilePath,
                    fileType = UploadFile.FileType.IMAGE,
                    isPublic = true,
                    isCompress = false,
                    isDeleteAfterUploaded = true
                )
            )
            when (uploadResult) {
                is Rlt.Success -> {
                    val ossFileUrl = uploadResult.data
                    val response =
                        attrController.updateRoomInfo(RoomUpdateRequest(roomId, roomCover = ossFileUrl))
                    // On success the caller gets the uploaded file URL instead of the server
                    // response, so it can show the new cover.
                    if (response is Rlt.Success) {
                        postLiveValue(result, Rlt.Success(ossFileUrl))
                    } else if (response is Rlt.Failure) {
                        postLiveValue(result, response)
                    }
                }
                is Rlt.Failure -> {
                    postLiveValue(result, uploadResult)
                }
                else -> {

                }
            }
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches this ViewModel from both controllers so their callbacks stop posting after it
        // is cleared.
        joinController.removeListener(this)
        attrController.removeListener(this)
    }

    init {
        joinController.unregisterListener(this)
        attrController.unregisterListener(this)
    }
}
