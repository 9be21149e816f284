/*
 * Always builds a new PartyViewModel, whatever modelClass asks for. Asking for any other class
 * fails only later, where the result is used.
 */
package com.lanlatix.alrivio.party.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the party screens' [PartyViewModel].
 */
class PartyViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PartyViewModel() as T
}
