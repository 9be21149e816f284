/*
 * Room DAO for the music table, covering single-item and batch insert, update and delete, plus a
 * full ordered read.
 */
package app.music.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import music.MusicItem

@Dao
interface MusicDao {

    /**
     * REPLACE means inserting an item whose primary key already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMusic(info: MusicItem)

    @Update
    fun updateMusic(info: MusicItem)

    @Delete
    fun deleteMusic(info: MusicItem)

    /**
     * Newest entries come first, by descending addTime.
     */
    @Query(value = "select * from music order by addTime desc")
    fun getAllMusic(): List<MusicItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllMusic(info: List<MusicItem>)

    @Update
    fun updateAllMusic(info: List<MusicItem>)

    @Delete
    fun deleteAllMusic(info: List<MusicItem>)
}
