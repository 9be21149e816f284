package com.lanlatix.alrivio.ui.tab

/**
 * Read-only access to an ordered tab list, whole or by position.
 */
interface TabProvider {
    fun getTabs(): List<Tab>
    fun getCount(): Int
    fun getTab(position: Int): Tab?
}
