/*
 * Plays sounds by file name through config.userEnterAttr and keeps one MediaSdkSoundInfo per name
 * in playItems. Each entry holds the resolved file path and the stream id that play returned. The
 * pause, resume and stop calls look up that entry, record the new PlayStatus and forward its
 * stream id. Playing a name that already has an entry stops the old stream and reuses the entry
 * instead of resolving the path again.
 */
package app.sound.media

import app.config.DisplayOptions
import app.log2.Logger2
import app.sound.info.MediaSdkSoundInfo
import com.lanlatix.frame.sound.BaseSoundPlayer
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

class MediaSdkPlayer(config: DisplayOptions) : BaseSoundPlayer() {

    override val config: DisplayOptions = config;

    override fun prepare() {

    }


    /**
     * Goes through playDefault to the five-argument playWithPriority, which fixes the sound type
     * to SOUND and the priority to NORMAL.
     */
    override fun play2(fileName: String, mediaSource: PlayerType?) {
        playDefault(fileName, 0, mediaSource)
    }

    /**
     * Returns MEDIA_SDK whatever fileName is given.
     */
    override fun getPlayerType(fileName: String): PlayerType {
        return PlayerType.MEDIA_SDK;
    }

    override fun resume2(fileName: String) {
        Logger2.d("tag_sound", "MediaSdkPlayer, resume, fileName:$fileName")
        // An unknown name does nothing, so no status is recorded. The status is set to RESUME
        // before the sound-type check, so it changes even when that check returns early.
        getItem(fileName).let { soundInfo ->
            if (soundInfo == null) {
                return;
            }
            Logger2.d("tag_sound", "MediaSdkPlayer, resume, soundInfo:$soundInfo")
            soundInfo.updatePlayStatus(PlayStatus.RESUME);
            if (isSoundTypeEnabled(soundInfo.soundType)) {
                return;
            }
            config.userEnterAttr.resume(soundInfo.streamId)
        }

    }

    override fun playWithPriority(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        mediaSource: PlayerType?
    ) {
        Logger2.d("tag_sound", "MediaSdkPlayer, play, fileName:$fileName, soundType:$soundType, priority:$priority, loop:$loop")

        // Returning here leaves playItems untouched, so no entry is created for a call that ends
        // at this check.
        if (isSoundTypeEnabled(soundType)) {
            return;
        }

        // The safe cast treats an entry of another SoundInfo type under this name as missing, and
        // the branch below replaces it.
        var soundInfo = playItems[fileName] as? MediaSdkSoundInfo;

        if (soundInfo == null) {
            val file: String? = getFilePath(fileName);
            // If no path can be resolved, nothing is stored or played.
            if (file.isNullOrEmpty()) {
                return;
            }
            // Sound type, priority and loop are fixed here from the first call. Later calls reuse
            // the entry, and only the loop argument and stream id they pass take effect.
            soundInfo = MediaSdkSoundInfo(fileName, soundType, priority, loop);
            soundInfo.filePath = file;
            playItems[fileName] = soundInfo;
        } else {
            // 如果有老的，先停止
            config.userEnterAttr.stop(soundInfo.streamId)
        }
        // The new id replaces the one stopped above, so later pause, resume and stop calls reach
        // only the latest stream.
        soundInfo.streamId = config.userEnterAttr.play(soundInfo.filePath, loop);
        config.userEnterAttr.setVolume(soundInfo.streamId, config.priority)

        soundInfo.updatePlayStatus(PlayStatus.PLAY);

    }

    override fun resumeAll(fileNames: Set<String>) {
        super.resumeAll(fileNames)
    }

    fun playDefault(fileName: String, loop: Int, mediaSource: PlayerType?) {
        playWithPriority(fileName, SoundPriority.NORMAL, 0, mediaSource)
    }


    fun playWithPriority(
        fileName: String,
        priority: SoundPriority,
        loop: Int,
        mediaSource: PlayerType?
    ) {
        playWithPriority(fileName, SoundType.SOUND, priority, loop, mediaSource)
    }

    override fun pauseAll() {
        super.pauseAll()
    }

    override fun pause2(fileName: String) {
        Logger2.d("tag_sound", "MediaSdkPlayer, pause, fileName:$fileName")
        getItem(fileName).let { soundInfo ->
            if (soundInfo == null) {
                return;
            }
            Logger2.d("tag_sound", "MediaSdkPlayer, pause, soundInfo:$soundInfo")

            // Unlike play and resume, pausing runs no sound-type check.
            soundInfo.updatePlayStatus(PlayStatus.PAUSE);
            config.userEnterAttr.pause(soundInfo.streamId)

        }
    }

    override fun stopAll() {
        super.stopAll();
    }

    override fun stop2(fileName: String) {
        Logger2.d("tag_sound", "MediaSdkPlayer, stop, fileName:$fileName")
        getItem(fileName).let { soundInfo ->
            if (soundInfo == null) {
                return;
            }
            Logger2.d("tag_sound", "MediaSdkPlayer, stop, soundInfo:$soundInfo")
            // The entry stays in playItems after stopping, so a later play reuses its path and
            // stops this stream id again first.
            soundInfo.updatePlayStatus(PlayStatus.STOP);
            config.userEnterAttr.stop(soundInfo.streamId)


        }
    }


}
