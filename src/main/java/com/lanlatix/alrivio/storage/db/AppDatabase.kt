/*
 * Room database holding MusicItem rows at schema version 1, reached through one MusicDao accessor.
 */
package com.lanlatix.alrivio.storage.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.music.dao.MusicDao
import music.MusicItem

@Database(
    entities = [MusicItem::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): MusicDao
}
