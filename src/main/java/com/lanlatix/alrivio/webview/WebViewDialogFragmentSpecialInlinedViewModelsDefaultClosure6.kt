/*
 * Returns the fragment it was constructed with, on every call.
 */
package com.lanlatix.alrivio.webview

import androidx.fragment.app.Fragment

class WebViewDialogFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
