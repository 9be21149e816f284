/*
 * Backs a couple's love-house screen by fetching data through the couple HTTP service and
 * publishing results as LiveData through postLiveValue. The gift list runs a ring request and a
 * recent-gift request concurrently, merges ring counts by goods id, and posts one combined
 * GiftListState. User search posts only successful, non-null lists. Cover upload chains two
 * awaited deferred steps: the first is backed by uploadCoverImpl (compress, then upload to OSS),
 * and the second starts only once the first succeeds.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.imageselect.util.CompressResult
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.couple.data.CpBlessGiftListRes
import com.lanlatix.alrivio.couple.data.InviteCpListRes
import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger
import model.GiftListState
import model.SearchUserRequest
import http.CoupleHttpService
import http.CoupleService
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoveHouseViewModel : BaseViewModel() {
    // couple interface
    internal val loveHouseHttpService: CoupleHttpService by lazy(LoveHouseViewModelLoveHouseHttpServiceClosure2)

    private val coupleHttpService by lazy { App.instance.networkService.createService(CoupleService::class.java) }


    private val refreshSignal: EventLiveData<Any> = EventLiveDataImpl()
    /**
     * Observers get an event each time triggerRefresh posts Unit; the value carries no data.
     */
    fun getRefreshSignal(): EventLiveData<Any> = refreshSignal


    /**********************************************
     * 爱情小屋列表
     ***********************************************/
    private val cpBlessGiftData: LiveData<GiftListState> = MutableLiveData()
    /**
     * Exposed as read-only LiveData; the backing value is set only through postLiveValue.
     */
    fun getCpBlessGiftData(): LiveData<GiftListState> = cpBlessGiftData
    // 加载cpBless送受礼 最近赠送礼物数据
    fun getCpBlessGiftList(uid: Long, coupleUid: Long, type: Int) {
        // Both requests start before either is awaited, so they run in parallel; a failure of
        // either leaves that field of GiftListState at its default.
        scope().launch {
            val giftListState = GiftListState()

            val ringListResultDef = async(block = LoveHouseViewModelGetCpBlessGiftListRingListResultDefClosure1x1(uid, coupleUid, type))

            val recentlyGiftDef = async {
                loveHouseHttpService.getRecentGiftList(uid)
            }

            when (val ringListResult = ringListResultDef.await()) {
                is Resource2.Success -> {
                    val ringData = ringListResult.data
                    val sentMap = ringData["send"]
                    val receivedMap = ringData["receive"]

                    // Only intimacyType 1 items are kept, and items with the same goodsId are
                    // summed across send and receive: send goodsId 7 num 2 plus receive goodsId 7
                    // num 3 gives one entry with num 5.
                    val combinedMap = HashMap<Int, GiftGoodsInfo>()

                    sentMap?.forEach {
                        if (it.intimacyType == 1) {
                            if (combinedMap[it.goodsId] == null) {
                                // The first item seen is stored itself, so later additions change
                                // num on that response object.
                                combinedMap[it.goodsId] = it
                            } else {
                                // The entry was just found non-null, so the !! cannot fail here;
                                // it adds this item's num to the stored one.
                                combinedMap[it.goodsId]?.num = combinedMap[it.goodsId]?.let { ring -> it.num + ring.num }!!
                            }
                        }
                    }
                    receivedMap?.forEach {
                        if (it.intimacyType == 1) {
                            if (combinedMap[it.goodsId] == null) {
                                combinedMap[it.goodsId] = it
                            } else {
                                combinedMap[it.goodsId]?.num = combinedMap[it.goodsId]?.let { ring -> it.num + ring.num }!!
                            }
                        }
                    }

                    // HashMap values have no defined order, so ring gifts are not sorted by
                    // goodsId or response order.
                    giftListState.ringGifts = ArrayList(combinedMap.values)
                }

                else -> {}
            }

            when (val recentResult = recentlyGiftDef.await()) {
                is Resource2.Success -> {
                    // 获取 data 中的 list
                    val resultInfo: List<CpBlessGiftListRes>? = recentResult.data.data
                    // A null list keeps blessGifts at its default instead of clearing it.
                    if (resultInfo != null) {
                        giftListState.blessGifts = resultInfo
                    }
                }

                else -> { }
            }
            // Posted on every run, even when both requests failed, so observers always receive a
            // state.
            postLiveValue(cpBlessGiftData, giftListState)
        }
    }
    /**********************************************
     * 添加亲密关系搜索
     ***********************************************/

    private val searchUserListData: LiveData<Resource2<List<InviteCpListRes>>> = MutableLiveData()
    fun getSearchUserListData(): LiveData<Resource2<List<InviteCpListRes>>> = searchUserListData

    /**
     * 搜索用户
     * @fromUid 用户uid
     * @toUid 搜索关键词
     */
    fun getSearchUserList(fromUid: Long, toUid: Long? = null) {
        scope().launch {
            // Only a Success with a non-null list posts anything; failures and null data leave the
            // LiveData unchanged.
            when(val result = loveHouseHttpService.searchUser(SearchUserRequest(fromUid, toUid))){
                is Resource2.Success -> {
                    val data = result.data.data ?: return@launch
                    // Waits for this background-dispatcher step on the list to finish before the
                    // list is posted.
                    withContext(Dispatcher.background(), LoveHouseViewModelGetSearchUserListClosure1x1(data))
                    postLiveValue(searchUserListData, Resource2.Success(data))
                    return@launch
                }
                else -> {}
            }
        }
    }

    /**********************************************
     * 更新
     ***********************************************/

    fun triggerRefresh() {
        postLiveValue(refreshSignal, Unit)
    }


    /**
     * Each call returns a new LiveData, so the caller must observe this returned instance to get
     * the outcome.
     */
    fun requestUploadCover(path: String): LiveData<Resource2<String>> {
        val result = MutableLiveData2<Resource2<String>>()

        scope().launch {
            // Although built with async, each step is awaited before the next starts, so the
            // second step never runs if the upload fails.
            val uploadCoverDef = async(block = LoveHouseViewModelRequestUploadCoverUploadCoverDeferredClosure1x1(this@LoveHouseViewModel, path))

            // A non-Success upload result is forwarded unchanged; after the second step, only
            // Success or Failure posts, so any other result leaves the returned LiveData without a
            // value.
            when (val uploadCoverResult = uploadCoverDef.await()) {
                is Resource2.Success -> {
                    val coverUrl = uploadCoverResult.data
                    val updateProfileDef = async(block = LoveHouseViewModelRequestUploadCoverUpdateProfileDeferredClosure1x1(this@LoveHouseViewModel, uploadCoverResult))
                    when (val updateProfileResult = updateProfileDef.await()) {
                        is Resource2.Success -> {
                            postLiveValue(result, Resource2.Success(coverUrl))
                        }

                        is Resource2.Failure -> {
                            postLiveValue(result, Resource2.Failure(updateProfileResult.error))
                        }

                        else -> {}
                    }
                }

                else -> postLiveValue(result, uploadCoverResult)
            }
        }
        return result
    }

    internal suspend fun uploadCoverImpl(filePath: String): Resource2<String> {
        // Destructures to maxWidth 750, maxHeight 750, maxSideLength 500 and maxByteCount 50,
        // passed to compressImage in that order.
        val (maxWidth, maxHeight, maxSideLength, maxByteCount) = arrayOf(750, 750, 500, 50)
        val compressResult = compressImage(filePath, maxWidth, maxHeight, maxSideLength, maxByteCount)
        if (compressResult is Resource2.Failure) {
            Logger.error("tag_love_house", "uploadPhotoWall, compress failed, filePath:$filePath", compressResult)
            return compressResult
        }
        // The cast relies on compressImage yielding Success whenever it is not Failure.
        val compressFilePath = (compressResult as Resource2.Success<CompressResult>).data.path
        val uploader = App.instance.aliyunOssService
        // The file is deleted after upload only when compression wrote a new path, so the caller's
        // original file is kept; isCompress is false because compression already ran.
        val req = UploadFile.LocalFile(compressFilePath, UploadFile.FileType.IMAGE, isPublic = true, isCompress = false, isDeleteAfterUploaded = filePath != compressFilePath)
        val uploadResource2 = uploader.suspendUploadFile(req)
        // An upload failure is logged, but the result is returned either way so the caller sees
        // the Failure.
        if (uploadResource2 is Resource2.Failure) {
            Logger.error("tag_love_house", "uploadPhotoWall, upload failed, filePath:$filePath", uploadResource2)
        }
        return uploadResource2
    }
}
