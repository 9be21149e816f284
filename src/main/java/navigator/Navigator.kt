package navigator

import route.RouteBuilder

/**
 * Opens the target of a route request.
 */
interface Navigator {
    fun navigate(request: RouteBuilder)
}
