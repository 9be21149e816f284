/*
 * Maps seat positions to the index numbers they carry. Enum order doesn't follow those numbers:
 * SUPER_MIC holds 9 and MIC_9 holds 10.
 */
package com.lanlatix.alrivio.room.sdk.data

enum class MicIndex(val index: Int) {
    MIC_OFF(-1),
    OWNER(0x7F),
    MIC_1(1),
    MIC_2(2),
    MIC_3(3),
    MIC_4(4),
    MIC_5(5),
    MIC_6(6),
    MIC_7(7),
    MIC_8(8),
    SUPER_MIC(9),
    MIC_9(10),
    MIC_10(11),
    MIC_11(12),
    MIC_12(13),
    MIC_13(14),
    MIC_14(15),
    MIC_15(16),
    MIC_16(17),
    MIC_17(18),
    MIC_18(19),
    MIC_19(20),
    MIC_20(21),
    ASSIGN_BY_REMOTE(0);

    companion object {
        const val MIC_SUPER_DELUXE_OPEN = 2
        const val MIC_INDEX_EXCLUDE_OWNER_COUNT = 8
        const val MIC_INDEX_TOTAL_COUNT = MIC_INDEX_EXCLUDE_OWNER_COUNT + 1

        /**
         * Searches the values in order; any unmatched number, such as 22, yields MIC_OFF, the same
         * as -1.
         */
        fun fromIndex(index: Int): MicIndex {
            return MicIndex.values().firstOrNull { it.index == index } ?: MIC_OFF
        }
    }
}
