package valvatra.mirandakotlin.services.logikom

/**
 * @link  MessageType - тип сообщения
 */
enum class MessageType {
    /**
     * Outcome or stage of a Logikom message, paired with its TopicType.
     */
    ERROR, CANCELED, ACCEPTED, REQUEST
}
