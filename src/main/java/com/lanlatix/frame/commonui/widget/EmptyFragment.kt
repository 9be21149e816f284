/*
 * A fragment that only shows the fragment_empty layout through BaseFragment.
 */
package com.lanlatix.frame.commonui.widget

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.R

class EmptyFragment : BaseFragment(R.layout.fragment_empty) {
}
