/*
 * Sealed root of relation list entries, so a when over them can be exhaustive.
 */
package app.follow

sealed class RelationItem
