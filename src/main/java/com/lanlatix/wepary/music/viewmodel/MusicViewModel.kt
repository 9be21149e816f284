/*
 * Bridges a shared music manager to the UI: the view model registers itself as a manager listener
 * when it is built and unregisters when cleared, and each listener callback republishes its
 * payload into one of several long-lived LiveData fields that screens observe. Request-style
 * operations such as adding, downloading, searching and paging launch a coroutine, call the
 * manager, log the response, often report a statistics event, and post the response into a fresh
 * LiveData returned only to that caller. Playback commands and state queries call the manager
 * directly without coroutines. The auto-play flag is persisted in the local music data source and
 * mirrored into its own LiveData.
 */
package com.lanlatix.wepary.music.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.module.music.data.StopMusicReason
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.wepary.music.datasource.local.LocalMusicDataSource
import com.lanlatix.wepary.music.manager.MusicManagerListener
import com.lanlatix.wepary.music.manager.getMusicManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import musicapi.IMusicViewModel
import music.MusicItem
import app.settings.Result2 as Resource

/**
 * The long-lived fields below are written only through postLiveValue, from listener callbacks or
 * from setAutoPlayEnabled, and the getters expose them as read-only LiveData.
 */
class MusicViewModel : BaseViewModel(), IMusicViewModel, MusicManagerListener {
    private val searchResultList = MutableLiveData<List<MusicItem>>()
    private val localMusicList = MutableLiveData<List<MusicItem>>()
    private val remoteMusicList = MutableLiveData<List<MusicItem>>()
    private val cacheMusicList = MutableLiveData<List<MusicItem>>()
    private val myMusicList = MutableLiveData<List<MusicItem>>()
    private val recentMusicList = MutableLiveData<List<MusicItem>>()
    /**
     * Each progress update carries the item together with the percent, so an observer can tell
     * which track the value belongs to.
     */
    private val playProgress = MutableLiveData<Pair<MusicItem, Float>>()
    private val playStateInfo = MutableLiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason>>()
    private val playModeLiveData = MutableLiveData<MusicPlayMode>()
    private val autoPlayEnabled = MutableLiveData<Boolean>()
    /**
     * Built on first access through getLocalDataSource by the given initializer; Kotlin's lazy
     * with no mode argument is synchronized, so concurrent first reads get the same instance.
     */
    private val musicLocalService by lazy(MusicViewModelMusicLocalServiceClosure2)

    /**
     * Callbacks map one-to-one onto fields: remote item changes fill cacheMusicList, local item
     * changes fill searchResultList and my-music item changes fill recentMusicList, while the
     * remaining list callbacks fill the field with the matching name.
     */
    override fun onRemoteMusicItemChanged(list: List<MusicItem>) {
        postLiveValue(cacheMusicList, list)
    }

    override fun onMyMusicChanged(list: List<MusicItem>) {
        postLiveValue(myMusicList, list)
    }

    override fun onLocalMusicChanged(list: List<MusicItem>) {
        postLiveValue(localMusicList, list)
    }

    /**
     * State and reason are posted together in one Triple so an observer never sees a state paired
     * with a reason from another change.
     */
    override fun onPlayStateChanged(musicItem: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {
        postLiveValue(playStateInfo, Triple(musicItem, state, reason))
    }

    override fun onMusicPlayProgress(musicItem: MusicItem, percent: Float) {
        postLiveValue(playProgress, Pair(musicItem, percent))
    }

    override fun onLocalMusicItemChanged(list: List<MusicItem>) {
        postLiveValue(searchResultList, list)
    }

    override fun onRemoteMusicChanged(list: List<MusicItem>) {
        postLiveValue(remoteMusicList, list)
    }

    /**
     * This callback carries no value, so the current flag is re-read from the local data source.
     */
    override fun onAutoPlayChanged() {
        postLiveValue(autoPlayEnabled, getLocalDataSource().showMusicGuide)
    }

    override fun onMyMusicItemChanged(list: List<MusicItem>) {
        postLiveValue(recentMusicList, list)
    }

    override fun onPlayModeChanged(mode: MusicPlayMode) {
        postLiveValue(playModeLiveData, mode)
    }

    init {
        MutableLiveData<Any>()
        // Registration is paired with the removal in onCleared; the view model receives manager
        // callbacks only between the two.
        getMusicManager().addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration from init so the cleared model stops receiving callbacks.
        getMusicManager().removeListener(this)
    }

    fun getLocalDataSource(): LocalMusicDataSource {
        return musicLocalService
    }

    fun getSearchResultLiveData(): LiveData<List<MusicItem>> {
        return searchResultList
    }

    fun getLocalMusicLiveData(): LiveData<List<MusicItem>> {
        return localMusicList
    }

    override fun getPlayStateLiveData(): LiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason>> {
        return playStateInfo
    }

    override fun getAutoPlayEnabledLiveData(): LiveData<Boolean> {
        return autoPlayEnabled
    }

    fun getPlayProgressLiveData(): LiveData<Pair<MusicItem, Float>> {
        return playProgress
    }

    fun getRecentMusicLiveData(): LiveData<List<MusicItem>> {
        return recentMusicList
    }

    fun getRemoteMusicLiveData(): LiveData<List<MusicItem>> {
        return remoteMusicList
    }

    fun getCacheMusicLiveData(): LiveData<List<MusicItem>> {
        return cacheMusicList
    }

    fun getMyMusicLiveData(): LiveData<List<MusicItem>> {
        return myMusicList
    }

    override fun isRoomBusy(): Boolean {
        // Busy means already in a room or still joining one; either condition alone returns true.
        return RoomManager.let { it.isInRoom() || it.isJoiningRoom() }
    }

    fun getMyMusic() {
        // No LiveData is returned, so the caller gets no result from this call.
        getScope().launch(block = MusicViewModelGetMyMusicClosure())
    }

    fun addToMyMusic(item: MusicItem): LiveData<Resource<Any>> {
        // Each call gets its own LiveData, so observers of one add never see the result of
        // another; the caller must observe the returned instance.
        val result = MutableLiveData2<Resource<Any>>()
        getScope().launch {
            val resp = getMusicManager().addToMyMusic(item)
            Logger.info("tag_music_list", "addToMyMusic, item:$item", resp)

            MusicStatEvent(MusicStatEvent.Action.ADD_MUSIC).apply {
                nameKey.setValue(item.name)
                // Any result other than Success is reported as FAILED, and only a Failure adds its
                // error to the event.
                resultKey.setValue(if (resp is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (resp is Resource.Failure) {
                    errorKey.setValue(resp.error.statError)
                }
            }.report()

            postLiveValue(result, resp)
        }
        return result
    }

    fun removeMusicAt(index: Int) {
        getMusicManager().setVolume(index)
    }

    fun removeFromMyMusic(item: MusicItem) {
        // Fire-and-forget like getMyMusic: the launched block's outcome is not returned to the
        // caller.
        getScope().launch(block = MusicViewModelRemoveFromMyMusicClosure(item))
    }

    fun downloadMusic(musicItem: MusicItem): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        // Runs in a new scope on the IO dispatcher rather than in getScope(), unlike the other
        // request methods here.
        CoroutineScope(Dispatcher.ioDispatcher()).launch {
            val resp = getMusicManager().downloadMusic(musicItem)
            Logger.info("tag_music_list", "downloadMusic, item:$musicItem", resp)

            MusicStatEvent(MusicStatEvent.Action.DOWNLOAD_MUSIC).apply {
                nameKey.setValue(musicItem.name)
                resultKey.setValue(if (resp is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (resp is Resource.Failure) {
                    errorKey.setValue(resp.error.statError)
                }
            }.report()

            postLiveValue(liveData, resp)
        }
        return liveData
    }

    fun searchMyMusic(keywords: String): LiveData<Resource<List<MusicItem>>> {
        val liveData = MutableLiveData2<Resource<List<MusicItem>>>()
        getScope().launch {
            val resp = getMusicManager().searchMyMusic(keywords)
            Logger.info("tag_music_list", "searchMyMusic, keywords:$keywords", resp)

            MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                contentKey.setValue(keywords)
                // Success with an empty list reports EMPTY, a non-empty list SUCCESS, anything
                // else FAILED; for example searching a keyword with zero matches reports EMPTY,
                // not FAILED.
                resultKey.setValue(if (resp is Resource.Success) {
                    if (resp.data.isEmpty()) CommonEventValue.Result.EMPTY else CommonEventValue.Result.SUCCESS
                } else {
                    CommonEventValue.Result.FAILED
                })
                if (resp is Resource.Failure) {
                    errorKey.setValue(resp.error.statError)
                }
                // The source key is what separates this search from searchRemoteMusic, which
                // reports the same action with POPULAR_MUSIC.
                sourceKey.setValue(MusicStatEvent.SearchSource.MY_MUSIC)
            }.report()

            postLiveValue(liveData, resp)
        }
        return liveData
    }

    fun getCacheRemoteMusic(): LiveData<List<MusicItem>> {
        // Unlike the search methods this posts the plain list, with no Resource wrapper, logging
        // or statistics.
        val liveData = MutableLiveData2<List<MusicItem>>()
        getScope().launch {
            val list = getMusicManager().getRemoteMusic()
            postLiveValue(liveData, list)
        }
        return liveData
    }

    fun searchRemoteMusic(keywords: String): LiveData<Resource<List<MusicItem>>> {
        val liveData = MutableLiveData2<Resource<List<MusicItem>>>()
        getScope().launch {
            val resp = getMusicManager().searchRemoteMusic(keywords)
            Logger.info("tag_music_list", "searchRemoteMusic, keywords:$keywords", resp)

            MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                contentKey.setValue(keywords)
                resultKey.setValue(if (resp is Resource.Success) {
                    if (resp.data.isEmpty()) CommonEventValue.Result.EMPTY else CommonEventValue.Result.SUCCESS
                } else {
                    CommonEventValue.Result.FAILED
                })
                if (resp is Resource.Failure) {
                    errorKey.setValue(resp.error.statError)
                }
                sourceKey.setValue(MusicStatEvent.SearchSource.POPULAR_MUSIC)
            }.report()

            postLiveValue(liveData, resp)
        }
        return liveData
    }

    fun getLocalMusic(refresh: Boolean): LiveData<Resource<List<MusicItem>>> {
        val liveData = MutableLiveData2<Resource<List<MusicItem>>>()
        getScope().launch {
            // The refresh flag is passed through unchanged; whether it bypasses a cache is up to
            // the manager.
            val resp = getMusicManager().getLocalMusic(refresh)
            Logger.info("tag_music_list", "getLocalMusic, refresh:$refresh", resp)
            postLiveValue(liveData, resp)
        }
        return liveData
    }

    /**
     * Paging results, like refreshRemoteMusic and loadMoreRemoteMusic, are logged but not reported
     * as statistics events.
     */
    fun refreshRemoteMusic(): LiveData<Resource<List<MusicItem>>> {
        val liveData = MutableLiveData2<Resource<List<MusicItem>>>()
        getScope().launch {
            val resp = getMusicManager().refreshRemoteMusic()
            Logger.info("tag_music_list", "refreshRemoteMusic", resp)
            postLiveValue(liveData, resp)
        }
        return liveData
    }

    fun loadMoreRemoteMusic(): LiveData<Resource<List<MusicItem>>> {
        val liveData = MutableLiveData2<Resource<List<MusicItem>>>()
        getScope().launch {
            val resp = getMusicManager().loadMoreRemoteMusic()
            Logger.info("tag_music_list", "loadMoreRemoteMusic", resp)
            postLiveValue(liveData, resp)
        }
        return liveData
    }

    override fun getSelectedIndex(): Int {
        // The selected index is the play mode's enum ordinal, so it round-trips with
        // setSelectedIndex: if the mode has ordinal 2, this returns 2 and setSelectedIndex(2)
        // restores that same mode.
        return getMusicManager().getPlayMode().ordinal
    }

    override fun setSelectedIndex(index: Int) {
        // An index outside 0 until MusicPlayMode.values().size throws
        // ArrayIndexOutOfBoundsException before the manager is called.
        getMusicManager().setPlayMode(MusicPlayMode.values()[index])
    }

    override fun getCurrentMusic(): MusicItem? {
        return getMusicManager().getCurrent()
    }

    fun getPlayState(): MediaMusicPlayState {
        return getMusicManager().getPlayState()
    }

    override fun stop() {
        // User-requested stops always pass StopMusicReason.INITIATIVE.
        getMusicManager().stop(StopMusicReason.INITIATIVE)
    }

    fun pausePlayback() {
        getMusicManager().pause()
    }

    fun resumePlayback() {
        getMusicManager().resume()
    }

    fun setPlayIndex(index: Int) {
        getMusicManager().onPositionChanged(index)
    }

    fun playMusic(item: MusicItem) {
        // The PLAY_MUSIC event is reported after the play call and records only the name, with no
        // result key, since play returns nothing to check.
        getMusicManager().play(item)
        MusicStatEvent(MusicStatEvent.Action.PLAY_MUSIC).apply {
            nameKey.setValue(item.name)
        }.report()
    }

    fun getPlayMode(): MusicPlayMode {
        return getMusicManager().getPlayMode()
    }

    fun getPlayModeLiveData(): LiveData<MusicPlayMode> {
        return playModeLiveData
    }

    fun getPlayIndex(): Int {
        return getMusicManager().getDuration()
    }

    fun getMusicCount(): Int {
        return getMusicManager().getPosition()
    }

    fun getVolume(): Int {
        return getMusicManager().getVolume()
    }

    fun getPlayProgress(): Float {
        return getMusicManager().getProgress()
    }

    fun releasePlayer() {
        getMusicManager().switchPlayMode()
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        // Compares with the stored value first; if stored is true and enabled is true, nothing is
        // posted or written, so observers see no duplicate update.
        val current = getLocalDataSource().showMusicGuide
        if (current == enabled) {
            return
        }
        // The new value is posted before it is persisted, so observers are notified even though
        // the write happens on the next line.
        postLiveValue(autoPlayEnabled, enabled)
        getLocalDataSource().showMusicGuide = enabled
    }

    override fun clearMusicList() {
        // Delegates entirely to the manager; any list fields change only if the manager later
        // calls back through the listener.
        getMusicManager().clear()
    }
}
