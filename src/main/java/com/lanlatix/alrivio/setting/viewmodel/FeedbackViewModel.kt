package com.lanlatix.alrivio.setting.viewmodel

import androidx.lifecycle.LiveData
import app.socket.Response
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.setting.data.FeedBackIssueType
import com.lanlatix.alrivio.setting.data.FeedbackPhotoPartlyUploadError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.getIOssService
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch
import photo.PhotoItem
import retrofit2.http.Body
import retrofit2.http.POST
import app.settings.Result2 as Resource2

/**
 * Sends the feedback form: the picked pictures are uploaded first, then the form goes to the
 * server with the addresses of the pictures that made it.
 */
class FeedbackViewModel : BaseViewModel() {

    /**
     * Written only by submitFeedback; observers see it read-only through feedbackResult.
     */
    private val result = MutableLiveData2<Resource2<Any?>>()

    fun feedbackResult(): LiveData<Resource2<Any?>> = result

    /**
     * Each call launches its own coroutine and posts exactly one result when it finishes.
     */
    fun submitFeedback(type: FeedBackIssueType, content: String, photos: List<PhotoItem>, contact: String) {
        scope().launch {
            // Drops photos flagged callback and those without a local path. The localPath!! below
            // relies on this filter.
            val picked = photos.filter { !it.callback && !it.localPath.isNullOrEmpty() }
            // Uploads run one after another. Each successful upload also writes the returned
            // address into photo.url, and mapNotNull drops failures and null data. Example: 3
            // picked photos with 1 failing upload leave 2 addresses in urls.
            val urls = picked.mapNotNull { photo ->
                val upload = getIOssService().suspendUploadFile(
                    UploadFile.LocalFile(photo.localPath!!, UploadFile.FileType.IMAGE)
                )
                (upload as? Resource2.Success)?.data?.also { photo.url = it }
            }
            // The form is sent even when some uploads failed, carrying only the addresses that
            // succeeded.
            val res = App.instance.networkService.createService(FeedbackHttpService::class.java)
                .submit(FeedbackReq(type.value, content, urls, contact))
            // Example: 3 picked photos and 2 uploaded, with the server accepting the form, still
            // yields Failure(FeedbackPhotoPartlyUploadError) because 2 < 3. A server failure
            // passes its own error on.
            val sent = when (res) {
                is Resource2.Success -> if (urls.size < picked.size) {
                    Resource2.Failure(FeedbackPhotoPartlyUploadError())
                } else {
                    // Unwraps the envelope: res.data is the Response, and its data is the payload
                    // handed to observers.
                    Resource2.Success<Any?>(res.data.data)
                }
                is Resource2.Failure -> Resource2.Failure(res.error)
            }
            postLiveValue(result, sent)
        }
    }
}

/**
 * Request body. SerializedName fixes the JSON keys, and images holds only the uploaded addresses.
 */
class FeedbackReq(
    @SerializedName("type") val type: Int,
    @SerializedName("content") val content: String,
    @SerializedName("images") val images: List<String>,
    @SerializedName("contact") val contact: String,
)

/**
 * Feedback endpoint under `/api/setting/`.
 */
interface FeedbackHttpService {
    /**
     * Relative path, so Retrofit resolves it against the network service's base URL.
     */
    @POST("setting/feedback")
    suspend fun submit(@Body req: FeedbackReq): Resource2<Response<Any>>
}
