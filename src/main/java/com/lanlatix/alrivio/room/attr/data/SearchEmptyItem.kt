package com.lanlatix.alrivio.room.attr.data

import com.lanlatix.alrivio.module.room.data.DiffableItem

/**
 * The single row a member list shows when a search matches nobody.
 */
object SearchEmptyItem : DiffableItem
