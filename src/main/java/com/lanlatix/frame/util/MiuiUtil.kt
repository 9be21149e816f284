/*
 * Detects MIUI by whether any of three build properties is set, read through BuildPropertiesReader
 * with a null default; the check runs again on every read.
 */
package com.lanlatix.frame.util

internal object MiuiUtil {

    val isMiui: Boolean
        get() = BuildPropertiesReader.getBuildProperty("ro.miui.ui.version.code", null) != null ||
                BuildPropertiesReader.getBuildProperty("ro.miui.ui.version.name", null) != null ||
                BuildPropertiesReader.getBuildProperty("ro.miui.internal.storage", null) != null
}
