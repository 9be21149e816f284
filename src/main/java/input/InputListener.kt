package input

import android.text.Editable

/**
 * Hears a field's text after each change.
 */
abstract class InputListener {
    open fun onInputChanged(s: Editable) {}
}
