/*
 * Holds the medal screen's state: equipped medals, all medals, the medal just received, and
 * per-view-holder flags. loadMedalInfo requests equipped and all medals at the same time. It fills
 * medalList and medalItems, marks equipped medals with status 2 and sorts the full list.
 * selectMedalListByType, getMedalData, adjustEquippedMedalPosition and updateEquippedMedalToNet
 * then read, reorder or send those lists. Sharing captures a view into a compressed image, then
 * either uploads it or saves it to the media store; most calls launch in scope() and hand back a
 * LiveData that is filled when the work ends.
 */
package com.lanlatix.alrivio.medal.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.imageselect.util.compressImage
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.ViewShotUtil
import com.lanlatix.frame.util.saveImageToMediaStoreAsy
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.medal.MedalModule
import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.medal.manager.IMedalManager
import com.lanlatix.alrivio.medal.manager.getMedalManager
import com.lanlatix.alrivio.profile.data.UserInfo
import medal.view.MedalItem
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import medalitem.BaseMedalItem
import medalitem.DataMedalItem
import medalitem.EmptyMedalItem
import medalitem.EquippedMedalItem
import app.settings.Result2 as Resource
import api.MedalHttpService
import medalreq.UpdateEquippedMedalReq
import app.log2.Logger2 as Logger
import app.profile.repository.ProfileRepository
import com.lanlatix.alrivio.medal.toModuleMedalData
import com.lanlatix.alrivio.module.medal.MedalModule as MedalModuleApi
import com.lanlatix.alrivio.module.medal.data.MedalData as ModuleMedalData
import com.lanlatix.alrivio.module.profile.data.UserInfo as ModuleUserInfo

class MedalViewModel : BaseViewModel(), MedalViewModel2, ProfileRepository, IMedalManager.MedalListener {

    /**
     * Registering here pairs with unregisterListener in onCleared, so this instance gets manager
     * callbacks from construction until it is cleared.
     */
    init {
        getMedalManager().registerListener(this)
    }

    /**
     * The HTTP service is only created the first time medalHttpService is read, not when the view
     * model is built.
     */
    private val medalHttpServiceLazy = lazy(MedalViewModelMedalHttpServiceClosure2)

    /**
     * Equipped medals in display order. adjustEquippedMedalPosition reorders this list and
     * updateEquippedMedalToNet sends its ids in that order, so this order is what the server
     * receives.
     */
    internal val medalList = mutableListOf<EquippedMedalItem>()
    internal val medalListLiveData = MutableLiveData<List<EquippedMedalItem>>()
    /**
     * All medals from the last successful load, sorted when there is more than one. getMedalData
     * and selectMedalListByType read from this list.
     */
    internal val medalItems = mutableListOf<DataMedalItem>()
    private val equipStateLiveData = MutableLiveData<Boolean>()

    /**
     * Stays -1 until selectMedalListByType records a type.
     */
    internal var selectedType: Long = -1

    private val selectMedalListLiveData = MutableLiveData<List<BaseMedalItem>>()

    internal val adjustPositionLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * Keyed by view holder. getHolderEnableLiveData adds entries and removeHolderEnableState
     * removes them, so a holder stays here until it is removed.
     */
    private val holderEnableStates = ConcurrentHashMap<BaseViewHolder<*>, MutableLiveData<Boolean>>()
    private val holderStates = ConcurrentHashMap<BaseViewHolder<*>, MutableLiveData<Boolean>>()

    internal val medalCountLiveData = MutableLiveData<Int>()

    private val vipLevelLiveData = MutableLiveData<Int>()

    private val currentMedalLiveData = MutableLiveData<MedalData>()
    private val currentModuleMedal = MutableLiveData<ModuleMedalData>()

    internal val medalHttpService: MedalHttpService get() = medalHttpServiceLazy.value
    override val currentMedal: MutableLiveData<MedalData> get() = currentMedalLiveData

    /**
     * Pushes the same flag to every holder already registered through getHolderEnableLiveData;
     * holders registered later get no value from this call.
     */
    fun setAllHolderEnabled(needEnable: Boolean) {
        holderEnableStates.values.forEach {
            it.updateLiveData(needEnable)
        }
    }

    fun getSelectMedalListLiveData(): MutableLiveData<List<BaseMedalItem>> = selectMedalListLiveData

    /**
     * Pushes true to every entry in holderStates; removeHolderState takes a holder out of this
     * set.
     */
    fun enableAllHolders() {
        holderStates.values.forEach {
            it.updateLiveData(true)
        }
    }

    fun unEquipMedal(medal: MedalData) {
        scope().launch(block = MedalViewModelUnEquipMedalClosure(medal, this))
    }

    fun getEquipStateLiveData(): MutableLiveData<Boolean> = equipStateLiveData

    fun removeHolderEnableState(viewHolder: BaseViewHolder<*>) {
        holderEnableStates.remove(viewHolder)
    }

    fun removeHolderState(viewHolder: BaseViewHolder<*>) {
        holderStates.remove(viewHolder)
    }

    /**
     * 更新勋章到服务端
     */
    fun updateEquippedMedalToNet() {
        // The ids are read from medalList when the coroutine runs, not when the call is made. The
        // call's result is not read, so local state stays the same whatever the server answers.
        scope().launch {
            val medalIdList = medalList.map { it.medalData.medalId }
            medalHttpService.updateEquippedMedal(UpdateEquippedMedalReq(medalIdList))
        }
    }

    /**
     * Filters on the caller's thread. It returns an empty list before loadMedalInfo succeeds or
     * when no medal has the given type.
     */
    fun getMedalData(type: Long): List<MedalData> {
        return medalItems.filter { it.medalData.type == type }.map { it.medalData }
    }

    fun getMedalCountLiveData(): MutableLiveData<Int> = medalCountLiveData

    fun getVipLevelLiveData(): MutableLiveData<Int> = vipLevelLiveData

    fun getMedalItemList(): List<BaseMedalItem> = medalList

    fun selectMedalListByType(type: Long) {
        scope().launch {
            selectedType = type
            // Type 9 is handled apart from the others. Passing 9 gives only type-9 medals, and any
            // other value gives every medal that is not type 9. So type 3 and type 5 yield the
            // same list, while selectedType still stores the exact value passed.
            val filterList = if (type == 9L) {
                medalItems.filter { it.medalData.type == type }
            } else {
                medalItems.filter { it.medalData.type != 9L }
            }
            when {
                // An empty result is replaced by one EmptyMedalItem, so observers always receive
                // at least one item.
                filterList.isEmpty() -> selectMedalListLiveData.updateLiveData(listOf(EmptyMedalItem()))
                else -> selectMedalListLiveData.updateLiveData(filterList)
            }

        }
    }

    /**
     * Uploads the file as public with compression off. A failure is logged and returned unchanged;
     * on success the data is the string the storage service returns.
     */
    internal suspend fun uploadImg(imgPath: String): Resource<String> {
        val ossUpload = getIOssService()
        val uploadRequest = UploadFile.LocalFile(
            path = imgPath,
            fileType = UploadFile.FileType.IMAGE,
            isPublic = true,
            isCompress = false
        )
        val result = ossUpload.suspendUploadFile(uploadRequest)
        if (result is Resource.Failure) {
            Logger.e(TAG, "uploadShareImg, upload failed, filePath:$imgPath", result)
        }
        return result
    }

    /**
     * Returns null if there is no share directory, if the capture gives no path, or if compression
     * fails or returns a result that is neither Success nor Failure.
     */
    internal suspend fun shotViewAndSave(targetShotView: View): String? {
        val destDir = FilePath.shareImagePath
        if (destDir.isNullOrEmpty()) {
            Logger.d(TAG, "shotViewAndSave fail, for shareImagePath is null.")
            return null
        }

        // The 300 ms wait suspends the coroutine instead of blocking its thread.
        delay(300)
        // Every capture uses the same file name in the share directory.
        val shotPath = ViewShotUtil.create(targetShotView)
            .setSavePath(destDir)
            .setFileName("medal_share")
            .save()
        if (shotPath.isNullOrEmpty()) {
            Logger.d(TAG, "shotViewAndSave fail, for ViewShot fail.")
            return null
        }

        // Aims for at most 600x1068 pixels and 500 KB, with quality never below 50. On success the
        // compressed file's path is returned, and it may differ from shotPath.
        val compressedResult = compressImage(
            path = shotPath,
            reqWidth = 600,
            reqHeight = 1068,
            maxSizeKB = 500,
            minQuality = 50
        )
        return when (compressedResult) {
            is Resource.Failure -> {
                Logger.e(TAG, "shotViewAndSave fail, for compress failed, filePath:$shotPath", compressedResult)
                null
            }
            is Resource.Success -> compressedResult.data?.path
            else -> null
        }

    }

    /**
     * Emits (false, "") if the capture or the upload fails, otherwise (true, uploaded value). An
     * upload result that is neither Success nor Failure emits nothing.
     */
    fun saveImgAndUpload(targetShotView: View): LiveData<Pair<Boolean, String>> {
        val liveData = MutableLiveData2<Pair<Boolean, String>>()
        scope().launch {
            val savePath = shotViewAndSave(targetShotView)
            if (savePath.isNullOrEmpty()) {
                liveData.updateLiveData(Pair(false, ""))
                return@launch
            }
            val uploadResult = uploadImg(savePath)
            if (uploadResult is Resource.Failure) {
                liveData.updateLiveData(Pair(false, ""))
                return@launch
            }
            (uploadResult as? Resource.Success)?.let {
                liveData.updateLiveData(Pair(true, it.data))
            }
        }
        return liveData
    }

    /**
     * Indexes are checked against the size at call time, so out-of-range moves are ignored without
     * notice. Example with [a, b, c], moving 0 to 2: removeAt(0) leaves [b, c], then add(2, a)
     * gives [b, c, a].
     */
    fun adjustEquippedMedalPosition(fromPosition: Int, toPosition: Int) {
        if (fromPosition < 0 || toPosition < 0) {
            return
        }
        val listSize = medalList.size
        if (fromPosition >= listSize || toPosition >= listSize) {
            return
        }
        scope().launch {
            val removeItem = medalList.removeAt(fromPosition)
            medalList.add(toPosition, removeItem)
            // Observers get the (from, to) pair to move their item. The server is not told until
            // updateEquippedMedalToNet is called.
            adjustPositionLiveData.updateLiveData(Pair(fromPosition, toPosition))
        }
    }

    fun getAdjustPositionLiveData(): MutableLiveData<Pair<Int, Int>> = adjustPositionLiveData

    fun equipMedal(medal: MedalData) {
        scope().launch(block = MedalViewModelEquipMedalClosure(medal, this))
    }

    /**
     * Works like saveImgAndUpload, but saves to the media store. On success it reports the local
     * file path, not the URI; a null URI counts as a failure.
     */
    fun saveImageToAlbum(targetShotView: View): LiveData<Pair<Boolean, String>> {
        val liveData = MutableLiveData2<Pair<Boolean, String>>()
        scope().launch {
            val savePath = shotViewAndSave(targetShotView)
            if (savePath.isNullOrEmpty()) {
                liveData.updateLiveData(Pair(false, ""))
                return@launch
            }
            val saveUri = savePath.saveImageToMediaStoreAsy() ?: ""
            if (saveUri.isEmpty()) {
                liveData.updateLiveData(Pair(false, ""))
                return@launch
            }
            // Runs on Dispatcher.io with both the path and the URI before success is reported.
            withContext(Dispatcher.io, MedalViewModelSaveImageToAlbumClosure1x1(savePath, saveUri))
            liveData.updateLiveData(Pair(true, savePath))
        }
        return liveData
    }

    /**
     * Hands the manager's download result to observers as it is.
     */
    fun getMedalVapPath(url: String): LiveData<Resource<String>> {
        val liveData = MutableLiveData2<Resource<String>>()
        scope().launch {
            val getPathResult = getMedalManager().downloadMedalVapPath(url)
            liveData.updateLiveData(getPathResult)
        }
        return liveData
    }

    /**
     * Creates at most one LiveData per holder per registration, so repeated calls return the same
     * instance until removeHolderEnableState is called.
     */
    fun getHolderEnableLiveData(viewHolder: BaseViewHolder<*>): MutableLiveData<Boolean> {
        var liveData = holderEnableStates[viewHolder]
        if (liveData == null) {
            liveData = MutableLiveData()
            holderEnableStates[viewHolder] = liveData
        }
        return liveData
    }

    override fun observeUserItems(userInfo: ModuleUserInfo): LiveData<List<MedalItem?>> {
        val liveData = MutableLiveData2<List<MedalItem?>>()
        scope().launch {
            liveData.updateLiveData(MedalModuleApi.loadUserMedals(userInfo))
        }
        return liveData
    }

    /** The medal just received ([currentMedal]) as the module's medal data. */
    override fun observeMedal(): LiveData<ModuleMedalData> = currentModuleMedal

    override fun getProfileMedals(vipLevel: Int, medalIds: List<Long>): LiveData<List<MedalItem>> {
        val liveData = MutableLiveData2<List<MedalItem>>()
        scope().launch {
            // Passes medalIds.size as the second argument, in the same place where
            // observeGiftWishes passes pageSize.
            liveData.updateLiveData(MedalModuleApi.loadMedalItems(vipLevel, medalIds.size, medalIds))
        }
        return liveData
    }

    override fun observeGiftWishes(page: Int, pageSize: Int, shortId: List<Long>): LiveData<List<MedalItem?>> {
        val liveData = MutableLiveData2<List<MedalItem?>>()
        scope().launch {
            liveData.updateLiveData(MedalModuleApi.loadMedalItems(page, pageSize, shortId))
        }
        return liveData
    }

    override fun getUserProfileMedalList(userInfo: UserInfo): LiveData<List<MedalItem>> {
        val liveData = MutableLiveData2<List<MedalItem>>()
        scope().launch {
            val getMedalList = MedalModule.getMedalItems(userInfo)
            liveData.updateLiveData(getMedalList)
        }
        return liveData
    }

    override fun getUserProfileMedalList(vipLevel: Int, medalIds: List<Long>): LiveData<List<MedalItem>> {
        val liveData = MutableLiveData2<List<MedalItem>>()
        scope().launch {
            val newMedalList = MedalModule.getMedalItemsByType(vipLevel, medalIds)
            liveData.updateLiveData(newMedalList)
        }
        return liveData
    }

    fun getMedalListLiveData(): MutableLiveData<List<EquippedMedalItem>> = medalListLiveData

    fun loadMedalInfo() {
        scope().launch {
            // Both requests start before either is awaited, so they run at the same time. The
            // equipped result is awaited first because equippedMedalMap must be filled before the
            // all-medal items are built.
            val equippedMedalDef = async(block = MedalViewModelLoadMedalInfoEquippedMedalRltDefClosure1x1(this@MedalViewModel))
            val allMedalListDef = async(block = MedalViewModelLoadMedalInfoAllMedalRltDefClosure1x1(this@MedalViewModel))
            val equippedMedals = equippedMedalDef.await()
            val equippedMedalMap = HashSet<Long>()
            // If this request fails, medalList and its LiveData keep their old content and
            // equippedMedalMap stays empty, so no medal gets status 2.
            if (equippedMedals is Resource.Success) {
                val equippedItems = equippedMedals.data.data
                    ?.map { EquippedMedalItem(it) }
                    ?: emptyList()
                medalList.clear()
                medalList.addAll(equippedItems)
                equippedMedalMap.addAll(equippedItems.map { it.medalData.medalId })
                // Posts medalList itself, not a copy, so later reorders change the list that
                // observers already hold.
                medalListLiveData.updateLiveData(medalList)
            }

            val allMedalListRes = allMedalListDef.await()
            if (allMedalListRes is Resource.Success) {
                val allMedalItems = allMedalListRes.data.data
                    ?.map { medalData ->
                        return@map DataMedalItem(medalData).apply {
                            if (equippedMedalMap.contains(this.medalData.medalId)) {
                                // Example: if medal 7 is equipped, the all-medals entry with id 7
                                // gets status 2. The status of every other entry is left as the
                                // server returned it.
                                this.medalData.status = 2
                            }
                        }
                    }
                    ?: emptyList()
                medalItems.let { origin ->
                    origin.clear()
                    origin.addAll(
                        allMedalItems.let { medalItems ->
                            return@let if (medalItems.size > 1) {
                                // 根据时间排序
                                medalItems.sortedWith(CreateTimeComparator())
                            } else {
                                medalItems
                            }
                        }
                    )
                }
                // Sends true after each successful all-medal load. A failed load sends nothing.
                equipStateLiveData.updateLiveData(true)
            }
        }
    }

    /**
     * Updates both forms, so observers of currentMedal and of observeMedal see the same medal.
     */
    override fun onMedalReceived(medalData: MedalData) {
        currentMedal.updateLiveData(medalData)
        currentModuleMedal.updateLiveData(medalData.toModuleMedalData())
    }

    /**
     * A new medal reaches the screen through the record queue ([onMedalReceived]).
     */
    override fun onMedalAchieved(medalData: MedalData) {
    }

    override fun onCleared() {
        super.onCleared()
        // Stops manager callbacks to this instance once it is cleared.
        getMedalManager().unregisterListener(this)
    }

    companion object {
        private const val TAG = "MedalViewModel"
    }

}
