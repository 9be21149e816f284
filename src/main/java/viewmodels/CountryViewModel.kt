package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

/**
 * The country the user picks for paying, shared by the screens of one owner.
 */
class CountryViewModel : BaseViewModel() {

    private val countryLiveData: LiveData<String> = MutableLiveData()

    fun getCountryLiveData(): LiveData<String> = countryLiveData
}
