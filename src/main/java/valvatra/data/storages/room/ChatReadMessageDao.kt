/*
 * Stores chat read-message records in the messageentity table; reads are Flowables that Room
 * re-emits whenever the table changes.
 */
package valvatra.data.storages.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Flowable
import valvatra.data.utils.chat.entity.ChatReadMessageEntity

@Dao
interface ChatReadMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(chatReadMessageEntity: ChatReadMessageEntity)

    /**
     * Runs the delete and then the insert in one transaction, so every row for the requestId is
     * replaced by the new one, not only a row with the same key.
     */
    @Transaction
    fun update(chatReadMessageEntity: ChatReadMessageEntity) {
        removeByRequestId(chatReadMessageEntity.requestId)
        add(chatReadMessageEntity)
    }

    @Query("DELETE FROM messageentity WHERE requestId = :requestId")
    fun removeByRequestId(requestId: String)

    @Query("SELECT * FROM messageentity")
    fun getAll(): Flowable<List<ChatReadMessageEntity>>

    @Query("SELECT * FROM messageentity WHERE requestId = :requestId")
    fun getByRequestId(requestId: String): Flowable<ChatReadMessageEntity>

    /**
     * SQLite table names ignore case, so this hits the same table; an empty list deletes every
     * row.
     */
    @Query("DELETE FROM messageEntity WHERE requestId NOT IN (:requestUuids)")
    fun deleteExcludedByRequestUuid(requestUuids: List<String>): Completable
}
