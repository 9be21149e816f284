/*
 * Sealed base of medal entries; each one holds a url and an optional title.
 */
package medal.view

sealed class MedalItem(val url: String, val title: String?)
