/*
 * Returns the fragment it was built with, so that fragment can be handed over wherever a fragment
 * producer is expected.
 */
package com.lanlatix.alrivio.message.ai

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ChatAISessionDetailDialogSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
