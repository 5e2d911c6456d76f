/*
 * Defines the Chat-scoped Dagger component for ChatActivity, installing ChatModule and
 * DatabaseModule on top of AppComponent. The companion inject builds it per call and injects the
 * activity.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.data.di.DatabaseModule
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.modules.ChatModule
import valvatra.mirandakotlin.di.scope.Chat
import valvatra.mirandakotlin.ui.chat.ChatActivity
import valvatra.mirandakotlin.ui.chat.ChatView

@Chat
@Component(
    dependencies = [AppComponent::class],
    modules = [ChatModule::class, DatabaseModule::class]
)
interface ChatComponent {

    fun inject(activity: ChatActivity)

    companion object {
        // The activity, cast to ChatView, and requestId are handed to ChatModule, so each build is
        // tied to one request id. A new component is created on every call, and the cast throws if
        // the activity is not a ChatView.
        fun inject(activity: ChatActivity, requestId: String) {
            DaggerChatComponent.builder()
                .appComponent(MirandaApplication.graph)
                .chatModule(
                    ChatModule(
                        activity as ChatView,
                        requestId
                    )
                )
                .build()
                .inject(activity)
        }
    }
}
