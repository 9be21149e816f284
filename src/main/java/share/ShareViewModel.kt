package share

import android.app.Activity
import androidx.lifecycle.LiveData
import app.settings.Result2

/**
 * View model of sharing, handed out by ShareModule.obtainShareViewModel.
 */
interface ShareViewModel {

    /**
     * A short share link for [deeplink], made for the share [source]; each call answers on its
     * own LiveData.
     */
    fun getShareLink(activity: Activity, deeplink: String, source: String): LiveData<Result2<String>>
}
