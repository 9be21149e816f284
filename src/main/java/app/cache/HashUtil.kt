/*
 * Combines two hash codes as (31 + a) * 31 + b, with null objects hashing to zero.
 */
package app.cache

object HashUtil {

    fun hashOf(obj1: Any?, obj2: Any?): Int {
        val obj1Hash = obj1?.hashCode() ?: 0
        val obj2Hash = obj2?.hashCode() ?: 0
        return combine(obj1Hash, obj2Hash)
    }

    fun combine(hash1: Int, hash2: Int): Int {
        val result = 31 + hash1
        return result * 31 + hash2
    }
}
