package com.lanlatix.frame.commonui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Looks up a fragment by tag in an activity, among its fragments and, below them, their child
 * fragments.
 */
object FragmentUtils {

    fun findByTag(activity: FragmentActivity, tag: String): Fragment? =
        find(activity.supportFragmentManager, tag)

    fun findFragmentByTag(activity: FragmentActivity, tag: String): Fragment? = findByTag(activity, tag)

    private fun find(manager: FragmentManager, tag: String): Fragment? {
        manager.findFragmentByTag(tag)?.let { return it }
        for (fragment in manager.fragments) {
            if (fragment.isAdded) {
                find(fragment.childFragmentManager, tag)?.let { return it }
            }
        }
        return null
    }
}
