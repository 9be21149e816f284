/*
 * Keeps HomeTabState.currentTab in step with the tab layout by mapping the selected position to
 * its type in tabs.
 */
package com.lanlatix.alrivio.ui.home

import com.lanlatix.alrivio.ui.home.util.HomeTabState
import com.lanlatix.alrivio.ui.tab.tabs
import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {
  override fun onTabSelected(tab: TabLayout.Tab?) {
    // A null tab falls back to position 0, and a position past the end of tabs throws.
    HomeTabState.currentTab = tabs[tab?.position ?: 0].type
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
  }

  override fun onTabReselected(tab: TabLayout.Tab?) {
  }
}
