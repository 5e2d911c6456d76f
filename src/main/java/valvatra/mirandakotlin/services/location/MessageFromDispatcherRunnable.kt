/*
 * Runs a dispatcher message through the service's queue. It wraps the id and text in a
 * PersonalMessage and builds the PersonalMessageActivity intent. Setting FLAG_ACTIVITY_NEW_TASK,
 * which Android requires when a service starts an activity, replaces any flags newIntent set. A
 * NullPointerException is logged instead of thrown.
 */
package valvatra.mirandakotlin.services.location

import android.content.Intent
import android.util.Log
import valvatra.mirandakotlin.models.messages.PersonalMessage
import valvatra.mirandakotlin.ui.messages.dialog.personal.PersonalMessageActivity

class MessageFromDispatcherRunnable(
    private val id: String, 
    private val text: String,
    private val service: LocationService
) : Runnable {
    
    override fun run() {
        try {
            val personalMessage = PersonalMessage(id, text)
            val intent = PersonalMessageActivity.newIntent(service, personalMessage)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            service.addToQueue(intent)
        } catch (e: NullPointerException) {
            Log.d("mainThread", e.message.toString())
        }
    }
}
