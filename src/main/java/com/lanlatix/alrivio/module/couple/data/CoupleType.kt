/*
 * Relationship kinds keyed by integer code, with a reverse lookup.
 */
package com.lanlatix.alrivio.module.couple.data

enum class CoupleType(val type:Int) {
    Couple(1),
    Friend(2);

    companion object {
        /**
         * Scans all values in order; an unknown code such as 3 returns null.
         */
        fun findByType(type: Int) : CoupleType? {
            for (coupleType in values()){
                if (coupleType.type == type){
                    return coupleType
                }
            }
            return null
        }
    }

}
