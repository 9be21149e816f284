package com.lanlatix.frame.router.manager

/**
 * Deeplink router manager.
 */
val deeplinkRouterManager: RouterManager by lazy { DelegatingRouterManager() }
