/*
 * Creates ChatPresenter for one chat, identified by the requestId passed to the module's
 * constructor along with the view.
 */
package valvatra.mirandakotlin.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import valvatra.data.utils.chat.interactor.ChatInteractor
import valvatra.mirandakotlin.di.scope.Chat
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.chat.ChatPresenter
import valvatra.mirandakotlin.ui.chat.ChatView

@Module
class ChatModule(val view: ChatView, val requestId: String) {
    /**
     * view and requestId are read from the module's fields rather than the graph, so neither is a
     * binding. Context, ChatInteractor and the repository come from elsewhere.
     */
    @Provides
    @Chat
    fun providesChatPresenter(
        context: Context,
        chatInteractor: ChatInteractor,
        tripRequestsRepository: TripRequestsRepositoryImpl
    ): ChatPresenter {
        return ChatPresenter(view, context, requestId, chatInteractor, tripRequestsRepository)
    }
}
