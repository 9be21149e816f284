/*
 * Maps theme status codes that ThemeInfo.status is compared against.
 */
package com.lanlatix.alrivio.module.theme.data

enum class ThemeStatus(val status: Int) {
    /*无权限*/
    UNABLE(-1),
    /*未使用*/
    NO_IN_USE(0),
    /*使用中*/
    IN_USE(1);
}
