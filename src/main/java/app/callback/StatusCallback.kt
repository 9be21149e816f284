/*
 * A FrameListener that can also show an optional, nullable message.
 */
package app.callback

import com.lanlatix.frame.frame.FrameListener

interface StatusCallback : FrameListener {

    fun showMessage(message: String?)
}
