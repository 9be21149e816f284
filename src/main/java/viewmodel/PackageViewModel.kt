package viewmodel

import androidx.lifecycle.LiveData
import app.settings.Result2
import com.lanlatix.alrivio.backpack.UserPackageInfo

/**
 * View model of the backpack stock, handed out by BackpackModule.createPackageViewModel: the
 * user's items, the item picked for sending with its couple status, and a refresh signal after
 * items were sent.
 */
interface PackageViewModel {
    val backpackLiveData: LiveData<Result2<List<UserPackageInfo>>>
    val refreshLiveData: LiveData<Boolean>

    fun getMyBackpack()

    fun getSelectedPackage(): Pair<UserPackageInfo, Int>?

    fun setSelectedPackage(pair: Pair<UserPackageInfo, Int>?)

    /**
     * Tells the observers of [refreshLiveData] that the backpack changed.
     */
    fun refreshBackpack()
}
