package dialogs

import androidx.fragment.app.FragmentManager

/**
 * A dialog that shows itself.
 */
interface ShowableDialog {
    fun showDialog(fragmentManager: FragmentManager)
}
