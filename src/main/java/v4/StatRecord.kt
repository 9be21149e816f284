package v4

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored stat event, kept as its JSON text until it is sent.
 */
@Entity(tableName = "stat_record")
data class StatRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val data: String
)
