/*
 * Maps each store list kind to a fixed integer value.
 */
package com.lanlatix.alrivio.module.store.data

enum class StoreListType(val value: Int) {
    All(0),
    Ring(1),
    ;
}
