/*
 * Returns the fragment it was built with on every call.
 */
package com.lanlatix.alrivio.room.chat

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
