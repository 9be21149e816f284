/*
 * A sealed base type whose subclasses, such as OpPlayerSpeakingData, share this package.
 */
package ludo2

sealed class AbstractOpData
