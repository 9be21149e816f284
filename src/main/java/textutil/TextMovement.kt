package textutil

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod

/**
 * The movement method of texts whose spans take clicks.
 */
object TextMovement {

    fun instance(): MovementMethod = LinkMovementMethod.getInstance()
}
