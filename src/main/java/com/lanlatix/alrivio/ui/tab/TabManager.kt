package com.lanlatix.alrivio.ui.tab

/**
 * Keeps the current tabs for TabProvider; replaceTabs refills the same list in place, and getTabs
 * returns that list itself, so callers see later replacements. getTab returns null outside the
 * valid range.
 */
class TabManager : TabProvider {
    private var tabList: MutableList<Tab> = mutableListOf()

    override fun getTabs(): List<Tab> {
        return tabList
    }

    override fun getCount(): Int {
        return tabList.size
    }

    override fun getTab(position: Int): Tab? {
        return if (position in 0 until tabList.size) {
            tabList[position]
        } else {
            null
        }
    }

    fun indexOfTab(tab: Tab): Int {
        return tabList.indexOf(tab)
    }

    fun replaceTabs(tabs: List<Tab>) {
        tabList.clear()
        tabList.addAll(tabs)
    }
}
