/*
 * Supplies the ViewModelProvider.Factory for the party view model, building a new
 * PartyViewModelFactory on every invocation.
 */
package com.lanlatix.alrivio.party.eidt

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory

internal object SelectPartyCoverActivityPartyViewModelClosure2 : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = PartyViewModelFactory()

}
