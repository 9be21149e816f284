/*
 * Defines three plain constants, TODAY, FIVE_DAY and ALL, carrying no data or behavior.
 */
package com.lanlatix.alrivio.log.data

enum class UploadLogType {
    TODAY,
    FIVE_DAY,
    ALL;
}
