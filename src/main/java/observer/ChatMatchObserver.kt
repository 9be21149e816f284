package observer

import androidx.lifecycle.LiveData
import app.chat.match.ChatMatchConfig
import app.chat.match.ChatMatchResult
import app.settings.Result2
import com.lanlatix.alrivio.profile.data.Gender

/**
 * A chat match screen's state as the match manager and the screens see it; the manager posts the
 * remaining match count to every registered observer.
 */
interface ChatMatchObserver {
    var gender: Gender
    val matchResult: LiveData<Result2<ChatMatchResult>>
    val configData: LiveData<Result2<ChatMatchConfig>>

    fun getChatMatchConfig()

    fun postRemainTimes(remain: Int)

    fun startMatching(): LiveData<Result2<Any>>

    fun cancelMatching()

    fun updateGender(gender: Gender)
}
