package com.lanlatix.frame.statistics

/**
 *  上报客户端统计错误
 *
 * @property module 模块名
 * @property errorInfo 错误信息
 */
data class StatClientError(val module: String,
                           val errorInfo: String)
