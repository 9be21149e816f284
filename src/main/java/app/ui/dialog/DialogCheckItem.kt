/*
 * One option row: an id, a shown name and a checked flag that can change in place.
 */
package app.ui.dialog

data class DialogCheckItem (val id: Int, val name: String, var checked: Boolean)
