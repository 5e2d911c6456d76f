/*
 * Turns dashboard broadcasts into calls on an optional Callback: each action constant selects one
 * callback method, and any payload is read from the single DATA extra. The inherited register
 * subscribes exactly the actions getActions returns, so a new action needs a constant, an entry
 * there and a branch in onReceive.
 */
package valvatra.mirandakotlin.core.receivers

import android.content.Context
import android.content.Intent
import valvatra.mirandakotlin.core.DriverEntity

class DashboardBroadcastReceiver(private val callback: Callback? = null) :
    BaseBroadcastReceiver(getActions()) {

    companion object {
        const val SOCKET_RECONNECT_TICKED = "valvatra.mirandakotlin.DASHBOARD_SOCKET_RECONNECT_TICKED"
        const val BALANCE_CALLBACK = "valvatra.mirandakotlin.DASHBOARD_BALANCE_CALLBACK"
        const val CLOSE_APPLICATION = "valvatra.mirandakotlin.DASHBOARD_CLOSE_APPLICATION"
        const val ON_DRIVER_INFO_LOADED = "valvatra.mirandakotlin.DASHBOARD_ON_DRIVER_INFO_LOADED"
        const val ON_SHOW_WARNING_BALANCE = "valvatra.mirandakotlin.DASHBOARD_ON_SHOW_WARNING_BALANCE"
        const val ON_RATING_UPDATE = "valvatra.mirandakotlin.DASHBOARD_ON_RATING_UPDATE"
        const val ON_SKILL_UPDATE = "valvatra.mirandakotlin.DASHBOARD_ON_SKILL_UPDATE"
        const val DATA = "DASHBOARD_DATA"

        /**
         * Runs while the superclass constructor argument is built, so it relies only on
         * compile-time constants, which these are.
         */
        private fun getActions(): Set<String> {
            return setOf(
                SOCKET_RECONNECT_TICKED,
                BALANCE_CALLBACK,
                CLOSE_APPLICATION,
                ON_DRIVER_INFO_LOADED,
                ON_SHOW_WARNING_BALANCE,
                ON_RATING_UPDATE,
                ON_SKILL_UPDATE
            )
        }
    }

    interface Callback {
        fun balanceCallback()
        fun socketReconnectTicked(tick: Long)
        fun onRatingUpdate()
        fun closeApplication(status: String)
        fun onShowWarningBalance()
        fun onDriverInfoLoaded(driverEntity: DriverEntity)
        fun onSkillUpdate()
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            SOCKET_RECONNECT_TICKED -> {
                // A missing extra reads as 0, so the callback still runs and gets tick 0.
                val tick = intent.getLongExtra(DATA, 0)
                callback?.socketReconnectTicked(tick)
            }
            BALANCE_CALLBACK -> callback?.balanceCallback()
            CLOSE_APPLICATION -> {
                // An absent status becomes the empty string, so closeApplication always gets a
                // non-null value.
                val status: String = intent.getStringExtra(DATA) ?: ""
                callback?.closeApplication(status)
            }
            ON_DRIVER_INFO_LOADED -> {
                // Senders must put a serialized DriverEntity under DATA; this is a hard cast, so
                // any other payload throws here before the callback runs.
                val info = intent.getSerializableExtra(DATA) as DriverEntity
                callback?.onDriverInfoLoaded(info)
            }
            ON_SHOW_WARNING_BALANCE -> {
                callback?.onShowWarningBalance()
            }
            ON_RATING_UPDATE -> {
                callback?.onRatingUpdate()
            }
            ON_SKILL_UPDATE -> {
                callback?.onSkillUpdate()
            }
        }
    }

}
