package com.lanlatix.frame.router

/**
 * Implementations are created by reflection with a no-argument constructor, so they must provide
 * one.
 */
interface RouterBinder {

    /**
     * 对目标页面实例执行绑定，实现类按 "<类名>_IBinder" 命名。
     */
    fun bind(target: Any)
}
