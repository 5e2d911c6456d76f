/*
 * Subject areas a message can concern, used as MessageInfo's topic field.
 */
package valvatra.mirandakotlin.services.logikom

enum class TopicType {WASHING, REFILL, REST, EXPENSE, SHIFT }
