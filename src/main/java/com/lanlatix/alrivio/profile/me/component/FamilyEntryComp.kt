package com.lanlatix.alrivio.profile.me.component

import android.view.View
import androidx.fragment.app.Fragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.datasource.local.ProfileLocalService

/**
 * The Me tab's family entry: the dynamic entry until the user first opens it, the static one
 * after, as ProfileLocalService.showFamilyDynamicEntry keeps it per account.
 */
class FamilyEntryComp(
    fragment: Fragment,
    private val entry: View,
    private val staticEntry: View,
    private val dynamicEntry: View
) : ViewComponent(fragment) {

    override fun onCreate() {
        super.onCreate()
        showEntry()
        entry.setOnClickListener {
            ProfileLocalService.showFamilyDynamicEntry = false
            showEntry()
            Router.build(it.context, "/family/home").start()
        }
    }

    private fun showEntry() {
        val dynamic = ProfileLocalService.showFamilyDynamicEntry
        dynamicEntry.visibility = if (dynamic) View.VISIBLE else View.GONE
        staticEntry.visibility = if (dynamic) View.GONE else View.VISIBLE
    }
}
