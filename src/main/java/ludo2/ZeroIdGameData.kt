/*
 * A GameData subtype that adds nothing, so its id starts at the inherited default of 0.
 */
package ludo2

class ZeroIdGameData : GameData()
