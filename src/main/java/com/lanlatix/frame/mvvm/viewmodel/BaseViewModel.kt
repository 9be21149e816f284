package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * View model whose work runs in [scope], cancelled when the view model is cleared.
 */
open class BaseViewModel : ViewModel() {

    fun scope(): CoroutineScope = viewModelScope
}
