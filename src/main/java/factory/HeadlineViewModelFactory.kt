/*
 * Gives the provider a new HeadlineViewModel and throws for any class it cannot be assigned to.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ta.HeadlineViewModel

/**
 * Makes the headline screen's view model, which takes no arguments.
 */
class HeadlineViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also passes when ViewModel itself is asked for, since HeadlineViewModel is
        // assignable to it.
        if (modelClass.isAssignableFrom(HeadlineViewModel::class.java)) {
            return HeadlineViewModel() as T
        }
        throw IllegalArgumentException("Unknown view model: ${modelClass.name}")
    }
}
