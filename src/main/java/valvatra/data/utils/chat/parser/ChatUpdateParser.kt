package valvatra.data.utils.chat.parser

import valvatra.data.utils.chat.entity.ChatUpdateEntity

/**
 * Result is never null; an empty list means no updates.
 */
interface ChatUpdateParser {
    // Преобразует сырой json в список обновлений истории чата.
    fun parse(json: String): List<ChatUpdateEntity>
}
