/*
 * A GameData subtype with no fields of its own beyond the inherited id.
 */
package ludo2

class InitialGameData: GameData()
