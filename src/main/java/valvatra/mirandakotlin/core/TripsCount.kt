/*
 * Carries trip counts and amounts for one date and weekday, with optional start and end time
 * strings and an all-day flag.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class TripsCount(
    val dayCount: Int,
    val dayAmount: Int,
    val count: Int,
    val startTime: String?,
    val endTime: String?,
    val isAllDay: Boolean,
    val dayOfWeek: String,
    val tripsAmount: Int,
    val date: String
) : Serializable
