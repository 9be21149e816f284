/*
 * checkDatabase accepts an optional AutoMigrationSpec and a database, and returns without touching
 * either.
 */
package app.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

object MigrationSpecChecks {
    @Suppress("UNUSED_PARAMETER")
    fun checkDatabase(spec: AutoMigrationSpec?, db: SupportSQLiteDatabase) {
    }
}
