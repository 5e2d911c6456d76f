/*
 * Describes one server message: its topic, outcome type, text resource, and a time that defaults
 * to 0.
 */
package valvatra.mirandakotlin.services.logikom

data class MessageInfo(val topic: TopicType, val messageType: MessageType, val stringRes: Int, val time: Long = 0)
