/*
 * Holds the single top-level AnchorDot, created on first access.
 */
package com.lanlatix.alrivio.room.anchor

val anchorDot by lazy { AnchorDot() }
