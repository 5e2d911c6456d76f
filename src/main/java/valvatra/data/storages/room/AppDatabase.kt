/*
 * Defines the Room database for chat update and read-message entities and hands out one shared
 * instance, created lazily under a lock and rebuilt from scratch when the schema version changes.
 */
package valvatra.data.storages.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import valvatra.data.utils.chat.entity.ChatReadMessageEntity
import valvatra.data.utils.chat.entity.ChatUpdateEntity

@Database(
    entities = [ChatUpdateEntity::class, ChatReadMessageEntity::class],
    version = AppDatabase.VERSION
)
abstract class AppDatabase : RoomDatabase() {

    abstract val chatUpdateDao: ChatUpdateDao
    abstract val chatReadMessageDao: ChatReadMessageDao

    companion object {

        const val VERSION = 2

        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Double-checked locking: the volatile field is read without a lock, then rechecked inside
         * it so two threads never build separate databases.
         */
        fun getInstance(context: Context): AppDatabase {
            var inst = INSTANCE
            if (inst == null) {
                synchronized(this) {

                    inst = INSTANCE ?: Room
                            .databaseBuilder(context, AppDatabase::class.java, "utax-driver.db")
                            .fallbackToDestructiveMigration()
                            .fallbackToDestructiveMigrationOnDowngrade()
                            .fallbackToDestructiveMigrationFrom(*listOf(1..VERSION).flatten().toIntArray())
                            .build()
                    INSTANCE = inst

                }
            }
            return inst!!
        }
    }
}
