@file:JvmName("ViewActivityProperty")

package viewext

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The activity hosting this view, as a property; null when there is none.
 */
val View.activity: FragmentActivity?
    get() = getActivity()
