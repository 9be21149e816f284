/*
 * Keeps the title bar background and the tab bar in step with the list's scroll position, using
 * positions published by LevelViewModel and the activity's itemPositions.
 */
package com.lanlatix.alrivio.level

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uv.MathUtil

internal class ScrollListener(private val manager: LinearLayoutManager, private val activity: LevelDetailActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisible = manager.findFirstVisibleItemPosition()
        val levelPos = activity.levelViewModel.currentLevelPosition
        if (levelPos != -1 && firstVisible <= levelPos) {
            val levelView = manager.findViewByPosition(levelPos)
            if (levelView != null) {
                // Fade in proportionally to how far the level item has scrolled out of view.
                val fraction =
                    MathUtil.clamp((levelView.height - levelView.bottom).toFloat() / levelView.height, 0f, 1f)
                activity.binding.titleBarBg.alpha = fraction
            }
        } else {
            activity.binding.titleBarBg.alpha = 1f
        }
        val medalPos = activity.levelViewModel.medalSectionPosition
        // Tabs appear only once the first visible item has reached the medal section; -1 means
        // that section is absent.
        if (medalPos == -1 || firstVisible < medalPos) {
            activity.hideTabBar()
            return
        }
        activity.showTabBar()
        // getOrNull gives null for -1, when no item is visible, or for a position past the end of
        // the list.
        val targetTabIndex = activity.itemPositions.getOrNull(firstVisible)
        if (targetTabIndex != null && targetTabIndex != -1) {
            activity.binding.tabTitle.setScrollPosition(targetTabIndex, 0f, true)
            activity.highlightTabAt(targetTabIndex)
        }
    }
}
