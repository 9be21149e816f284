package com.lanlatix.alrivio.room.attr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.imageselect.util.CompressResult
import com.lanlatix.frame.imageselect.util.compressImage
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import t4.FlowStateInfo
import room.model.RoomInfo
import tg.RoomUpdateRequest
import app.settings.Result2 as Rlt
import app.socket.Response as ApiResponse
import vh.AttrController
import vh.JoinController
import xh.RoomEventListener
import xh.RoomJoinListener

class RoomAttrViewModel : BaseViewModel(), IRoomAttrViewModel, RoomJoinListener, RoomEventListener {
    private val roomInfoResult: LiveData<Rlt<RoomInfo>> = MutableLiveData()
    private val roomInfo: LiveData<RoomInfo> = MutableLiveData()
    private val micListResult: LiveData<Rlt<List<RoomInfo>>> = MutableLiveData()
    private val onMicMode: LiveData<RoomOnMicMode> = MutableLiveData()
    private val roomConfigChange: LiveData<Pair<Int, String>> = MutableLiveData()

    /**
     * The controller is created lazily on first use. init touches it straight away, so in practice
     * it is created with the view model.
     */
    internal val attrController: AttrController<RoomEventListener> by lazy(RoomAttrViewModelAttrControllerClosure2)

    internal val joinController: JoinController<RoomJoinListener> by lazy(RoomAttrViewModelJoinControllerClosure2)

    // 当前加入的房间信息，不是 RoomInfo 时返回 null
    fun getJoinedRoomInfo(): RoomInfo? {
        return (joinController.getCurrentRoomInfo() as? RoomInfo)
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

    override val luckyNumbers: List<String>
        get() = attrController.getConfigValueList(GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value)

    fun isConfigEnabled(type: GlobalConfigType) = attrController.isConfigEnabled(type.value)

    // 未知的配置类型默认视为开启
    override fun isConfigEnabledByValue(key: Int): Boolean {
        // A key with no matching GlobalConfigType returns true, so an unknown config is treated as
        // enabled.
        return GlobalConfigType.fromValue(key)?.let { isConfigEnabled(it) } ?: true
    }

    fun getConfigStringList(key: Int) = attrController.getConfigStringList(key)

    override fun getMyRoomInfo(forceNet: Boolean): LiveData<Rlt<FlowStateInfo>> {
        // Each call returns a fresh LiveData, so the caller has to observe the returned instance.
        // The value is set once the coroutine finishes.
        val result = ResultLiveData<Rlt<FlowStateInfo>>()
        getViewModelScope().launch {
            val ret = attrController.getMyRoomInfo(forceNet)
            updateLiveData(result, ret)
        }
        return result
    }

    fun getMicListResult(): LiveData<Rlt<List<RoomInfo>>> {
        return micListResult
    }

    override fun setOnMicMode(onMicMode: RoomOnMicMode) {
        updateLiveData(this.onMicMode, onMicMode)
    }

    override fun onRoomConfigChanged(configType: Int, configValue: String) {
        // Each change arrives as a (type, value) pair. Repeated identical changes still trigger an
        // update.
        updateLiveData(roomConfigChange, Pair(configType, configValue))
    }

    override fun onRoomInfoChanged(roomInfo: FlowStateInfo) {
        super.onRoomInfoChanged(roomInfo)
        // This cast throws if the controller reports a FlowStateInfo that is not a RoomInfo.
        // getJoinedRoomInfo uses a safe cast instead.
        updateLiveData(getRoomInfo(), roomInfo as RoomInfo)
    }

    fun fetchOnMicMode(): RoomOnMicMode {
        return attrController.getOnMicMode()
    }

    fun updateRoomConfig(configType: Int, configValue: String): LiveData<Rlt<Any?>> {
        val result = ResultLiveData<Rlt<Any?>>()
        getViewModelScope().launch {
            val ret = attrController.updateRoomConfig(configType, configValue)
            updateLiveData(result, ret)
        }
        return result
    }

    fun setRoomPassword(password: String): LiveData<Rlt<ApiResponse<Any?>>> {
        val result = ResultLiveData<Rlt<ApiResponse<Any?>>>()
        getViewModelScope().launch {
            // Each room update first resolves the current room id. If that fails, the failure is
            // passed on unchanged and no request is sent.
            val resId = joinController.getRoomId()
            if (resId is Rlt.Failure) {
                updateLiveData(result, resId)
                return@launch
            }
            // The only other outcome handled is Success<Long>. Any other Rlt subtype would throw
            // ClassCastException here.
            val roomId = (resId as Rlt.Success<Long>).data
            val ret = attrController.updateRoomInfo(RoomUpdateRequest(roomId, password = password))
            updateLiveData(result, ret)
        }
        return result
    }

    // 密码置空即解锁房间
    fun unlockRoom(): LiveData<Rlt<ApiResponse<Any?>>> {
        val result = ResultLiveData<Rlt<ApiResponse<Any?>>>()
        getViewModelScope().launch {
            val resId = joinController.getRoomId()
            if (resId is Rlt.Failure) {
                updateLiveData(result, resId)
                return@launch
            }
            val roomId = (resId as Rlt.Success<Long>).data
            // The password is sent as an empty string, so the request carries it in the same shape
            // as any other password.
            val ret = attrController.updateRoomInfo(RoomUpdateRequest(roomId, password = ""))
            updateLiveData(result, ret)
        }
        return result
    }

    fun updateRoomName(name: String): LiveData<Rlt<ApiResponse<Any?>>> {
        val result = ResultLiveData<Rlt<ApiResponse<Any?>>>()
        getViewModelScope().launch {
            val resId = joinController.getRoomId()
            if (resId is Rlt.Failure) {
                updateLiveData(result, resId)
                return@launch
            }
            val roomId = (resId as Rlt.Success<Long>).data
            val ret = attrController.updateRoomInfo(RoomUpdateRequest(roomId, roomName = name))
            updateLiveData(result, ret)
        }
        return result
    }

    fun updateRoomNotice(notice: String): LiveData<Rlt<ApiResponse<Any?>>> {
        val result = ResultLiveData<Rlt<ApiResponse<Any?>>>()
        getViewModelScope().launch {
            val resId = joinController.getRoomId()
            if (resId is Rlt.Failure) {
                updateLiveData(result, resId)
                return@launch
            }
            val roomId = (resId as Rlt.Success<Long>).data
            val ret = attrController.updateRoomInfo(RoomUpdateRequest(roomId, brief = notice))
            updateLiveData(result, ret)
        }
        return result
    }

    // 先压缩图片并上传，再用上传后的地址更新房间封面
    fun updateRoomCover(roomCoverPath: String): LiveData<Rlt<String>> {
        val result = ResultLiveData<Rlt<String>>()
        getViewModelScope().launch {
            val resId = joinController.getRoomId()
            if (resId is Rlt.Failure) {
                updateLiveData(result, resId)
                return@launch
            }
            val roomId = (resId as Rlt.Success<Long>).data
            // Scales the image to fit 360x360 before upload. If compression fails, the failure
            // goes to the caller and nothing is uploaded.
            val compressResult = roomCoverPath.compressImage(360, 360, 100, 50)
            if (compressResult is Rlt.Failure) {
                Logger.e("tag_room_attr", "updateRoomCover, compress failed, filePath:$roomCoverPath", compressResult)
                updateLiveData(result, compressResult)
                return@launch
            }
            val compressedFilePath =
                (compressResult as Rlt.Success<CompressResult>).data.filePath
            val fileUploader = App.getInstance().getFileUploader()
            val uploadRequest = UploadFile.UploadRequest(
                compressedFilePath,
                UploadFile.FileType.IMAGE,
                deleteFile = true,
                isPrivate = false,
                compressedImage = roomCoverPath != compressedFilePath
            )
            val uploadResult = fileUploader.upload(uploadRequest)
            when (uploadResult) {
                is Rlt.Success -> {
                    val ossFileUrl = uploadResult.data
                    val response =
                        attrController.updateRoomInfo(RoomUpdateRequest(roomId, roomCover = ossFileUrl))
                    if (response is Rlt.Success) {
                        // The caller receives the uploaded URL rather than the update response, so
                        // the UI can show the new cover without fetching the room again.
                        updateLiveData(result, Rlt.Success(ossFileUrl))
                    } else if (response is Rlt.Failure) {
                        updateLiveData(result, response)
                    }
                }
                is Rlt.Failure -> {
                    updateLiveData(result, uploadResult)
                }
                else -> {

                }
            }
        }
        return result
    }

    /**
     * This unregisters the listeners that init added. Without it, the controllers would keep this
     * view model alive after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        joinController.removeListener(this)
        attrController.removeListener(this)
    }

    /**
     * The view model registers as a listener for its whole lifetime. onCleared removes both
     * registrations.
     */
    init {
        joinController.addListener(this)
        attrController.addListener(this)
    }
}
