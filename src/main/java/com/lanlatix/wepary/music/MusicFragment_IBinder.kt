/*
 * Copies the "extra_source" argument into MusicFragment.source, and leaves the existing value
 * unchanged when the fragment has no arguments.
 */
package com.lanlatix.wepary.music

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

public class MusicFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val targetThis = target as MusicFragment
        val mArguments = targetThis.arguments
        var defaultValue: Int? = targetThis.source
        if (mArguments != null) {
            if (mArguments.getString("extra_source") != null) {
                defaultValue = mArguments.getString("extra_source")?.toInt()
            }
            // getInt returns the default when the key holds a String, so a parsed string survives
            // this call. When the key is absent and source was null, source becomes 0.
            defaultValue = mArguments.getInt("extra_source", defaultValue ?: 0)
        }
        targetThis.source = defaultValue
    }
}
