/*
 * Saves, streams and prunes chat update records keyed by request UUID.
 */
package valvatra.data.storages.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable
import valvatra.data.utils.chat.entity.ChatUpdateEntity

@Dao
interface ChatUpdateDao {
    /**
     * Rows with a conflicting key are replaced rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(entities: List<ChatUpdateEntity>): Completable

    @Query("SELECT * FROM ChatUpdateEntity WHERE requestUUID = :requestUUID")
    fun getByRequestUUID(requestUUID: String): Flowable<List<ChatUpdateEntity>>

    /**
     * Column names ignore case in SQLite, so requestUuid is the requestUUID column; an empty list
     * deletes every row.
     */
    @Query("DELETE FROM ChatUpdateEntity WHERE requestUuid NOT IN (:requestUuids)")
    fun deleteExcludedByRequestUuid(requestUuids: List<String>): Completable
}
