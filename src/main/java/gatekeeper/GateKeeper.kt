/*
 * Represents a named boolean gate setting.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean,
)
