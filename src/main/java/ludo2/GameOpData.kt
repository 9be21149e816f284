/*
 * The sealed base for the payload types held in GameToNativeOpMessage.data.
 */
package ludo2

sealed class GameOpData
