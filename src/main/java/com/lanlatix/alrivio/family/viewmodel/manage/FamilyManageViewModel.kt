/*
 * Backs the family management screens: each operation launches a coroutine in scope() and returns
 * a new LiveData that receives one result when the call completes. Joining, leaving and reviewing
 * go through familyManager, while removing members and paging join applications call the HTTP
 * service directly. Creating a family first uploads the cover image, caching the remote URL per
 * local path in uploadedUrls so a repeat attempt skips the upload, then sends the current joinMode
 * and intValue set beforehand by the caller. The page counter carries application paging state
 * across calls.
 */
package com.lanlatix.alrivio.family.viewmodel.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.error.CommonUploadResourceError
import com.lanlatix.alrivio.family.data.FamilyJoinMode
import com.lanlatix.alrivio.family.data.FamilyReviewOp
import com.lanlatix.alrivio.family.manager.familyManager
import app.settings.Result2 as Resource
import family.FamilyInfo
import family.FamilyApplyRecord as FamilyJoinApplyItem
import familyapi.FamilyHttpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FamilyManageViewModel : BaseViewModel() {
    /**
     * Created on first access, so the service is built only if a direct HTTP call is made.
     */
    internal val familyHttpService by lazy { App.instance.networkService.createService(FamilyHttpService::class.java) }

    /**
     * Keys are local cover file paths and values are their uploaded URLs; a null or empty value is
     * treated as not yet uploaded.
     */
    internal val uploadedUrls = HashMap<String, String?>()

    var joinModeLiveData: LiveData<FamilyJoinMode> = MutableLiveData()
    /**
     * Falls back to FREE_JOIN while the LiveData holds no value, so createFamily always has a mode
     * to send.
     */
    var joinMode: FamilyJoinMode
        get() = joinModeLiveData.value ?: FamilyJoinMode.FREE_JOIN
        set(model) {
            joinModeLiveData.send(model)
        }

    val intLiveData: LiveData<Int> = MutableLiveData()
    /**
     * Reads 0 until a value is set; createFamily passes it as its last argument.
     */
    var intValue: Int
        get() = intLiveData.value ?: 0
        set(value) {
            intLiveData.send(value)
        }

    fun joinFamily(familyId: Long): LiveData<Resource<FamilyInfo>> {
        return MutableLiveData2<Resource<FamilyInfo>>().also {
            scope().launch {
                val res = familyManager.joinFamily(familyId)
                it.send(res)
            }
        }
    }

    fun leaveFamily(familyId: Long): LiveData<Resource<Any>> {
        return MutableLiveData2<Resource<Any>>().also {
            scope().launch {
                // Cast widens the typed result to Resource<Any> so callers of leaveFamily and
                // review observe a common type.
                val res = familyManager.leaveFamily(familyId) as Resource<Any>
                it.send(res)
            }
        }
    }

    fun updateFamily(coverPath: String?, name: String?, announcement: String?): LiveData<Resource<FamilyInfo>> {
        return MutableLiveData2<Resource<FamilyInfo>>().also {
            // The update work runs in a separate closure class that receives the cover path, this
            // view model, the result LiveData, the name and the announcement.
            scope().launch(block = FamilyManageViewModelUpdateFamilyClosure(coverPath, this, it, name, announcement))
        }
    }

    fun clearFiles(filePaths: List<String>) {
        // Launched on a new scope with the IO dispatcher rather than scope(), so file deletion
        // runs off the main thread.
        CoroutineScope(Dispatcher.io()).launch {
            filePaths.forEach { file ->
                FileUtils.deleteFile(file)
            }
        }
    }

    fun review(id: Int, op: FamilyReviewOp): LiveData<Resource<Any>> {
        return MutableLiveData2<Resource<Any>>().also {
            scope().launch {
                val res = familyManager.review(id, op) as Resource<Any>
                it.send(res)
            }
        }
    }

    fun removeMember(uid: Long): LiveData<Resource<Any>> {
        return MutableLiveData2<Resource<Any>>().also {
            scope().launch {
                // A success payload is replaced with a plain Any to match Resource<Any>; a failure
                // is passed through unchanged.
                val result = when (val res = familyHttpService.removeMember(uid)) {
                    is Resource.Success -> Resource.Success(Any())
                    is Resource.Failure -> res
                }
                it.send(result)
            }
        }
    }

    fun createFamily(
        coverPath: String,
        name: String,
        tag: String,
        announcement: String
    ): LiveData<Resource<FamilyInfo>> {
        return MutableLiveData2<Resource<FamilyInfo>>().also {
            scope().launch {
                // Reuse the cover URL if this file was uploaded before
                var coverUrl = uploadedUrls[coverPath]
                // Covers both a path never seen and one cached with an empty URL.
                if (coverUrl.isNullOrEmpty()) {
                    val res = App.instance.aliyunOssService.suspendUploadFile(
                        UploadFile.LocalFile(coverPath, UploadFile.FileType.IMAGE, isCompress = true)
                    )
                    // Sends a generic upload error instead of the service's failure and returns
                    // before createFamily, leaving the cache untouched.
                    if (res is Resource.Failure) {
                        it.send(Resource.Failure(CommonUploadResourceError()))
                        return@launch
                    }
                    coverUrl = (res as Resource.Success<String>).data
                    uploadedUrls[coverPath] = coverUrl
                }
                val result = familyManager.createFamily(coverUrl, name, tag, announcement, joinMode, intValue)
                it.send(result)
            }
        }
    }

    // Next page of join applications to request
    internal var page = 1
    fun getApplyJoinFamilyRecords(): LiveData<List<FamilyJoinApplyItem>> =
        MutableLiveData2<List<FamilyJoinApplyItem>>().apply {
            scope().launch {
                val res = familyHttpService.getApplyJoinFamilyRecords(page)
                val data = when (res) {
                    is Resource.Success -> {
                        // Advances only on success, so a failed request is retried with the same
                        // page: page 1 succeeding makes the next call request page 2.
                        page += 1
                        // A missing body gives an empty list, yet the page still advances.
                        res.data.data?.records ?: ArrayList()
                    }
                    is Resource.Failure -> ArrayList()
                }
                send(data)
            }
        }
}
