package com.lanlatix.frame.router

/**
 * Implementations are found through ServiceLoader and merged into one route table; a later
 * provider overwrites an earlier one on the same path.
 */
interface IRouterInit {

    /**
     * 提供路由表映射。
     * Key 为路由 path（如 /main），Value 为目标 Activity/Fragment 的 Class。
     */
    fun getRoutes(): Map<String, Class<*>>
}
