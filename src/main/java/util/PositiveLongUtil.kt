/*
 * A null-safe check that a Long is present and greater than zero; both null and 0 return false.
 */
package util

object PositiveLongUtil {

    /**
     * 判断是否大于0
     */
    fun isPositive(l: Long?): Boolean {
        return l != null && l > 0
    }
}
