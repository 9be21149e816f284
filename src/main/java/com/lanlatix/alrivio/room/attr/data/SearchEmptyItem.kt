package com.lanlatix.alrivio.room.attr.data

/**
 * The single row a member list shows when a search matches nobody.
 */
object SearchEmptyItem
