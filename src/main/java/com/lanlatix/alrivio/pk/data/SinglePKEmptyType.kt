package com.lanlatix.alrivio.pk.data

/**
 * Why a single PK list is empty: a search found no one, or there are no PK records yet.
 */
enum class SinglePKEmptyType {
    SearchEmpty,
    RecordEmpty,
}
