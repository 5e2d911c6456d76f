/*
 * Extension helpers decide whether an extra bonus applies and how large an arrival bonus is. Each
 * filter check passes when its filter is off. Otherwise it needs the payment type or product id to
 * be in the configured list, and a null list fails. isDayTimeValid picks today's intervals plus
 * yesterday's intervals that cross midnight. It then tests the current time against bounds that
 * getTimeInMill builds and that are shifted by timeDifference.
 */
package valvatra.mirandakotlin.utils

import java.util.Calendar

import valvatra.mirandakotlin.core.entities.bonus.ArrivalBonuses
import valvatra.mirandakotlin.core.entities.bonus.DayTimeInterval
import valvatra.mirandakotlin.core.entities.bonus.ExtraBonusItem

fun ExtraBonusItem.isExtraBonusEnabledByPaymentType(paymentType: String)
        = !usePaymentTypeFilter || (usePaymentTypeFilter &&
        paymentTypes?.isPaymentTypeValid(paymentType) ?: false)

private fun List<String>.isPaymentTypeValid(paymentType: String) = find { item -> item == paymentType }?.isNotEmpty() ?: false

fun ExtraBonusItem.isExtraBonusEnabledByTarrif(id: String) = !useProductFilter ||
        (useProductFilter && products?.isTarrifIdValid(id) ?: false)

private fun List<String>.isTarrifIdValid(id: String) = find { item -> item == id }?.isNotEmpty() ?: false

/**
 * Takes the distance beyond minDistance divided by 1000, capped at maxDistance divided by 1000;
 * e.g. distanceToClient 5500, minDistance 500 and maxDistance 3000 give min(5, 3) = 3, so the
 * result is baseValue + valuePerKm * 3.
 */
fun ArrivalBonuses.calculateArrivingBonus(distanceToClient: Double): Double {
    val distanceForCalculation = when {
        (distanceToClient - minDistance) / 1000 > maxDistance / 1000 -> maxDistance / 1000
        else -> ((distanceToClient - minDistance) / 1000)
    }
    return baseValue + valuePerKm * distanceForCalculation
}


fun ExtraBonusItem.isDayTimeValid(timeDifference: Long): Boolean {
    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives 0 to 6 with Sunday as 0; the previous
    // day wraps around, so Sunday's 0 gives 6.
    val currentDayOfWeek = Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1
    val previousDayOfWeek = (currentDayOfWeek + 6) % 7
    val prohibitedIntervals = arrayListOf<DayTimeInterval>().apply {
        addAll(expression.filter { it.dayInterval.contains(currentDayOfWeek) ||
                (it.dayInterval.contains(previousDayOfWeek) && it.endTime.hour < it.startTime.hour) })
    }
    // True when the current time lies after a chosen interval's start and before its end, with
    // each bound moved by timeDifference milliseconds.
    return prohibitedIntervals.any {
        // An end hour before the start hour means the interval crosses midnight: today's interval
        // ends on the next day, and the previous day's one lies in its part after midnight until
        // today's end.
        if (it.endTime.hour < it.startTime.hour) {
            (it.dayInterval.contains(currentDayOfWeek) &&
                    getTimeInMill(it.startTime.hour, it.startTime.minute) + timeDifference < System.currentTimeMillis() &&
                    getTimeInMill(it.endTime.hour, it.endTime.minute, isNextDay = true) + timeDifference > System.currentTimeMillis()) ||
                    (it.dayInterval.contains(previousDayOfWeek) &&
                    getTimeInMill(it.endTime.hour, it.endTime.minute) + timeDifference > System.currentTimeMillis())
        } else {
            getTimeInMill(it.startTime.hour, it.startTime.minute) + timeDifference < System.currentTimeMillis() &&
                    getTimeInMill(it.endTime.hour, it.endTime.minute) + timeDifference > System.currentTimeMillis()
        }
    }
}

private fun getTimeInMill(hour: Int, minute: Int): Long {
    return Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}

/**
 * Same as the two-argument form but one day (86,400,000 ms) later, which gives an end bound on
 * tomorrow's date.
 */
private fun getTimeInMill(hour: Int, minute: Int, isNextDay: Boolean): Long {
    return Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis  + (1000 * 60 * 60 * 24)
}
