/*
 * Binds FragmentStoreBinding to a view that is already inflated; it inflates nothing itself.
 */
package com.lanlatix.alrivio.store

import android.view.View
import com.lanlatix.alrivio.store.databinding.FragmentStoreBinding

internal object StoreFragmentBindingClosure2 : Function1<View, FragmentStoreBinding> {
    override fun invoke(view: View): FragmentStoreBinding = FragmentStoreBinding.bind(view)
}
