/*
 * A concrete GameData subtype that adds no fields and carries only the inherited id.
 */
package ludo2

class DefaultGameData : GameData()
