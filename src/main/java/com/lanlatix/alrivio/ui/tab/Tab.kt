/*
 * Describes one home tab: its type, icon, optional skin and fragment factory.
 */
package com.lanlatix.alrivio.ui.tab

import android.graphics.drawable.Drawable
import com.lanlatix.frame.commonui.BaseFragment

data class Tab(
    val type: HomeTab,

    var icon: Drawable?,

    var skin: TabSkin? = null,

    val fragmentBuilder: () -> BaseFragment
)
