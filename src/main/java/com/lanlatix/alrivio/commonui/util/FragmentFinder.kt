/*
 * Looks up a Fragment by tag among the activity's fragments and, depth-first, in the child
 * managers of each added fragment.
 */
package com.lanlatix.alrivio.commonui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 通过[tag]值查询[Fragment]，从[FragmentActivity]开始查找，
 * 并递归查找已添加 Fragment 的 childFragmentManager 中的 Fragment
 *
 * @param tag [Fragment]标识
 * */
fun FragmentActivity.findFragmentByTag(tag: String): Fragment? {
    val fragments = supportFragmentManager.fragments
    return findFragmentInList(fragments, tag)
}

/**
 * Each fragment is checked before its children, and the first match in list order wins; the
 * children of a fragment that is not added are skipped.
 */
private fun findFragmentInList(list: List<Fragment>, tag: String?): Fragment? {
    list.forEach {
        if (it.tag == tag) return it
        if (it.isAdded && it.childFragmentManager.fragments.isNotEmpty()) {
            findFragmentInList(it.childFragmentManager.fragments, tag)?.let { fragment ->
                return fragment
            }
        }
    }
    return null
}
