/*
 * Runs one chat update through the Room database. It is added, read back by its request uuid,
 * marked read, and then deleted by a cleanup that keeps only listed requests. The whole body runs
 * on the io scheduler, and the test blocks until it ends.
 */
package valvatra.data.storages.room

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import valvatra.data.utils.chat.entity.ChatEntity
import valvatra.data.utils.chat.entity.ChatMessageEntity
import valvatra.data.utils.chat.entity.ChatReadMessageEntity
import valvatra.data.utils.chat.entity.ChatUpdateEntity
import valvatra.data.utils.chat.entity.ChatUserEntity

@RunWith(RobolectricTestRunner::class)
class ChatDaoTest {

    @Test
    fun aChatMessageIsStoredReadBackAndMarkedRead() = Completable.fromAction {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        val update = ChatUpdateEntity(7, ChatUserEntity(3, "operator", "Anna"), "message",
                ChatMessageEntity(11, 1_700_000_000, "new", false, null, "Where are you?", null, null, null, false, null),
                ChatEntity(5, "trip-1", false))
        db.chatUpdateDao.add(listOf(update)).blockingAwait()
        assertEquals(listOf(update), db.chatUpdateDao.getByRequestUUID("trip-1").blockingFirst())

        db.chatReadMessageDao.update(ChatReadMessageEntity(update))
        db.chatReadMessageDao.update(ChatReadMessageEntity(6, 12, "trip-1", 1_700_000_100))
        // Both read markers belong to trip-1 and only the later one is left, so the second update
        // replaces the first instead of adding a row.
        assertEquals(listOf(ChatReadMessageEntity(6, 12, "trip-1", 1_700_000_100)), db.chatReadMessageDao.getAll().blockingFirst())

        // Deletes the updates of every request not in the list, so the update for trip-1 goes.
        db.chatUpdateDao.deleteExcludedByRequestUuid(listOf("trip-2")).blockingAwait()
        assertEquals(emptyList<ChatUpdateEntity>(), db.chatUpdateDao.getByRequestUUID("trip-1").blockingFirst())
    }.subscribeOn(Schedulers.io()).blockingAwait()
}
