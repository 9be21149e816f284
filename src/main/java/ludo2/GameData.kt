/*
 * The sealed base for dialog payloads. Its id is mutable and defaults to 0.
 */
package ludo2

sealed class GameData(var id: Long = 0)
