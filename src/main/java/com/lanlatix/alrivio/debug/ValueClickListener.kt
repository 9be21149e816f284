/*
 * Callback for a clicked value; the label is optional and defaults to null.
 */
package com.lanlatix.alrivio.debug

interface ValueClickListener {

    fun clickValue(value: String, label: String? = null)
}
