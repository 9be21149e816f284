package register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

/**
 * Shared by the steps of one register screen: a step that finishes the profile calls
 * [completeRegister], and the host moves on to the next step.
 */
class RegisterProfileViewModel : BaseViewModel() {

    private val registerCompleted = MutableLiveData<Boolean>()

    fun getRegisterCompleted(): LiveData<Boolean> = registerCompleted

    fun completeRegister() {
        registerCompleted.value = true
    }
}
