package viewext

import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The activity hosting this view, found through its context wrappers; null when there is none.
 */
fun View.getActivity(): FragmentActivity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context
        context = context.baseContext
    }
    return null
}
