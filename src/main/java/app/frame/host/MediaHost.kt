/*
 * Exposes the context, timeout, render configuration and media engine that a host supplies.
 */
package app.frame.host

import android.content.Context
import com.lanlatix.frame.media.AudioEngineExtensions
import net.talrabex.StatReporter

interface MediaHost {

    val timeoutMs: Long

    val context: Context

    val renderConfig: StatReporter

    val media: AudioEngineExtensions
}
