package span

import android.text.Editable

/**
 * A span that removes its whole range from the text once it says so.
 */
interface DeletableSpan {
    fun shouldDelete(text: Editable): Boolean
}
