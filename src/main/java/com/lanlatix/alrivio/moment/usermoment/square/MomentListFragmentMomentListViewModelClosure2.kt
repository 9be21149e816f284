/*
 * Returns a new MomentListViewModelFactory on each call, serving as the factory used to obtain the
 * moment list view model.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModelFactory

object MomentListFragmentMomentListViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return MomentListViewModelFactory()
    }
}
