/*
 * Returns a new NestedScrollViewModel for any requested class, cast to it unchecked.
 */
package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nestedscroll.NestedScrollViewModel

class NestedScrollViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NestedScrollViewModel() as T
}
