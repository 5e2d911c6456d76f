/*
 * Converts an ActionData into a RatingAction: the action and type strings become enums by exact
 * match, and value is copied unchanged.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.Action
import valvatra.mirandakotlin.core.ActionType
import valvatra.mirandakotlin.core.RatingAction
import valvatra.mirandakotlin.core.entities.ActionData

internal object RatingActionMapper : Function1<ActionData, RatingAction> {

    override fun invoke(source: ActionData) =
        RatingAction(
            action = source.action.let {
                // Any unlisted action string falls back to REQUEST_COMPLETE, so an unknown action
                // is treated the same as "request_complete".
                when (it) {
                    "request_complete" -> Action.REQUEST_COMPLETE
                    "next_request_complete" -> Action.NEXT_REQUEST_COMPLETE
                    "trip_offer_reject" -> Action.TRIP_OFFER_REJECT
                    "hidden_request_complete" -> Action.HIDDEN_REQUEST_COMPLETE
                    else -> Action.REQUEST_COMPLETE
                }
            },
            type = source.type.let {
                // Only "increment" gives INCREMENT; every other string, including "INCREMENT" in
                // capitals, gives DECREMENT.
                when (it) {
                    "increment" -> ActionType.INCREMENT
                    else -> ActionType.DECREMENT
                }
            },
            value = source.value,
        )
}
