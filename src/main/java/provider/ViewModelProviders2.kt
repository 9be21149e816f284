package provider

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import factory.FamilyManageViewModelFactory
import familyapi.IFamilyInfoViewModel

/**
 * The family screens' view models for the screens of other modules that show a family's part (its rooms).
 */
class ViewModelProviders2 private constructor() {

    /** The family information view model of [owner]. */
    fun getFamilyInfoViewModel(owner: ViewModelStoreOwner): IFamilyInfoViewModel? =
        ViewModelProvider(owner, FamilyManageViewModelFactory())[FamilyInfoViewModel::class.java]

    companion object {
        val instance: ViewModelProviders2 by lazy { ViewModelProviders2() }
    }
}
