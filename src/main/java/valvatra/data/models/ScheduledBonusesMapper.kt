/*
 * Copies name, locName and value into a ScheduledBonuses; the arguments are positional, so their
 * order must match the ScheduledBonuses constructor.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.ScheduledBonuses
import valvatra.mirandakotlin.core.entities.ScheduledBonusesResponse

internal object ScheduledBonusesMapper : Function1<ScheduledBonusesResponse, ScheduledBonuses> {

    override fun invoke(scheduledBonusesResponse: ScheduledBonusesResponse): ScheduledBonuses {
        return ScheduledBonuses(scheduledBonusesResponse.name, scheduledBonusesResponse.locName, scheduledBonusesResponse.value)
    }

}
