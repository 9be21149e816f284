/*
 * Tells apart a network error from a list that loaded but has no entries.
 */
package com.lanlatix.alrivio.eldevia.data

enum class UploadRecordListErrorEmptyType {
    NetError,
    ListEmpty
}
