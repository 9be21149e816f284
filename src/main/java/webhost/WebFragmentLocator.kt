/*
 * Creates the fragment registered at "/web/fragment" and returns it as WebFragmentApi, or null if
 * it does not implement that interface.
 */
package webhost

import androidx.fragment.app.Fragment
import com.lanlatix.frame.router.RouterManager

class WebFragmentLocator {
    fun getWebFragment(): WebFragmentApi? {
        val router = RouterManager.instance.createRouteInstance("/web/fragment") as Fragment?
        return router as? WebFragmentApi
    }
}
