/*
 * Dagger module that wires Room storage into the chat layer: it obtains the database through
 * AppDatabase.getInstance, exposes its two chat DAOs, and builds a DefaultChatInteractor from the
 * context, those DAOs and the trip requests repository. None of the providers here carries a scope
 * annotation.
 */
package valvatra.data.di

import android.content.Context

import dagger.Module
import dagger.Provides

import valvatra.data.storages.room.AppDatabase
import valvatra.data.storages.room.ChatReadMessageDao
import valvatra.data.storages.room.ChatUpdateDao
import valvatra.data.utils.chat.interactor.ChatInteractor
import valvatra.data.utils.chat.interactor.DefaultChatInteractor
import valvatra.mirandakotlin.core.getways.TripRequestsRepository

@Module
class DatabaseModule {

    @Provides
    fun providesDatabase(context: Context): AppDatabase =
        AppDatabase.getInstance(context)

    @Provides
    fun providesChatUpdateDao(appDatabase: AppDatabase): ChatUpdateDao =
        appDatabase.chatUpdateDao

    @Provides
    fun providesChatReadMessageDao(appDatabase: AppDatabase): ChatReadMessageDao =
        appDatabase.chatReadMessageDao

    /**
     * The DAO parameters are filled from the two providers above, so the interactor is built on
     * the same database.
     */
    @Provides
    fun provideChatInteractor(
        context: Context,
        chatUpdateDao: ChatUpdateDao,
        chatReadMessageDao: ChatReadMessageDao,
        tripRequestsRepository: TripRequestsRepository,
    ): ChatInteractor = DefaultChatInteractor(
        context,
        chatUpdateDao,
        chatReadMessageDao,
        tripRequestsRepository,
    )

}
