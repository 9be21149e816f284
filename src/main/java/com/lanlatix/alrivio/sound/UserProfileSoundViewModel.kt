/*
 * Manages a user profile's background music. It loads the saved music decoration for a uid. It
 * lets the user pick a track, uploading a local file to OSS or downloading a remote one, then
 * saves the track's metadata as the PROFILE_MUSIC decoration, and it can also clear that
 * decoration. Async work runs in the view model's scope and reports results through one-shot
 * LiveData, while profileMusicLiveData carries the current music info. Playback methods share
 * soundName: playMusic sets it, the pause and toggle methods act on it, and stopMusic clears it.
 */
package com.lanlatix.alrivio.sound

import androidx.lifecycle.LiveData
import app.log2.Logger2
import util.isAac
import util.isM4a
import util.isWav
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.mvvm.livedata.TrackedMutableLiveData
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileDecorData
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicInfo
import com.lanlatix.alrivio.sound.manager.soundManager
import kotlinx.coroutines.launch
import music.MusicItem
import app.settings.Result2 as Rlt
import resource.ProfileMusicResType
import java.io.File

class UserProfileSoundViewModel : BaseSoundSceneViewModel() {

    companion object {
        const val TAG = "tag_music"
    }

    /**
     * Current profile music info; it is set to null when the user has no valid music or after
     * removal succeeds.
     */
    val profileMusicLiveData = TrackedMutableLiveData<ProfileMusicInfo?>()

    /**
     * Name handed to soundManager for the current track; it is empty when nothing has been chosen
     * and is changed only by playMusic and stopMusic.
     */
    var soundName = ""
        private set

    override fun getScene(): SoundScene {
        return SoundScene.UserProfile
    }

    /**
     * Emits only the downloaded file's name, not its full path, which is the form playMusic takes;
     * on a failed download nothing is emitted.
     */
    fun downloadMusic(url: String): LiveData<String>{
        Logger2.debug(TAG, "downloadAndPlayMusic url=$url")
        val liveData = OneShotLiveData<String>()
        scope.launch {
            // When no audio directory is available, the coroutine ends without emitting anything.
            val musicSavePath = FilePath.instance.audioPath ?: return@launch
            val musicRlt = downloadManager().download(
                musicSavePath,
                url,
                TaskPriority.NORMAL,
                ProfileMusicResType()
            )
            Logger2.info(TAG, "downloadAndPlayMusic", musicRlt)
            if (musicRlt is Rlt.Success) {
                val localFile = File(musicRlt.value)
                val localFileName = localFile.name
                liveData.sendDefault(localFileName)
            }
        }
        return liveData
    }

    /**
     *
     * 获取Profile背景音乐资源
     */
    fun getProfileMusic(uid: Long) {
        // Requests only the PROFILE_MUSIC decoration; a failed request posts nothing, so observers
        // keep the previous value.
        scope.launch {
            val userDecorations =
                ProfileModule.getUsersInfoByUid(uid, setOf(DecorType.PROFILE_MUSIC))
            if (userDecorations is Rlt.Success) {
                val profileMusicData =
                    userDecorations.value[DecorType.PROFILE_MUSIC] as? ProfileDecorData
                if (profileMusicData?.info?.isValid() == true) {
                    profileMusicLiveData.sendDefault(profileMusicData.info)
                } else {
                    profileMusicLiveData.sendDefault(null)
                }
            }
        }
    }

    /**
     * 选择背景音乐资源
     * 上传本地音乐，返回Url
     */
    fun selectMusic(musicItem: MusicItem): LiveData<Rlt<String>> {
        // Emits the local file name on success, or the failure from the upload, download or
        // decoration update.
        val selectLiveData = OneShotLiveData<Rlt<String>>()
        scope.launch {
            var storeFilePath = musicItem.url
            var localFilePath = ""
            // A track without a url is local, so it is uploaded with a type taken from its
            // extension; the returned url is stored, and the original path is kept for hashing.
            if (musicItem.isUrlEmpty()) {
                val uploadRlt = App.instance.aliyunOssService.uploadFile(
                    UploadFile.LocalFile(
                        musicItem.path,
                        getMusicFileType(musicItem.path),
                        shared = true
                    )
                )
                Logger2.info(TAG, "selectProfileMusic uploadRlt", uploadRlt)
                if (uploadRlt !is Rlt.Success) {
                    return@launch selectLiveData.sendDefault(uploadRlt)
                }
                storeFilePath = uploadRlt.value
                localFilePath = musicItem.path
            } else {
                // A track with a url is downloaded to get a local copy for hashing, and its url is
                // stored unchanged; a missing audio directory ends the coroutine with nothing
                // emitted.
                val musicSavePath = FilePath.instance.audioPath ?: return@launch
                val musicRlt = downloadManager().download(
                    musicSavePath,
                    musicItem.url,
                    TaskPriority.NORMAL,
                    ProfileMusicResType()
                )
                if (musicRlt !is Rlt.Success) {
                    return@launch selectLiveData.sendDefault(musicRlt)
                }
                localFilePath = musicRlt.value
            }
            val localFile = File(localFilePath)
            val localFileName = localFile.name
            // A null MD5 is saved as an empty string in the music info.
            val fileMD5 = FileUtils.getFileMd5(localFile)
            val musicInfo = ProfileMusicInfo(
                storeFilePath,
                musicItem.title,
                musicItem.artist,
                fileMD5 ?: "",
                musicItem.duration
            )
            // The info is sent as JSON for the PROFILE_MUSIC decoration, and profileMusicLiveData
            // changes only after this succeeds.
            val updateRlt = ProfileModule.getDecorByCode(
                DecorType.PROFILE_MUSIC,
                gson().toJson(musicInfo)
            )
            if (updateRlt is Rlt.Success) {
                profileMusicLiveData.sendDefault(musicInfo)
                selectLiveData.sendDefault(Rlt.Success(localFileName))
            } else {
                // Any non-success result is cast to Failure, and its error is forwarded.
                selectLiveData.sendDefault(Rlt.Failure((updateRlt as Rlt.Failure).error))
            }
        }
        return selectLiveData
    }

    /**
     * Checks m4a, then aac, then wav, and falls back to MP3 for anything that matches none of
     * them.
     */
    private fun getMusicFileType(path: String?): UploadFile.FileType {
        return when {
            isM4a(path) -> {
                UploadFile.FileType.M4A
            }
            isAac(path) -> {
                UploadFile.FileType.AAC
            }
            isWav(path) -> {
                UploadFile.FileType.WAV
            }
            else -> {
                UploadFile.FileType.MP3
            }
        }
    }

    /**
     * 删除
     */
    fun removeProfileMusic(): LiveData<Rlt<Boolean>> {
        // Clearing saves an info with empty fields and zero duration rather than deleting the
        // decoration; on success the profile music becomes null.
        val removeLiveData = OneShotLiveData<Rlt<Boolean>>()
        scope.launch {
            val updateRlt = ProfileModule.getDecorByCode(
                DecorType.PROFILE_MUSIC,
                gson().toJson(ProfileMusicInfo("", "", "", "", 0))
            )
            if (updateRlt is Rlt.Success) {
                profileMusicLiveData.sendDefault(null)
                removeLiveData.sendDefault(Rlt.Success(true))
            } else {
                removeLiveData.sendDefault(Rlt.Failure((updateRlt as Rlt.Failure).error))
            }
        }
        return removeLiveData
    }

    /**
     * The name is recorded even when empty, and an empty name plays nothing. Names soundManager
     * knows as local files use the system media player at high priority, and any other name goes
     * to playRemote under this scene.
     */
    fun playMusic(localFileName: String) {
        Logger2.debug(TAG, "playMusic soundName=$localFileName")
        soundName = localFileName
        if (soundName.isNotEmpty()) {
            if (soundManager.isLocalFile(soundName)) {
                soundManager.play(SoundScene.UserProfile, localFileName, SoundType.MUSIC, SoundPriority.HIGH, -1, PlayerType.SYSTEM_MEDIA)
            }else{
                soundManager.playRemote(getScene(), soundName)
            }
        }
    }

    fun pauseMusic() {
        if (soundName.isNotEmpty()) {
            soundManager.pause(soundName)
        }
    }

    /**
     * Checks soundName, which is empty when no track has been played or after stopMusic.
     */
    fun isMusicPlaying(): Boolean = soundManager.isPlaying(soundName)

    /**
     * When not playing, this replays soundName, so it does nothing until playMusic has set a name.
     */
    fun playOrPauseMusic() {
        Logger2.debug(TAG, "playOrPauseMusic soundName=$soundName, isResume:${soundManager.isPlaying(soundName)}")
        if (soundManager.isPlaying(soundName)) {
            pauseMusic()
        } else {
            playMusic(soundName)
        }
    }

    /**
     * soundName is cleared even when nothing was playing, so later toggles do nothing until
     * playMusic is called again.
     */
    fun stopMusic() {
        if (soundName.isNotEmpty()) {
            soundManager.stop(soundName)
        }
        soundName = ""
    }

}
