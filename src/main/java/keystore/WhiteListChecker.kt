/*
 * Declares a membership check, single removal and bulk addition for permission strings.
 */
package keystore

interface WhiteListChecker {

    fun contains(permission: String): Boolean

    fun remove(permission: String): Boolean

    fun addAll(permissions: List<String>)
}
