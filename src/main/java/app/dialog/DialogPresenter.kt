/*
 * Contract for anything that shows a dialog through a given FragmentManager.
 */
package app.dialog

import androidx.fragment.app.FragmentManager

interface DialogPresenter {

    fun showDialog(fragmentManager: FragmentManager)
}
