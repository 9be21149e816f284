/*
 * Abstract fragment base that passes its layout to BaseFragment and holds two optional host
 * callbacks.
 */
package com.lanlatix.alrivio.module.eldevia.fragment

import androidx.annotation.LayoutRes
import com.lanlatix.frame.commonui.BaseFragment

abstract class IEldeViaFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes) {

  var doShowRoomInfo: (() -> Unit)? = null

  var doExitRoom: (() -> Unit)? = null
}
