/*
 * Returns the guard view model kept by the given owner as GuardActions. It is created through
 * CoupleViewModelFactory only the first time that owner asks.
 */
package couplemodule

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.GuardActions
import com.lanlatix.alrivio.couple.viewmodel.GuardViewModel

/**
 * Hands out the guard view model of a screen.
 */
object CppGuardSender {
    fun obtainGuardViewModel(owner: ViewModelStoreOwner): GuardActions? {
        return ViewModelProvider(owner, CoupleViewModelFactory())[GuardViewModel::class.java]
    }
}
