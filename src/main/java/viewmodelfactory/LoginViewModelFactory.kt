/*
 * Creates the two view models used by login and registration, chosen by which one the requested
 * class can hold.
 */
package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import register.RegisterProfileViewModel

/**
 * Creates the [LoginViewModel] shared by the login screens and the [RegisterProfileViewModel] of
 * the register steps.
 */
class LoginViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself returns a
        // LoginViewModel, because this check runs first.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel() as T
        }
        if (modelClass.isAssignableFrom(RegisterProfileViewModel::class.java)) {
            return RegisterProfileViewModel() as T
        }
        // Any other class fails here.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
