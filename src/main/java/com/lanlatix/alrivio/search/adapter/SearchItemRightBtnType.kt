/*
 * Three states for a search item's right button: none, remove, add.
 */
package com.lanlatix.alrivio.search.adapter

enum class SearchItemRightBtnType {
  None,
  Remove,
  Add,
}
