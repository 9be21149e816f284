/*
 * Function object that supplies the view-model factory, creating a new HeadlineViewModelFactory on
 * every call.
 */
package com.lanlatix.alrivio.headline.fragment

import androidx.lifecycle.ViewModelProvider
import factory.HeadlineViewModelFactory

internal object HeadlineFragmentHeadlineViewModelClosure2 : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return HeadlineViewModelFactory()
    }
}
