/*
 * Delivers personal-message broadcasts to a required Callback, subscribing only PERSONAL_MESSAGE
 * and reading a PersonalMessage Parcelable from NOTIFICATION_DATA. Intents with another action or
 * with no payload are ignored.
 */
package valvatra.mirandakotlin.core.receivers

import android.content.Context
import android.content.Intent
import valvatra.mirandakotlin.core.entities.PersonalMessage

class NotificationBroadcastReceiver(private val callback: Callback) :
    BaseBroadcastReceiver(setOf(PERSONAL_MESSAGE)) {

    interface Callback {
        fun showPersonalMessage(message: PersonalMessage)
    }

    companion object {
        const val PERSONAL_MESSAGE = "valvatra.mirandakotlin.NOTIFICATION_PERSONAL_MESSAGE"
        const val DATA = "NOTIFICATION_DATA"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == PERSONAL_MESSAGE) {
            val response = intent.getParcelableExtra<PersonalMessage>(DATA)
            // A missing payload is skipped, so showPersonalMessage never gets null.
            if (response != null) {
                callback.showPersonalMessage(response)
            }
        }
    }

}
