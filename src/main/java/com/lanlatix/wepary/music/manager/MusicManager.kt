/*
 * Holds the app's music state and drives playback through the audio engine. That state is a map of
 * known tracks by id, the local, remote and "my music" lists, the current track, play mode, volume
 * and a paging cursor. Most reads and writes of this state happen inside launch or
 * withContext(coroutineContext), which means the context built from Dispatcher.serial(); listener
 * notifications switch to Dispatcher.ui(). Remote paging, refresh, search and the my-music sync
 * merge incoming items into musicMap, so each id keeps one MusicItem instance that the lists
 * share. Playback joins the room channel first, and engine callbacks feed back into play-state
 * notifications and, after all loops complete, into playNext.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.base.CommonCollectionElementAddExistError
import com.lanlatix.frame.base.CommonCollectionElementRemoveNoExistError
import app.settings.Result2 as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.AudioEngine as MediaService
import com.lanlatix.frame.media.dispatch
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.network.data.NetworkResDataNullError
import app.socket.Response as Res
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.module.music.data.StopMusicReason
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.wepary.music.constant.MusicNoExistError
import com.lanlatix.wepary.music.data.MusicDeleteReq
import com.lanlatix.wepary.music.data.MusicListRes
import com.lanlatix.wepary.music.data.MusicSearchReq
import com.lanlatix.wepary.music.datasource.local.LocalMusicDataSource
import musicapi.MusicHttpService
import musicapi.MusicListReq
import channel.ChannelStateReceiver
import music.MusicItem
import app.util.ThreadSafeList as ListenerList
import app.log2.Logger2 as Logger
import listener.MusicEventListener as MusicPlayListener
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The CoroutineScope is delegated to scope, so every bare launch in this class runs in that
 * scope's context.
 */
class MusicManager : IMusicManager, MusicPlayListener, ChannelStateReceiver , CoroutineScope{

    /**
     * SupervisorJob keeps one failed launched block from cancelling the scope or its other
     * children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.serial())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Built on first access; the init block reads it, so it is created while the manager is
     * constructed.
     */
    internal val musicMediaService: MediaService by lazy(MusicManagerMusicMediaServiceClosure2)

    internal val musicLocalService: LocalMusicDataSource by lazy(MusicManagerMusicLocalServiceClosure2)

    internal val musicHttpService: MusicHttpService by lazy(MusicManagerMusicHttpServiceClosure2)

    /**
     * The track accepted by the last successful play; engine callbacks compare its filePath with
     * the reported path. Only clear() sets it back to null.
     */
    internal var currentItem: MusicItem? = null
    /**
     * Paging position for loadMoreRemoteMusic. refreshRemoteMusic requests from 0 and stores the
     * returned cursor; clear() resets it to 0.
     */
    internal var cursor = 0L
    internal val listeners = ListenerList<MusicManagerListener>()
    internal val localMusicList = ArrayList<MusicItem>()
    internal val remoteMusicList = ArrayList<MusicItem>()
    internal val myMusicList = ArrayList<MusicItem>()
    /**
     * Mirrors the ids in myMusicList for membership checks in addToMyMusic and removeFromMyMusic.
     * Every change to myMusicList must update this set as well.
     */
    internal val myMusicIds = HashSet<Long>()
    /**
     * One instance per id. play, addToMyMusic and removeFromMyMusic resolve their argument here,
     * so a track that was never merged into this map cannot be played or added.
     */
    internal val musicMap = HashMap<Long, MusicItem>()
    internal var playMode = MusicPlayMode.ORDER
    /**
     * Applied on every play and by setVolume.
     */
    internal var volume = 40
    companion object {
        /**
         * Order used by switchPlayMode: ORDER, then RANDOM, then CYCLE, then back to ORDER.
         */
        internal val playModes = arrayOf(MusicPlayMode.ORDER, MusicPlayMode.RANDOM, MusicPlayMode.CYCLE)
    }

    /**
     * Registers this object with the audio engine and RoomManager so they can call the callback
     * overrides below.
     */
    init {
        musicMediaService.addMusicListener(this)
        RoomManager.addRoomListener(this)
    }

    override fun addListener(l: MusicManagerListener) {
        listeners.add(l)
    }

    override fun removeListener(l: MusicManagerListener) {
        listeners.remove(l)
    }

    /**
     * Clears the list and the id set together so they stay in step.
     */
    internal suspend fun clearMyMusicList() = withContext(coroutineContext){
        myMusicList.clear()
        myMusicIds.clear()
    }

    internal suspend fun copyMusicList(list: List<MusicItem>): List<MusicItem> =
        withContext(coroutineContext, MusicManagerCopyMusicListClosure2(list))

    /**
     * Does not check for entries already in myMusicList; getMyMusic calls clearMyMusicList first.
     * Re-adding ids that are already in the HashSet has no effect.
     */
    internal suspend fun addMyMusicList(list: List<MusicItem>) = withContext(coroutineContext) {
        myMusicList.addAll(list)
        myMusicList.forEach {
            myMusicIds.add(it.id)
        }
    }

    /**
     * Builds the list in the class context, then hands it to listeners on the UI dispatcher.
     */
    internal suspend fun notifyRemoteMusicChanged() {
        val list = copyMusicList(remoteMusicList)
        withContext(Dispatcher.ui(), MusicManagerNotifyRemoteMusicChangedClosure2(this, list))
    }

    internal suspend fun notifyLocalMusicChanged() {
        val list = copyMusicList(localMusicList)
        withContext(Dispatcher.ui(), MusicManagerNotifyLocalMusicChangedClosure2(this, list))
    }

    internal suspend fun notifyPlayStateChanged(musicItem: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) = withContext(Dispatcher.ui()){
        listeners.dispatch(MusicManagerNotifyPlayStateChangedClosure2x1(musicItem, state, reason))
    }

    /**
     * Picks the next track by playMode and calls play, which launches its own coroutine. Nothing
     * happens while myMusicList is empty, in any mode.
     */
    internal fun playNext(currItem: MusicItem?){
        launch {
            val size = myMusicList.size
            if (size == 0) {
                return@launch
            }

            if (playMode == MusicPlayMode.CYCLE) {
                // CYCLE replays the given track and stops if it is null.
                val item = currItem ?: return@launch
                play(item)
                return@launch
            }

            if (playMode == MusicPlayMode.ORDER) {
                // Worked example: with size 4 and currItem at index 2, steps 1..4 visit indices 3,
                // 0, 1, 2, so the current track is the last candidate. If currItem is not in the
                // list, indexOf gives -1 and the scan starts at index 0.
                val start = myMusicList.indexOf(currItem)
                /// 跳过本地不存在的歌曲
                // Scans at most one full round. If every entry has an empty filePath, nothing is
                // played.
                for (step in 1..size) {
                    val item = myMusicList[(start + step) % size]
                    if (item.filePath.isNotEmpty()) {
                        play(item)
                        break
                    }
                }
                return@launch
            }

            if (playMode == MusicPlayMode.RANDOM) {
                // May pick the same track again. Like ORDER, items without a file are skipped.
                val candidates = myMusicList.filter { it.filePath.isNotEmpty() }
                if (candidates.isEmpty()) {
                    return@launch
                }
                // Uniform choice among candidates; the current track can come up again.
                val index = candidates.indices.random(Random)
                val item = candidates[index]
                play(item)
                return@launch
            }
        }
    }

    override fun play(musicItem: MusicItem) {
        launch {
            // Only the id of the argument is used for the lookup; state changes apply to the
            // instance stored in musicMap.
            val item = musicMap[musicItem.id] ?: return@launch
            if(item.filePath.isEmpty()) {
                return@launch
            }
            // The channel is joined before any state changes. On failure currentItem and the
            // isPlaying flags stay as they were.
            val res = RoomManager.joinChannel(JoinChannelReason.PLAY_MUSIC)
            if (res is Rlt.Failure) {
                Logger.error("tag_music_play", "play, join channel failed", res)
                return@launch
            }
            // Collects the previous track (flag cleared) and the new one, so one notification per
            // view updates both rows. Replaying the same track adds that instance twice, ending
            // with isPlaying true.
            val lastItem = mutableListOf<MusicItem>()
            currentItem?.let {
                musicMap[it.id]?.let { p ->
                    p.isPlaying = false
                    lastItem.add(p)
                }
            }
            currentItem = item
            item.isPlaying = true
            lastItem.add(item)
            notifyMyMusicItemChanged(lastItem)
            notifyRemoteMusicItemChanged(lastItem)
            notifyLocalMusicItemChanged(lastItem)
            val url = musicItem.filePath
            musicMediaService.playMusic(url, false, false, 1)
            if (RoomManager.isBroadcaster()) {
                musicMediaService.setMusicVolume(volume)
            } else {
                musicMediaService.setMusicVolume(volume)
            }
        }
    }

    override fun pause() {
        launch {
            musicMediaService.pauseMusic()
        }
    }

    override fun resume() {
        launch {
            musicMediaService.resumeMusic()
        }
    }

    /**
     * Stops the engine and reports STOP with REAL_STOPPED_BY_USER whenever currentItem is set,
     * whatever the reason. currentItem itself is kept.
     */
    override fun stop(reason: StopMusicReason) {
        launch {
            // Read before stopMusic, so any state other than STOP, a paused one included, counts
            // as playing.
            val isPlaying = musicMediaService.getMusicPlayState() != MediaMusicPlayState.STOP
            musicMediaService.stopMusic()
            currentItem?.let {
                notifyPlayStateChanged(it, MediaMusicPlayState.STOP, MediaMusicReason.REAL_STOPPED_BY_USER)
            }
            // For RTC_CHANGED and ROOM_LEAVED the channel is not left here.
            if (reason != StopMusicReason.RTC_CHANGED && reason != StopMusicReason.ROOM_LEAVED) {
                RoomManager.leaveChannel(LeaveChannelReason.CLOSE_MUSIC)
            }
            // Only RTC_CHANGED clears the isPlaying flag in this method, and only if something was
            // playing before the stop.
            if (reason == StopMusicReason.RTC_CHANGED) {
                if (!isPlaying) {
                    return@launch
                }
                val item = currentItem ?: return@launch
                item.isPlaying = false
                val items = listOf(item)
                notifyMyMusicItemChanged(items)
                notifyRemoteMusicItemChanged(items)
                notifyLocalMusicItemChanged(items)
            }
        }
    }

    /**
     * The same changed items go to the my, remote and local list views.
     */
    internal suspend fun notifyMyMusicItemChanged(list: List<MusicItem>) = withContext(Dispatcher.ui()){
        listeners.dispatch(MusicManagerNotifyMyMusicItemChangedClosure2x1(list))
    }

    internal suspend fun notifyRemoteMusicItemChanged(list: List<MusicItem>) = withContext(Dispatcher.ui()){
        listeners.dispatch(MusicManagerNotifyRemoteMusicItemChangedClosure2x1(list))
    }

    internal suspend fun notifyLocalMusicItemChanged(list: List<MusicItem>) = withContext(Dispatcher.ui()) {
        listeners.dispatch(MusicManagerNotifyLocalMusicItemChangedClosure2x1(list))
    }

    override fun getCurrent(): MusicItem? {
        return currentItem
    }

    override fun getPlayMode(): MusicPlayMode {
        return playMode
    }

    /**
     * Filters myMusicList in the class context with MusicManagerSearchMyMusicListClosure2x1. The
     * result is always a Success.
     */
    override suspend fun searchMyMusic(keywords: String): Rlt<List<MusicItem>> = withContext(coroutineContext) {
        val list = myMusicList.asSequence().filter(MusicManagerSearchMyMusicListClosure2x1(keywords)).toList()
        return@withContext Rlt.Success(list)
    }

    override suspend fun getMyMusic(): Rlt<List<MusicItem>> = withContext(coroutineContext){
        // Cached path: once myMusicList holds items, it notifies and returns without a network or
        // local query.
        if (myMusicList.isNotEmpty()) {
            notifyMyMusicChanged()
            return@withContext Rlt.Success(copyMusicList(myMusicList))
        }
        // The local query runs on the io dispatcher while the remote request runs concurrently;
        // both are awaited before merging.
        val myLocalMusicQueryDeferred = async(Dispatcher.io(), block = MusicManagerGetMyMusicMyLocalMusicQueryDeferredClosure2x1(this@MusicManager))
        val myRemoteMusicGetDeferred = async(block = MusicManagerGetMyMusicMyRemoteMusicGetDeferredClosure2x1(this@MusicManager))
        val localMusicList = myLocalMusicQueryDeferred.await()
        val remoteMusicResource = myRemoteMusicGetDeferred.await()
        // A failed remote request gives null, which below means "remote unknown" rather than
        // "remote empty". On Success, data!! throws if the payload is null.
        val remoteMusicList = when (remoteMusicResource) {
            is Rlt.Success -> {
                remoteMusicResource.data.data!!.list.toMutableList()
            }

            else -> {
                null
            }
        }
        val resultList = mutableListOf<MusicItem>()
        // 内容有变化的本地音乐
        val updateList = mutableListOf<MusicItem>()
        // 本地文件不存在或云端不存在的音乐
        val destroyedList = mutableListOf<MusicItem>()
        val myMusicList1 = mutableListOf<MusicItem>()

        // Merge example: a local item whose file exists is kept; one whose file is gone is
        // destroyed; a non-local item found remotely is replaced by the remote instance with local
        // filePath and addTime; one not found remotely is destroyed. Remote items left over are
        // new.
        if (localMusicList.isEmpty()) {
            // 本地没有音乐
            remoteMusicList?.let {
                resultList.addAll(it)
                myMusicList1.addAll(it)
            }
        } else {
            val remoteMusicMap = HashMap<Long, MusicItem>()
            remoteMusicList?.forEach { remoteMusicMap[it.id] = it }
            // When the remote request failed, non-local items are kept as they are instead of
            // being destroyed.
            val onRemoteMusicSuccess = remoteMusicList != null
            // 本地音乐与云端音乐同步
            for (local in localMusicList) {
                if(local.isLocal) {
                    if(!FileUtils.fileExists(local.filePath)) {
                        // 本地文件不存在
                        destroyedList.add(local)
                        continue
                    }
                    myMusicList1.add(local)
                    continue
                }
                if (!onRemoteMusicSuccess) {
                    // 云端请求失败，保留本地音乐
                    myMusicList1.add(local)
                    continue
                }
                val remote = remoteMusicMap[local.id]
                if (remote == null) {
                    // 云端不存在
                    destroyedList.add(local)
                    continue
                }
                // 云端存在，合并本地路径与添加时间
                remoteMusicList?.remove(remote)
                remote.filePath = local.filePath
                remote.addTime = local.addTime
                myMusicList1.add(remote)
                // Compared after filePath and addTime were copied onto remote, so only the other
                // fields can make the two differ.
                if(!local.isSameContent(remote)) {
                    updateList.add(local)
                }
            }
            remoteMusicList?.let {
                resultList.addAll(it)
                myMusicList1.addAll(it)
            }
        }

        // Hands the new, changed and destroyed lists to MusicManagerGetMyMusicClosure2x4 on io and
        // waits for it before myMusicList is rebuilt.
        withContext(Dispatcher.io(), MusicManagerGetMyMusicClosure2x4(this@MusicManager, resultList, updateList, destroyedList))
        // Newest addTime first; each item then passes through MusicManagerGetMyMusicListClosure2x2
        // before replacing myMusicList.
        val list = myMusicList1.asSequence()
            .sortedByDescending { it.addTime }
            .map(MusicManagerGetMyMusicListClosure2x2(this@MusicManager))
            .toList()
        clearMyMusicList()
        addMyMusicList(list)

        notifyMyMusicChanged()
        return@withContext Rlt.Success(copyMusicList(myMusicList))
    }

    internal suspend fun notifyMyMusicChanged() {
        val list = copyMusicList(myMusicList)
        withContext(Dispatcher.ui(), MusicManagerNotifyMyMusicChangedClosure2(this, list))
    }

    override suspend fun getLocalMusic(isRefresh: Boolean): Rlt<List<MusicItem>> =
        withContext(coroutineContext, MusicManagerGetLocalMusicClosure2(isRefresh, this))

    override suspend fun loadMoreRemoteMusic(): Rlt<List<MusicItem>> = withContext(coroutineContext){
        // Requests up to 100 items starting at the stored cursor.
        val res = musicHttpService.getMusicList(MusicListReq(cursor, 100))
        if (res is Rlt.Failure) {
            return@withContext res
        }

        // A Failure has returned above, so res is a Success here; data!! throws if the payload is
        // null.
        val musicListRes = (res as Rlt.Success<Res<MusicListRes>>).data.data!!
        cursor = musicListRes.cursor

        val list = mutableListOf<MusicItem>()
        for (musicItem in musicListRes.list){
            val itemId = musicItem.id
            // New ids are stored with downloadProgress 0. Known ids keep their instance and only
            // take the new title, cover, artist and url, so playing and my-music flags survive.
            val remoteItem = musicMap[itemId]
            if(remoteItem == null) {
                musicMap[itemId] = musicItem
                musicItem.downloadProgress = 0.0f
                list.add(musicItem)
            } else {
                remoteItem.title = musicItem.title
                remoteItem.cover = musicItem.cover
                remoteItem.artist = musicItem.artist
                remoteItem.url = musicItem.url
                list.add(remoteItem)
            }
        }

        val finalList = list.toList()
        // Appends the page to remoteMusicList.
        remoteMusicList.addAll(finalList)

        notifyRemoteMusicChanged()
        // Returns the server's instances, not the merged ones, so for known ids the returned
        // objects differ from those in musicMap.
        return@withContext Rlt.Success(musicListRes.list)
    }

    /**
     * Same merge as loadMoreRemoteMusic, but it starts from cursor 0 and replaces remoteMusicList
     * instead of appending.
     */
    override suspend fun refreshRemoteMusic(): Rlt<List<MusicItem>> = withContext(coroutineContext) {
        val res = musicHttpService.getMusicList(MusicListReq(0L, 100))
        if (res is Rlt.Failure) {
            return@withContext res
        }
        val musicListRes = (res as Rlt.Success<Res<MusicListRes>>).data.data!!
        cursor = musicListRes.cursor

        val list = mutableListOf<MusicItem>()
        for (musicItem in musicListRes.list){
            val itemId = musicItem.id
            val remoteItem = musicMap[itemId]
            if(remoteItem == null) {
                musicMap[itemId] = musicItem
                musicItem.downloadProgress = 0.0f
                list.add(musicItem)
            } else {
                remoteItem.title = musicItem.title
                remoteItem.cover = musicItem.cover
                remoteItem.artist = musicItem.artist
                remoteItem.url = musicItem.url
                list.add(remoteItem)
            }
        }

        val finalList = list.toList()
        remoteMusicList.clear()
        remoteMusicList.addAll(finalList)

        notifyRemoteMusicChanged()
        return@withContext Rlt.Success(musicListRes.list)
    }

    /**
     * Runs on the serial context, so musicMap is written there like in the other paths.
     */
    override suspend fun searchRemoteMusic(title: String): Rlt<List<MusicItem>> = withContext(coroutineContext) {
        // Merges results into musicMap without touching remoteMusicList or cursor. Unlike load and
        // refresh, it returns the merged instances.
        val res = musicHttpService.searchMusic(MusicSearchReq(listOf(title), title))
        return@withContext when (res) {
            is Rlt.Success -> {
                // A Success with a null payload becomes a Failure here rather than throwing.
                val musicListRes = res.data.data ?: return@withContext Rlt.Failure(NetworkResDataNullError())

                val list = mutableListOf<MusicItem>()
                for (musicItem in musicListRes.list){
                    val itemId = musicItem.id
                    val remoteItem = musicMap[itemId]
                    if(remoteItem == null) {
                        musicMap[itemId] = musicItem
                        musicItem.downloadProgress = 0.0f
                        list.add(musicItem)
                    } else {
                        remoteItem.title = musicItem.title
                        remoteItem.cover = musicItem.cover
                        remoteItem.artist = musicItem.artist
                        remoteItem.url = musicItem.url
                        list.add(remoteItem)
                    }
                }
                val finalList = list.toList()
                Rlt.Success(finalList)
            }

            is Rlt.Failure -> res
        }
    }

    override suspend fun getRemoteMusic(): List<MusicItem> {
        return copyMusicList(remoteMusicList)
    }

    /**
     * Engine reads like this one run on the caller's thread, not in the class context.
     */
    override fun getPosition(): Int {
        return musicMediaService.getMusicPosition()
    }

    override fun getDuration(): Int {
        return musicMediaService.getMusicDuration()
    }

    /**
     * The item must be known in musicMap, and a local item also needs its file on disk.
     */
    override suspend fun addToMyMusic(musicItem: MusicItem): Rlt<Any> = withContext(coroutineContext){
        val item = musicMap[musicItem.id] ?: return@withContext Rlt.Failure(MusicNoExistError())
        if(item.isLocal && !FileUtils.fileExists(item.filePath)) {
            return@withContext Rlt.Failure(MusicNoExistError())
        }
        // A new entry goes to the front with addTime set to the current time. Only this branch
        // sets isMyMusic and notifies.
        if(!myMusicIds.contains(item.id)) {
            myMusicIds.add(item.id)
            myMusicList.add(0, item)
            item.isMyMusic = true
            item.addTime = System.currentTimeMillis()
            withContext(Dispatcher.io(), MusicManagerAddToMyMusicClosure2x2(this@MusicManager, item))
            notifyMyMusicChanged()
            notifyLocalMusicChanged()
            return@withContext Rlt.Success(Any())
        }
        // Even when the track is already present, MusicManagerAddToMyMusicClosure2x1 runs on io
        // before the AddExist failure is returned.
        withContext(Dispatcher.io(), MusicManagerAddToMyMusicClosure2x1(this@MusicManager, item))
        return@withContext Rlt.Failure(CommonCollectionElementAddExistError())
    }

    override suspend fun removeFromMyMusic(musicItem: MusicItem): Rlt<Any> = withContext(coroutineContext){
        val item = musicMap[musicItem.id] ?: return@withContext Rlt.Failure(MusicNoExistError())
        if(!myMusicIds.contains(item.id)) {
            return@withContext Rlt.Failure(CommonCollectionElementRemoveNoExistError())
        }

        // Remote tracks are deleted on the server first. A server failure returns before any local
        // state changes.
        if (item.isRemote) {
            val result = musicHttpService.deleteMusic(MusicDeleteReq(item.id))
            if (result is Rlt.Failure) {
                return@withContext result
            }
        }

        myMusicIds.remove(item.id)
        // Removes only the first entry with a matching id; remove(null) just returns false.
        val target = myMusicList.firstOrNull {
            it.id == item.id
        }
        myMusicList.remove(target)
        withContext(Dispatcher.io(), MusicManagerRemoveFromMyMusicClosure2x1(this@MusicManager, item))
        // The flags are reset after the io step finishes.
        item.isMyMusic = false
        item.downloadProgress = 0.0f

        notifyMyMusicChanged()
        notifyLocalMusicChanged()
        notifyRemoteMusicChanged()
        return@withContext Rlt.Success(Any())
    }

    override suspend fun downloadMusic(musicItem: MusicItem): Rlt<Any> =
        withContext(coroutineContext, MusicManagerDownloadMusicClosure2(musicItem, this))

    override fun onMusicPlayProgress(filePath: String, progress: Float) {
        super<MusicPlayListener>.onMusicPlayProgress(filePath, progress)
        launch {
            val currPlayMusic = currentItem
            if (currPlayMusic == null) {
                Logger.info("tag_music_play", "onMusicPlayProgress, filePath:$filePath, progress:$progress, current play music is null")
                return@launch
            }
            // Progress for any file other than the current track is ignored.
            if (filePath != currPlayMusic.filePath) {
                Logger.info("tag_music_play", "onMusicPlayProgress, currPlayMusic$currPlayMusic, filePath:$filePath, progress:$progress, current play music not match")
                return@launch
            }
            withContext(Dispatcher.ui(), MusicManagerOnMusicPlayProgressClosure1x1(this@MusicManager, currPlayMusic, progress))
        }
    }

    /**
     * Queries the engine directly instead of using a cached value.
     */
    override fun getPlayState(): MediaMusicPlayState {
        return musicMediaService.getMusicPlayState()
    }

    override fun onPositionChanged(position: Int) {
        musicMediaService.seekMusic(position)
    }

    fun onMusicResumed(position: Int) {
        musicMediaService.setMusicVolume(position)
    }

    override fun onLeaveRoom(roomId: Long) {
        // ROOM_LEAVED keeps stop from calling leaveChannel; clear() then drops all cached lists.
        stop(StopMusicReason.ROOM_LEAVED)
        clear()
    }

    override fun onMusicPlayState(filePath: String, uid: Int, reason: MediaMusicReason) {
        super<MusicPlayListener>.onMusicPlayState(filePath, uid, reason)
        // State is read when the callback arrives, before launching, so later engine changes do
        // not alter what is reported.
        val state = musicMediaService.getMusicPlayState()
        launch {
            val currPlayMusic = currentItem
            if (currPlayMusic == null) {
                Logger.info("tag_music_play", "onMusicPlayStateChanged, filePath:$filePath, state:$state, reason:$reason, current play music is null")
                return@launch
            }
            if (filePath != currPlayMusic.filePath) {
                Logger.info("tag_music_play", "onMusicPlayStateChanged, currPlayMusic$currPlayMusic, filePath:$filePath, state:$state, reason:$reason, current play music not match")
                return@launch
            }
            // On STOP the row flag is cleared in all three views before the state notification.
            if (state == MediaMusicPlayState.STOP) {
                val item = musicMap[currPlayMusic.id]
                if (item != null) {
                    item.isPlaying = false

                    val items = listOf(item)

                    notifyMyMusicItemChanged(items)
                    notifyRemoteMusicItemChanged(items)
                    notifyLocalMusicItemChanged(items)
                }
                // currentItem still points at the finished track here, so ORDER moves past it and
                // CYCLE replays it. playNext launches separately, and the STOP notification below
                // still runs in this coroutine.
                if (reason == MediaMusicReason.ALL_LOOPS_COMPLETED) {
                    playNext(currentItem)
                }
            }
            notifyPlayStateChanged(currPlayMusic, state, reason)
        }
    }

    override fun setPlayMode(mode: MusicPlayMode) {
        launch {
            // Setting the mode it already has is a no-op, so listeners hear only real changes.
            if (playMode == mode) {
                return@launch
            }
            playMode = mode
            withContext(Dispatcher.ui(), MusicManagerSetPlayModeClosure1x1(this@MusicManager))
        }
    }

    /**
     * Resets the lists, map, mode, current track and cursor. Volume and listeners are kept, and
     * the engine is not stopped.
     */
    override fun clear() {
        launch {
            localMusicList.clear()
            remoteMusicList.clear()
            myMusicList.clear()
            myMusicIds.clear()
            musicMap.clear()
            playMode = MusicPlayMode.ORDER
            currentItem = null
            cursor = 0L
        }
    }

    override fun switchPlayMode() {
        launch {
            // Example: CYCLE is at index 2, so (2 + 1) % 3 = 0 gives ORDER. A mode missing from
            // the array gives index -1, which also leads to ORDER.
            val index = playModes.indexOf(playMode)
            val nextIndex = (index + 1) % playModes.size
            val nextMode = playModes[nextIndex]
            setPlayMode(nextMode)
        }
    }

    /**
     * Stores the value for later play calls and applies it at once on the caller's thread; no
     * range check is made.
     */
    override fun setVolume(volume: Int) {
        this.volume = volume
        if (RoomManager.isBroadcaster()) {
            musicMediaService.setMusicVolume(volume)
        } else {
            musicMediaService.setMusicVolume(volume)
        }
    }

    override fun getVolume(): Int {
        return volume
    }

    /**
     * Gives position over duration as a fraction, for example 30000 / 120000 = 0.25. A duration of
     * zero or less returns 0 and avoids dividing by zero; position and duration come from two
     * separate engine reads.
     */
    override fun getProgress(): Float {
        val duration = getDuration()
        if (duration <= 0) {
            return 0.0f
        }
        val position = getPosition()
        return position.toFloat() / duration
    }
}
