/*
 * Keeps a persisted offline-alarm state in sync with the driver's online status and schedules or
 * cancels a wake-up broadcast to OfflineAlarmReceiver. listenDriverStateForAlarm maps each cab
 * state emission, passes it through unchanged and, as a side effect, compares it with the stored
 * flags. It then calls updateOfflineAlarm, which sets the alarm only for an unblocked offline
 * driver with the feature enabled, and cancels it otherwise. Setting and cancelling build the same
 * receiver intent with the same request code, so a cancel matches what was scheduled.
 */
package valvatra.mirandakotlin.services.messaging

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import io.reactivex.Observable
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import valvatra.mirandakotlin.core.OfflineAlarmData
import valvatra.mirandakotlin.core.OfflineAlarmState
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.ui.OfflineAlarmManager

@Singleton
class OfflineAlarmManagerImpl @Inject constructor(
    val localStorage: LocalStorage,
    val sharedPrefManager: SharedPrefManager,
    val driverCabRepo: DriverCabRepository
) : OfflineAlarmManager {

    /**
     * Read once when the singleton is built, so later changes to this preference are not seen by
     * setAlarm.
     */
    val maxCount = sharedPrefManager.getInteger("driver_app_offline_alarm_max_count")

    val time: Int
        get() = sharedPrefManager.getInteger("driver_app_offline_alarm_start_time_minutes")


    /**
     * The side effects run only while something subscribes, once per emission. Company vehicles
     * skip all alarm logic. Going online to offline, or offline while the state is DISABLED,
     * enables and schedules the alarm. A repeated offline emission while ENABLED changes nothing,
     * so the schedule is not restarted.
     */
    fun listenDriverStateForAlarm(context: Context): Observable<DriverCabState> {
        return driverCabRepo.driverCabStateSubject.map {
            val wasOnline = localStorage.offlineAlarmData.isOnline
            if (!localStorage.isCompanyVehicle) {
                if ((wasOnline && !it.isOnline)
                    || (!it.isOnline && localStorage.offlineAlarmState == OfflineAlarmState.DISABLED)
                ) {
                    localStorage.offlineAlarmData = OfflineAlarmData(isOnline = false, 0)
                    localStorage.offlineAlarmState = OfflineAlarmState.ENABLED
                    updateOfflineAlarm(context, it)

                } else if (it.isOnline) {
                    // The cancel below then overwrites this with isOnline = false and DISABLED.
                    // The next offline emission is therefore caught by the DISABLED check, not by
                    // wasOnline.
                    localStorage.offlineAlarmData = OfflineAlarmData(isOnline = true, 0)
                    localStorage.offlineAlarmState = OfflineAlarmState.DISABLED
                    updateOfflineAlarm(context, it)
                }
            }
            it
        }
    }


    /**
     * Sets or cancels the alarm.
     */
    fun updateOfflineAlarm(context: Context, driverCabState: DriverCabState) {
        //driver is offline (don't show alarm if driver is blocked)
        if (!driverCabState.isOnline && !localStorage.skill!!.isBlocked && !localStorage.ratingUpdate!!.isBlocked) {
            // If the value is not 1, nothing happens here: any existing alarm is neither set nor
            // cancelled.
            val validated = sharedPrefManager.getInteger("driver_app_offline_alarm_enabled")
            if (validated == 1) {
                setAlarm(context)
            }
        }
        //driver is online or blocked
        else {
            cancelAlarm(context)
        }
    }

    fun cancelAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        // An equivalent PendingIntent (same request code and component) is needed for
        // AlarmManager.cancel to match the scheduled alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            OFFLINE_REQUEST_ID,
            Intent(context, OfflineAlarmReceiver::class.java),
            flags
        )
        pendingIntent?.let { pending ->
            alarmManager?.cancel(pending)
        }
        // Resetting to DISABLED lets the next offline emission schedule the alarm again.
        localStorage.offlineAlarmData = OfflineAlarmData(isOnline = false, 0)
        localStorage.offlineAlarmState = OfflineAlarmState.DISABLED
    }

    private fun setAlarm(context: Context) {
        //interval in minutes, converted to millis
        val time =
            sharedPrefManager.getInteger("driver_app_offline_alarm_interval_minutes").toLong() * 60 * 1000
        // The first trigger is the current wall-clock time plus one interval. For example, 15
        // minutes gives 15 × 60 × 1000 = 900000 ms from now.
        val firstMillis = Calendar.getInstance()
        val intent = Intent(context, OfflineAlarmReceiver::class.java)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // FLAG_UPDATE_CURRENT reuses the same request code, so scheduling again replaces any
        // earlier alarm instead of adding one.
        val pendingIntent =
            PendingIntent.getBroadcast(
                context, OFFLINE_REQUEST_ID,
                intent, flags
            )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // A maximum count of 1 fires once. Any other value repeats every interval until
        // cancelAlarm runs.
        if (maxCount == 1) {
            alarmManager.set(
                AlarmManager.RTC_WAKEUP, firstMillis.timeInMillis + time, pendingIntent
            )
        } else {
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                firstMillis.timeInMillis + time, time, pendingIntent
            )
        }
    }

    companion object {
        /**
         * Shared by setAlarm and cancelAlarm. Both must use the same code for the cancel to match.
         */
        const val OFFLINE_REQUEST_ID = 5434
    }

}
