/*
 * Turns a chat-update JSON string into a list of ChatUpdateEntity values with Gson. It first reads
 * the text as a batch DTO. If Gson rejects that shape, it reads the text as a single-update DTO
 * and wraps it in a one-element batch, so the mapping step only ever sees the batch form. Each DTO
 * is then mapped field by field into user, message, chat and update entities, with fixed defaults
 * put in place of missing values.
 */
package valvatra.data.utils.chat.parser

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import valvatra.data.utils.chat.dto.ChatUpdatesListDTO
import valvatra.data.utils.chat.dto.ChatSingleUpdateDTO
import valvatra.data.utils.chat.entity.ChatDriverPayloadEntity
import valvatra.data.utils.chat.entity.ChatEntity
import valvatra.data.utils.chat.entity.ChatLocationEntity
import valvatra.data.utils.chat.entity.ChatMessageEntity
import valvatra.data.utils.chat.entity.ChatMessagePayloadEntity
import valvatra.data.utils.chat.entity.ChatUpdateEntity
import valvatra.data.utils.chat.entity.ChatUserEntity

class DefaultChatUpdateParser : ChatUpdateParser {

    /**
     * One Gson instance, created with the parser, serves both parse attempts of every call.
     */
    private val gson = Gson()

    /**
     * Only a JsonSyntaxException triggers the single-update retry, for example when the payload is
     * an object where the batch expects an array. If the retry throws too, that exception leaves
     * the method. A null payload in either form ends as an empty list. The type copied into the
     * wrapper is never read by the mapping.
     */
    override fun parse(json: String): List<ChatUpdateEntity> {
        // Есть два варианта ответа:
        // одиночное обновление и пачка обновлений.
        // Если попытка построить пачку обновлений завершилась неудачей,
        // пробуем распарсить одиночное обновление.
        val updateList: ChatUpdatesListDTO = try {
            // пытаемся построить пачку обновлений для чата
            gson.fromJson(json, ChatUpdatesListDTO::class.java)
        } catch (t: JsonSyntaxException) {
            // строим одиночное обновление для чата
            val singleUpdate: ChatSingleUpdateDTO
                    = gson.fromJson(json, ChatSingleUpdateDTO::class.java)
            // оборачиваем его в пачку
            ChatUpdatesListDTO(
                payload = singleUpdate.payload?.let { listOf(it) },
                type = singleUpdate.type
            )
        }
        // Перебираем список обновлений,
        // ЕСЛИ он не null (иначе вернем пустой список)
        val updates: List<ChatUpdateEntity> = updateList.payload.orEmpty()
            // Преобразуем из дто в сущность
            .map { dto ->
                val user = ChatUserEntity(
                    userId = dto.user?.userId ?: 0L,
                    userType = dto.user?.userType ?: "",
                    name = dto.user?.name ?: ""
                )

                // The message id and createdAt fall back to 0L, while the other message fields
                // stay null when absent. A payload entity exists only if the message has one, but
                // its driver and location are always built. For example, a payload without a
                // driver yields name "", rating 0.0 and coordinates 0.0, 0.0.
                val message = ChatMessageEntity(
                    id = dto.message?.id ?: 0L,
                    createdAt = dto.message?.createdAt ?: 0L,
                    requestStatus = dto.message?.requestStatus,
                    isHidden = dto.message?.isHidden,
                    chatAction = dto.message?.chatAction,
                    text = dto.message?.text,
                    readAt = dto.message?.readAt,
                    payload = dto.message?.payload?.let { payload ->
                        ChatMessagePayloadEntity(
                            status = payload.status ?: "",
                            validTill = payload.validTill ?: 0L,
                            driver = ChatDriverPayloadEntity(
                                avatar = payload.driver?.avatar ?: "",
                                name = payload.driver?.name ?: "",
                                location = ChatLocationEntity(
                                    latitude = payload.driver?.location?.latitude ?: 0.0,
                                    longitude = payload.driver?.location?.longitude ?: 0.0
                                ),
                                rating = payload.driver?.rating ?: 0.0,
                                id = payload.driver?.id ?: ""
                            )
                        )
                    },
                    relatedMessageId = dto.message?.relatedMessageId,
                    isPinned = dto.message?.isPinned,
                    location = dto.message?.location
                )

                // A missing chat gives id 0L, an empty requestUuid and isSealed false, so the chat
                // entity is never null.
                val chat = ChatEntity(
                    id = dto.chat?.id ?: 0L,
                    requestUuid = dto.chat?.requestUuid ?: "",
                    isSealed = dto.chat?.isSealed ?: false
                )

                // The update id defaults to 0L and messageType to an empty string, so every update
                // carries a non-null user, message and chat.
                ChatUpdateEntity(
                    id = dto.id ?: 0L,
                    user = user,
                    messageType = dto.messageType ?: "",
                    message = message,
                    chat = chat
                )
            }

        // The result keeps the payload's order, with one entity per DTO, including entries made
        // entirely of defaults.
        return updates
    }
}
