/*
 * Turns a trip's raw chat updates into what the chat screen shows, and sends text, typing and
 * read-receipt envelopes back. Construction already checks that the trip exists and subscribes to
 * trip status, so the view may be closed while it is still being set up. Chat updates arrive only
 * between onStart and onStop. Each batch replaces chatUpdates and refreshes chatId before it is
 * filtered and pushed to the view, and unbind releases everything.
 */
package valvatra.mirandakotlin.ui.chat

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import valvatra.data.utils.chat.dto.ChatEnvelopeDTO
import valvatra.data.utils.chat.entity.ChatUpdateEntity
import valvatra.data.utils.chat.interactor.ChatInteractor
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.utils.PhoneUtil

class ChatPresenter(
        private var view: ChatView?,
        private val context: Context,
        private val requestId: String,
        private val chatInteractor: ChatInteractor,
        private val tripRequestsRepository: TripRequestsRepository
) {

    private val chatUpdates = mutableListOf<ChatUpdateEntity>()

    private val disposables = CompositeDisposable()

    /**
     * Zero means no update has revealed the chat yet; sendMessage and sendTyping drop their
     * envelopes until then.
     */
    private var chatId: Long = 0

    val userId: Long
        get() = chatInteractor.getUserId()

    init {
        checkChatIsActive()
        subscribeOrderStatus()
    }

    fun onStart() {
        subscribeChatUpdates()
    }

    fun onStop() {
        chatInteractor.removeChatUpdateObservers()
    }

    private fun checkChatIsActive() {
        if (tripRequestsRepository.trips.none { it.requestId == requestId }) {
            view?.closeChat()
        }
    }

    private fun subscribeChatUpdates() {
        chatInteractor.observeChatUpdate(requestId) { updates, latestReadMessage ->

            chatUpdates.clear()
            chatUpdates.addAll(updates)

            chatId = updates.firstOrNull()?.chat?.id ?: 0

            // Only driver and passenger text messages count as messages; they alone decide whether
            // the empty-chat notice shows.
            val messages = updates.filter { it.user.userType in setOf("driver", "passenger") && it.messageType == "text" }

            val chatStatusUpdate = updates.lastOrNull { it.messageType == "chat_status_updated" && it.message.chatAction in setOf("start_typing", "stop_typing") }

            // The latest typing status is put first only while it is start_typing. With
            // start_typing last, the view gets [status, messages...]; with stop_typing or no
            // status, it gets just the messages.
            var actualUpdates = chatStatusUpdate.takeIf { it?.message?.chatAction != "stop_typing" }?.let { listOf(it) + messages } ?: messages

            val readMessageUpdate = updates.lastOrNull { it.message.chatAction == "read" }

            if (readMessageUpdate != null) {
                // Messages whose id is at most the last read receipt's relatedMessageId get the
                // current time as read time. A receipt without relatedMessageId compares as 0.
                actualUpdates = actualUpdates.map {
                    if ((readMessageUpdate.message.relatedMessageId
                                    ?: 0) >= it.message.id)
                        it.copy(message = it.message.copy(readAt = System.currentTimeMillis()))
                    else {
                        it
                    }
                }
            }

            view?.updateChat(actualUpdates)
            view?.showEmptyChatMessage(messages.isEmpty())

            // Confirms each new message once. The other side's highest text id is confirmed only
            // if it is above the saved latest read id; for example, ids 3 and 7 with 5 saved send
            // a confirm for 7 and save it.
            messages
                    .filter { it.messageType == "text" && it.user.userId != chatInteractor.getUserId() }
                    .maxByOrNull { it.message.id }
                    ?.takeIf { it.message.id > latestReadMessage.messageId }
                    ?.let {
                        chatInteractor.sendMessage(ChatEnvelopeDTO.newReadConfirm(chatId, it.message.id))
                        chatInteractor.saveChatReadMessage(it)
                    }
        }
    }

    private fun subscribeOrderStatus() {
        disposables.add(tripRequestsRepository.tripsBehaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ orders ->
                    val currentOrder = orders.firstOrNull { it.requestId == requestId }
                    // A trip missing from the list yields a null status, which keeps the chat
                    // open; errors from the subject are ignored.
                    if (currentOrder?.status in setOf("canceled", "rejected", "completed")) {
                        view?.closeChat()
                    }
                }, { }))
    }

    fun sendMessage(message: String) {
        if (chatId != 0L) {
            chatInteractor.sendMessage(ChatEnvelopeDTO.newTextMessage(chatId, message))
        }
    }

    fun sendTyping(isTyping: Boolean) {
        if (chatId != 0L) {
            chatInteractor.sendMessage(ChatEnvelopeDTO.newTyping(chatId, isTyping))
        }
    }

    /**
     * Nulls the view first so any later callback does nothing.
     */
    fun unbind() {
        view = null
        disposables.clear()
        chatInteractor.unbind()
    }

    /**
     * Does nothing when the trip, its passenger or the phone number is missing.
     */
    fun callPassenger() {
        tripRequestsRepository.trips
                .firstOrNull { it.requestId == requestId }
                ?.passenger
                ?.phoneNumber
                ?.let { context.startActivity(PhoneUtil.getCallIntent(it)) }
    }

}
