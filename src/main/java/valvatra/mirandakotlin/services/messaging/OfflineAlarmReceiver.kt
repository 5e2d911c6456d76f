/*
 * Decides on each offline-alarm broadcast whether to remind the driver, using stored alarm state
 * and a configured maximum. onReceive injects its fields through a lazily built component and
 * returns early on the skip conditions. Otherwise it raises the stored shown count, then
 * checkForeground either opens the dashboard or raises an in-app event.
 */
package valvatra.mirandakotlin.services.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.components.DaggerOfflineAlarmComponent
import valvatra.mirandakotlin.di.components.OfflineAlarmComponent
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity

class OfflineAlarmReceiver : BroadcastReceiver() {
    companion object {
        const val EXTRA_PROPOSAL = "extra_proposal"
    }

    /**
     * These four are set only by component.inject in onReceive; as lateinit requires, reading any
     * of them before that throws.
     */
    @Inject lateinit var localStorage: LocalStorageImpl
    @Inject lateinit var sharedPrefManager: SharedPrefManagerImpl
    @Inject lateinit var repository: TripRequestsRepositoryImpl
    @Inject lateinit var appEvents: AppEvents

    /**
     * The component is built on the first broadcast, so MirandaApplication.graph must already be
     * set by then (a host may create manifest receivers before the application's onCreate).
     */
    private val component: OfflineAlarmComponent by lazy {
        DaggerOfflineAlarmComponent
            .builder()
            .appComponent(MirandaApplication.graph)
            .build()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        component.inject(this)
        Log.d("OfflineReceiver", "onReceive")
        // The count is read before the skip checks but written back only when an alarm is actually
        // shown.
        val showingAlarmCount = localStorage.offlineAlarmData.showingAlarmCount
        val maxAlarmCount = sharedPrefManager.getInteger(
            "driver_app_offline_alarm_max_count"
        )

        // An active trip, being online, or either block flag suppresses the alarm without touching
        // the counter.
        if (repository.getCurrentTrip() != null || localStorage.offlineAlarmData.isOnline
            || localStorage.skill!!.isBlocked || localStorage.ratingUpdate!!.isBlocked
        ) return

        // Both branches show an alarm, so counts 0 through max all pass. With max 3 the driver
        // sees four alarms, the count reaches 4, and later broadcasts do nothing.
        if (showingAlarmCount < maxAlarmCount) {
            localStorage.offlineAlarmData = localStorage.offlineAlarmData.copy(
                showingAlarmCount = showingAlarmCount + 1
            )
            checkForeground(context)
        } else if (showingAlarmCount == maxAlarmCount) {
            // last allowed alarm
            localStorage.offlineAlarmData = localStorage.offlineAlarmData.copy(
                showingAlarmCount = showingAlarmCount + 1
            )
            checkForeground(context)
        }
    }

    private fun checkForeground(context: Context) {
        if (!localStorage.isMainActivityOpen) {
            val resultIntent = Intent(context, DashboardActivity::class.java)
            resultIntent.putExtra(EXTRA_PROPOSAL, true)
            // A receiver's context is not an activity, so the launch must start a new task.
            resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(resultIntent)
        } else {
            // Main activity is already open; notify the listeners instead
            appEvents.notifyListeners { offlineAlarm() }
        }
    }
}
