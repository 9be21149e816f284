/*
 * Lets an app supply its own thread pools. Each property may be null, in which case SVGAExecutors
 * builds its own pool.
 */
package com.opensource.svgaplayer.executor

import java.util.concurrent.Executor

interface ExecutorProvider {

    /**
     * 获取线程池：主要用于网络请求
     */
    val networkExecutor: Executor?

    /**
     *
     * 获取线程池：主要用于磁盘读取、写入、持久化相关
     */
    val ioExecutor: Executor?

    /**
     * 获取后台线程池：主要用于读取、解析，编码和解码相关
     */
    val backgroundExecutor: Executor?
}
