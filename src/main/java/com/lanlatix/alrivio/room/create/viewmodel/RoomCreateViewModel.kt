/*
 * Creates a room from a cover image path and a room name inside one coroutine. The image is
 * compressed first, the compressed file is then uploaded, and the returned URL is sent with the
 * name to the room API. Every outcome is published through result, which carries the new room id
 * and the cover URL on success. A failure at any step ends the chain. Compression and upload
 * failures are emitted unchanged, while a room API failure is mapped first and carries the cover
 * URL.
 */
package com.lanlatix.alrivio.room.create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.RoomHttpApi
import app.settings.Result2 as Resource
import bean.CreateRoomRequest
import com.lanlatix.frame.imageselect.util.CompressResult
import com.lanlatix.frame.imageselect.util.compressImage
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import errors.ErrorMapper
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger

class RoomCreateViewModel : BaseViewModel() {

    private val roomHttpService by lazy {
        App.appComponent.component().services().getService(RoomHttpApi::class.java)
    }

    /**
     * Exposed as read-only LiveData; emit writes to it from inside the coroutine.
     */
    val result: LiveData<Resource<Pair<Long, String>>> = MutableLiveData()

    fun createRoom(roomCoverPath: String, roomName: String) {
        viewModelScope.launch {
            val compressResult = compressImage(roomCoverPath, 360, 360, 100, 50)
            if (compressResult is Resource.Failure) {
                Logger.error(
                    "tag_room_create",
                    "updateRoomCover, compress failed, filePath:${roomCoverPath}",
                    compressResult
                )
                emit(result, compressResult)
                return@launch
            }
            // The cast holds because the Failure case has already returned above.
            val uploadFilePath = (compressResult as Resource.Success<CompressResult>).data.path

            // The compressed copy differs from the original file, so it may be removed after upload
            val uploadResult = App.appComponent.component().fileUploader().upload(
                UploadFile.UploadRequest(
                    uploadFilePath,
                    UploadFile.FileType.IMAGE,
                    isPublic = true,
                    isTemp = false,
                    deleteAfterUpload = roomCoverPath != uploadFilePath
                )
            )
            if (uploadResult is Resource.Success) {
                val coverUrl = uploadResult.data
                roomHttpService.createRoom(CreateRoomRequest(roomName, coverUrl)).let {
                    when (it) {
                        is Resource.Success -> {
                            // Requires the success response to hold data; a null body makes the !!
                            // throw inside the coroutine.
                            val roomId = it.data.data!!.roomId
                            emit(result, Resource.Success(Pair(roomId, coverUrl)))
                        }
                        is Resource.Failure -> {
                            val errInfo = ErrorMapper.map(it.error)
                            // The cover URL travels with the mapped error, so observers still
                            // receive the uploaded cover when room creation fails.
                            errInfo.data = coverUrl
                            emit(result, Resource.Failure(errInfo))
                        }
                    }
                }
            } else {
                // An upload result that is neither Success nor Failure emits nothing, leaving
                // observers without an answer.
                if (uploadResult is Resource.Failure) {
                    emit(result, uploadResult)
                }
            }
        }
    }
}
