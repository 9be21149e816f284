/*
 * Returns a new FamilyManageViewModelFactory on every call, for any code that expects a lambda
 * producing a ViewModelProvider.Factory.
 */
package com.lanlatix.alrivio.family.detail

import androidx.lifecycle.ViewModelProvider
import factory.FamilyManageViewModelFactory

internal object FamilyDetailFragmentFamilySeasonViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return FamilyManageViewModelFactory()
    }
}
