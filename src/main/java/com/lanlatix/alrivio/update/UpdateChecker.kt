/*
 * Contract for anything that can check for an app update from a FragmentActivity.
 */
package com.lanlatix.alrivio.update

import androidx.fragment.app.FragmentActivity

interface UpdateChecker {

    fun checkUpdate(activity: FragmentActivity)
}
