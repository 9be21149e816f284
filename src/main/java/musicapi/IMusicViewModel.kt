package musicapi

import androidx.lifecycle.LiveData
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import music.MusicItem

/**
 * What the room shows of the music player: the track playing, its state, and stopping it.
 */
interface IMusicViewModel {

    fun getPlayStateLiveData(): LiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason>>

    fun getAutoPlayEnabledLiveData(): LiveData<Boolean>

    fun isRoomBusy(): Boolean

    fun getSelectedIndex(): Int

    fun setSelectedIndex(index: Int)

    fun getCurrentMusic(): MusicItem?

    fun stop()

    fun clearMusicList()
}
