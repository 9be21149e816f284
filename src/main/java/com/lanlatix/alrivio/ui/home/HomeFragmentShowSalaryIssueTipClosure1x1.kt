/*
 * Updates the anchor view model's config with the tip info, then opens WebUrls.anchorUrl in the
 * full-screen web page.
 */
package com.lanlatix.alrivio.ui.home

import anchor.dto.SalaryIssueTipInfo
import com.lanlatix.frame.router.RouterManager
import web.url.WebUrls

internal class HomeFragmentShowSalaryIssueTipClosure1x1(
  private val fragment: HomeFragment,
  private val tipInfo: SalaryIssueTipInfo
) : () -> Unit {
  override fun invoke() {
    fragment.anchorViewModel?.updateAnchorConfig(tipInfo)
    // The config update still runs when the fragment is detached; only the navigation is skipped.
    val ctx = fragment.activity ?: return
    RouterManager.createRequest(ctx, "/web/full_screen")
      .extra("extra_url", WebUrls.anchorUrl).start()
  }
}
