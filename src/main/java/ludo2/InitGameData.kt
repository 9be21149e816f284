/*
 * Holds an avatar size in pixels, and equality compares that single value.
 */
package ludo2

data class InitGameData(val avatarSizePx: Int)
