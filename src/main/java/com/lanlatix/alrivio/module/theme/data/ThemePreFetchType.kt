/*
 * Chooses the prefetch scope: the first page only, or all themes.
 */
package com.lanlatix.alrivio.module.theme.data

enum class ThemePreFetchType {
    /*首页*/
    FIRST_PAGE,
    /*全部*/
    ALL,
}
