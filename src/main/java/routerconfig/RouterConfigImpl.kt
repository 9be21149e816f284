package routerconfig

import app.settings.DebugConfig
import endpoint.EndpointInfo

/**
 * Links of the form "<scheme>://router/<path>" open routes; the scheme is the one the deep-link
 * activity accepts.
 */
class RouterConfigImpl : EndpointInfo {
    override val host: String
        get() = "router"
    override val scheme: String
        get() = DebugConfig.getScheme()
}
