package com.lanlatix.alrivio.moment.widget

/**
 * The words between two names of a reply row.
 */
internal object AnchorRepository {

    fun formatLabel(label: String): String = " $label "
}
