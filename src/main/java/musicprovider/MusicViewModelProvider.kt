package musicprovider

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.wepary.music.viewmodel.MusicViewModel

/**
 * Gives the room the music view model that the music dialog of the same activity shares.
 */
class MusicViewModelProvider {

    fun createMusicViewModel(activity: FragmentActivity): MusicViewModel? {
        return ViewModelProvider(activity)[MusicViewModel::class.java]
    }

    companion object {
        val instance = MusicViewModelProvider()
    }
}
