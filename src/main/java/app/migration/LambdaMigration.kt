/*
 * A Room Migration between two schema versions whose migrate step just runs the supplied callback
 * on the database.
 */
package app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LambdaMigration(startVersion: Int, endVersion: Int, val callback: (db: SupportSQLiteDatabase) -> Unit): Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        callback(database)
    }
}
