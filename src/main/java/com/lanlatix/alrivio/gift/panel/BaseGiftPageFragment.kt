/*
 * Base for gift page fragments: tracks the selected gift and its list position, and names the
 * page-type argument key.
 */
package com.lanlatix.alrivio.gift.panel

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.alrivio.gift.data.GiftInfo

abstract class BaseGiftPageFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId) {
  var selectGift: GiftInfo? = null

  var selectGiftPosition: Int = 0

  companion object {
    const val EXTRA_PAGE_TYPE: String = "extra_page_type"
  }
}
