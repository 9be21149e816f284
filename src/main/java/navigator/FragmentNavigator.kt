package navigator

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.RouterManager
import route.RouteBuilder

/**
 * Shows the DialogFragment registered for the request's path, with the request's extras as its
 * arguments, on the request's fragment manager or else the context activity's.
 */
class FragmentNavigator : Navigator {
    override fun navigate(request: RouteBuilder) {
        val manager = request.fragmentManager
            ?: (request.context as? FragmentActivity)?.supportFragmentManager
            ?: return
        val fragment = RouterManager.createRouteInstance<DialogFragment>(request.path) ?: return
        fragment.arguments = request.intent.extras
        fragment.show(manager, request.path)
    }
}
