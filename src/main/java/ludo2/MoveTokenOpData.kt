/*
 * A GameOpData marker with no fields; equals is not overridden, so instances compare by identity.
 */
package ludo2

class MoveTokenOpData : GameOpData()
