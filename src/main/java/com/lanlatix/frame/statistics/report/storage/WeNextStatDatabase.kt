/*
 * Room database at schema version 1 that holds only StatRecord rows, reached through statDao.
 */
package com.lanlatix.frame.statistics.report.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import v4.StatDao
import v4.StatRecord

@Database(entities = [StatRecord::class], version = 1)
abstract class WeNextStatDatabase : RoomDatabase() {

    abstract val statDao: StatDao
}
