/*
 * Publishes a moment with optional photos. pubMoment uploads, in parallel through uploadPhoto,
 * each local photo path not yet cached; uploadPhoto compresses non-GIF images before sending them
 * to the OSS service. Successful uploads are recorded in uploadedPhotoUrls, which lasts as long as
 * the view model, so a retry after a partial failure re-uploads only the photos that failed. When
 * every upload succeeds, the cached URLs go into a publish request, and the result is posted to
 * the LiveData returned for that call.
 */
package com.lanlatix.alrivio.moment.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.imageselect.util.compressImage
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.moment.manager.getMomentManager
import app.log2.Logger2 as Logger
import momenterror.map
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import momentdata.CommentContent
import momentdata.MomentMediaItem
import momentdata.PublishMomentRequest
import media.MediaFileUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class MomentPubViewModel : BaseViewModel() {
    // Local photo path -> uploaded URL, so photos already uploaded are not uploaded again
    private val uploadedPhotoUrls = HashMap<String, String>()

    /**
     * Returns the remote URL as Success data, or passes the compression or upload failure back
     * unchanged so the caller can count it.
     */
    private suspend fun uploadPhoto(path: String): Resource2<String> {
        var uploadFilePath = path
        // GIFs are uploaded as they are, other images are compressed first
        if (!MediaFileUtil.isGif(uploadFilePath)) {
            val compressResult = compressImage(
                path = uploadFilePath,
                reqWidth = 2048,
                reqHeight = 2048,
                maxSizeKB = 512,
                minQuality = 50
            )
            if (compressResult is Resource2.Failure) {
                Logger.e(
                    "tag_moment",
                    "uploadMomentPhoto, compress failed, filePath:$path",
                    compressResult
                )
                return compressResult
            }
            uploadFilePath = (compressResult as Resource2.Success).data.path
        }
        // isCompress is true only when compression produced a file at a different path; a GIF
        // keeps its original path, so it is false.
        val uploadResult = getIOssService().suspendUploadFile(
            UploadFile.LocalFile(
                path = uploadFilePath,
                fileType = if (MediaFileUtil.isGif(uploadFilePath)) UploadFile.FileType.GIF else UploadFile.FileType.IMAGE,
                isPublic = true,
                isCompress = path != uploadFilePath
            )
        )
        if (uploadResult is Resource2.Failure) {
            Logger.e(
                "tag_moment",
                "uploadAvatar, upload failed, filePath:$path",
                uploadResult
            )
        }
        return uploadResult
    }

    fun pubMoment(
        topicContent: String?,
        photoMomentList: List<MomentMediaItem>,
        visibleType: Int
    ): LiveData<Resource2<Any>> {
        // Each call gets its own LiveData, so every publish attempt reports a separate result.
        val publishCall = MutableLiveData2<Resource2<Any>>()
        val scope = scope()
        scope.launch {
            val localPhotoPathList = photoMomentList.mapNotNull { it.path }
            // With no photo paths, the upload step is skipped and the moment is published with an
            // empty image list.
            if (localPhotoPathList.isNotEmpty()) {
                val needUpload = localPhotoPathList.filter { !uploadedPhotoUrls.containsKey(it) }
                // The async children run concurrently, and awaitAll returns results in
                // needUpload's order, which lets the index lookup below pair each result with its
                // path.
                val uploadResult = needUpload.map {
                    async {
                        uploadPhoto(it)
                    }
                }.awaitAll()
                // Example: 3 paths need uploading and 2 succeed, so count is 2, not 3, and a
                // failure is posted. The 2 URLs stay cached, so the next call uploads only the
                // third photo.
                val isAllSuccess = run {
                    var count = 0
                    uploadResult.forEachIndexed { index, result ->
                        if (result is Resource2.Success) {
                            count++
                            uploadedPhotoUrls[needUpload[index]] = result.data
                        }
                    }
                    needUpload.size == count
                }

                if (!isAllSuccess) {
                    updateLiveData(
                        publishCall,
                        Resource2.Failure(
                            error = ErrorInfo(
                                ResourceUtils.getString(R.string.common_file_partly_upload_fail)
                            )
                        )
                    )
                    return@launch
                }
            }
            // Builds the URLs in photoMomentList's order; items with a null path were already
            // dropped.
            val momentPhotoUrls = localPhotoPathList.mapNotNull(uploadedPhotoUrls::get)
            val publishResult = getMomentManager().publishMoment(
                PublishMomentRequest(
                    momentContent = CommentContent(
                        text = topicContent, images = momentPhotoUrls
                    ),
                    visibleType = visibleType
                )
            )
            when (publishResult) {
                is Resource2.Success -> {
                    updateLiveData(publishCall, Resource2.Success(publishResult.data))
                }

                is Resource2.Failure -> {
                    // The publish error is converted with map() before it reaches the observer.
                    updateLiveData(
                        publishCall,
                        Resource2.Failure(error = publishResult.error.map())
                    )
                }
            }
        }
        return publishCall
    }
}
