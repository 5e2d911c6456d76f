/*
 * Dispatches ride-list broadcasts to an optional Callback, with one branch per action, each
 * payload read from the single RIDE_LIST_DATA extra. Payloads vary by action: tariffs and the
 * driver status objects arrive as Serializable, the location as a Parcelable and the time
 * difference as a long, while the rest carry none. The set from getActions must match the branches
 * in onReceive, since only registered actions are delivered.
 */
package valvatra.mirandakotlin.core.receivers

import android.content.Context
import android.content.Intent
import android.location.Location
import valvatra.mirandakotlin.core.DriverBlocked
import valvatra.mirandakotlin.core.DriverNegativeBalance
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs

class RideListBroadcastReceiver(private val callback: Callback? = null) :
    BaseBroadcastReceiver(getActions()) {

    companion object {
        const val BULK_LOADED = "valvatra.mirandakotlin.RIDE_LIST_BULK_LOADED"
        const val TARRIFS_LOADED = "valvatra.mirandakotlin.RIDE_LIST_TARRIFS_LOADED"
        const val TIME_DIFFERENCE_CHANGES = "valvatra.mirandakotlin.RIDE_LIST_TIME_DIFFERENCE_CHANGES"
        const val DRIVER_IS_BLOCKED = "valvatra.mirandakotlin.RIDE_LIST_DRIVER_IS_BLOCKED"
        const val DRIVER_BALANCE_NEGATIVE = "valvatra.mirandakotlin.RIDE_LIST_DRIVER_BALANCE_NEGATIVE"
        const val LOCATION_CHANGES = "valvatra.mirandakotlin.RIDE_LIST_LOCATION_CHANGES"
        const val ON_RATING_UPDATED = "valvatra.mirandakotlin.RIDE_LIST_ON_RATING_UPDATED"
        const val ON_SKILL_UPDATE = "valvatra.mirandakotlin.RIDE_LIST_ON_SKILL_UPDATE"
        const val ON_TRIPS_UPDATED = "valvatra.mirandakotlin.RIDE_LIST_ON_TRIPS_UPDATED"

        const val DATA = "RIDE_LIST_DATA"

        private fun getActions(): Set<String> {
            return setOf(
                BULK_LOADED,
                TARRIFS_LOADED,
                TIME_DIFFERENCE_CHANGES,
                DRIVER_IS_BLOCKED,
                DRIVER_BALANCE_NEGATIVE,
                LOCATION_CHANGES,
                ON_RATING_UPDATED,
                ON_SKILL_UPDATE,
                ON_TRIPS_UPDATED
            )
        }
    }

    interface Callback {
        fun bulkLoaded()
        fun tarrifsLoaded(tarrifs: Tarrifs?)
        fun timeDifferenceChanged(difference: Long)
        fun driverIsBlocked(isBlocked: Boolean, message: String?)
        fun driverBalanceNegative(isBalanceNegative: Boolean, message: String?)
        fun locationChanged(location: Location)
        fun onRatingUpdate()
        fun onSkillUpdate()
        fun onTripsUpdated()
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // No payload; the action alone is the signal.
            BULK_LOADED -> callback?.bulkLoaded()
            TARRIFS_LOADED -> {
                // Safe cast: a missing or differently typed payload yields null, which the
                // callback accepts because its parameter is Tarrifs?.
                val tarrifs = intent.getSerializableExtra(DATA) as? Tarrifs
                callback?.tarrifsLoaded(tarrifs)
            }
            TIME_DIFFERENCE_CHANGES -> {
                // An absent extra reads as 0, so a broadcast with no DATA reports a difference of
                // 0.
                val difference = intent.getLongExtra(DATA, 0)
                callback?.timeDifferenceChanged(difference)
            }
            DRIVER_IS_BLOCKED -> {
                // Hard cast: senders must always attach a DriverBlocked, and the object is split
                // into the two callback arguments.
                val status = intent.getSerializableExtra(DATA) as DriverBlocked
                callback?.driverIsBlocked(status.isBlocked, status.message)
            }
            DRIVER_BALANCE_NEGATIVE -> {
                // Same contract as the blocked branch, here split into isBalanceNegative and
                // message.
                val negativeBalance = intent.getSerializableExtra(DATA) as DriverNegativeBalance
                callback?.driverBalanceNegative(
                    negativeBalance.isBalanceNegative,
                    negativeBalance.message
                )
            }
            ON_RATING_UPDATED -> {
                callback?.onRatingUpdate()
            }
            ON_SKILL_UPDATE -> {
                callback?.onSkillUpdate()
            }
            ON_TRIPS_UPDATED -> {
                callback?.onTripsUpdated()
            }
            LOCATION_CHANGES -> {
                // The !! makes a Location under DATA a precondition; without one this throws
                // NullPointerException and the callback is not reached.
                val location = intent.getParcelableExtra<Location>(DATA)!!
                callback?.locationChanged(location)
            }
        }
    }

}
