/*
 * Defines item content comparison, defaulting to plain equality through ==.
 */
package com.lanlatix.alrivio.module.room.data

public interface DiffableItem {
   public fun areContentsTheSame(newItem: DiffableItem): Boolean {
      return this == newItem;
   }
}
