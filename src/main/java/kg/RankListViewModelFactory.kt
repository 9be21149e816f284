package kg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.rank.ranklist.viewmodel.RankListViewModel

/**
 * Creates the view model of a rank list page.
 */
class RankListViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RankListViewModel() as T
}
