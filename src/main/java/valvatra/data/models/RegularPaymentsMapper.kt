package valvatra.data.models

import valvatra.mirandakotlin.core.BonusScale
import valvatra.mirandakotlin.core.RegularPayments
import valvatra.mirandakotlin.core.entities.RegularPaymentsResponse

internal object RegularPaymentsMapper :
    Function1<RegularPaymentsResponse, RegularPayments> {

    override fun invoke(source: RegularPaymentsResponse) = source.run {
        // The value is converted to Int both for the total and for the fallback scale.
        RegularPayments(
            name = name,
            locName = locName,
            value = value.toInt(),
            amountType = amountType,
            period = period,
            scales = if (scales.isNotEmpty()) {
                scaleValueResponse.asListMapper()(scales)
            } else {
                // With no scales from the server, one scale pays the whole value from the first
                // trip. For example, a value of 150 gives tripsCount 1 and amount 150.
                listOf(BonusScale(
                    tripsCount = 1,
                    amount = value.toInt()
                ))},
            currentTripsCount = currentTripsCount,
            endDateTz = endDateTz,
            endDate = endDate,
            timePeriod = timePeriod
        )
    }
}
