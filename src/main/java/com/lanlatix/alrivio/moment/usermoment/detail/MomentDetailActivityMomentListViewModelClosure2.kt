/*
 * Singleton producer whose invoke builds a new MomentListViewModelFactory on each call, taking no
 * arguments and holding no state.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModelFactory

internal object MomentDetailActivityMomentListViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return MomentListViewModelFactory()
    }
}
