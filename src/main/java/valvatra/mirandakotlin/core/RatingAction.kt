/*
 * Pairs an Action with an ActionType and an integer value.
 */
package valvatra.mirandakotlin.core

data class RatingAction(
        val action: Action,
        val type: ActionType,
        val value: Int)
