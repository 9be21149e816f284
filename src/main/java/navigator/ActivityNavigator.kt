package navigator

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.router.RouterManager
import route.RouteBuilder

/**
 * Starts the Activity registered for the request's path, with the request's extras and flags.
 */
class ActivityNavigator : Navigator {
    override fun navigate(request: RouteBuilder) {
        val target = RouterManager.getRouteClass(request.path) ?: return
        val intent = Intent(request.intent).setClass(request.context, target)
        // Starting from a non-Activity context needs a new task.
        if (request.context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        request.context.startActivity(intent)
    }
}
