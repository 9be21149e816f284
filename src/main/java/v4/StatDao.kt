package v4

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface StatDao {

    @Insert
    fun insert(record: StatRecord)

    /**
     * The [limit] oldest records, oldest first.
     */
    @Query("SELECT * FROM stat_record ORDER BY id ASC LIMIT :limit")
    fun getEarliestRecords(limit: Int): List<StatRecord>

    /**
     * Ids of all records, oldest first.
     */
    @Query("SELECT id FROM stat_record ORDER BY id ASC")
    fun getAllIds(): List<Long>

    @Query("DELETE FROM stat_record WHERE id IN (:ids)")
    fun deleteByIds(ids: List<Long>)

    @Query("DELETE FROM stat_record")
    fun clearAll()
}
