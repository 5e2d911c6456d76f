/*
 * Binds the messages screen under @Messages. The presenter takes the module's view and a
 * MessagesInteractorImpl, and that interactor needs only SharedPreferences from the component.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.di.scope.Messages
import valvatra.mirandakotlin.ui.messages.item.MessagesInteractorImpl
import valvatra.mirandakotlin.ui.messages.item.MessagesPresenterImpl
import valvatra.mirandakotlin.ui.messages.item.MessagesView

@Module
class MessagesModule(val messagesView: MessagesView) {

    @Provides
    @Messages
    fun provideMessagesView(): MessagesView {
        return messagesView
    }

    /**
     * Returns the concrete MessagesPresenterImpl, so injection sites must request that class. The
     * interactor parameter is met by provideMessagesInteractor below.
     */
    @Provides
    @Messages
    fun provideMessagesPresenter(
        messagesView: MessagesView,
        messagesInteractorImpl: MessagesInteractorImpl
    ) : MessagesPresenterImpl {
        return MessagesPresenterImpl(messagesView, messagesInteractorImpl)
    }

    @Provides
    @Messages
    fun provideMessagesInteractor(sharedPreferences: SharedPreferences) : MessagesInteractorImpl {
        return MessagesInteractorImpl(sharedPreferences)
    }

}
