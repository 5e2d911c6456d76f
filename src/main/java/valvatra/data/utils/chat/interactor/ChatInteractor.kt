/*
 * Defines the chat data contract: observe stored updates together with a request's read marker,
 * store updates and read markers, remove data for finished requests, send outgoing envelopes, and
 * release subscriptions.
 */
package valvatra.data.utils.chat.interactor

import valvatra.data.utils.chat.dto.ChatEnvelopeDTO
import valvatra.data.utils.chat.entity.ChatReadMessageEntity
import valvatra.data.utils.chat.entity.ChatUpdateEntity

interface ChatInteractor {
	fun observeChatUpdate(requestId: String, onNext: (List<ChatUpdateEntity>, ChatReadMessageEntity) -> Unit)
	fun removeChatUpdateObservers()
	fun sendMessage(envelope: ChatEnvelopeDTO)
	fun getUserId(): Long
	fun saveUserId(userId: Long)
	fun saveChatUpdates(updates: List<ChatUpdateEntity>)
	fun saveChatReadMessage(update: ChatUpdateEntity)
	fun invalidateChatUpdates()
	fun unbind()
}
