/*
 * Posts a system notification about a balance top-up result. Status "succeeded" selects the
 * success title and text. Any other status selects the error title and uses the given error text,
 * or the generic failure text when that is empty. On Android O and later, a high-importance
 * channel is created first; creating an existing channel again only updates it. The notification
 * id is the message's hash, so a repeated identical message replaces the earlier notification,
 * while different messages stack. For example, two failures with the same error text show one
 * notification. A NullPointerException is logged.
 */
package valvatra.mirandakotlin.services.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import valvatra.mirandakotlin.R

class UpBalanceNotificationRunnable(
    private val status: String, 
    private val service: LocationService, 
    private val error: String
) : Runnable {
    
    override fun run() {
        try {
            val title = if (status == "succeeded") service.getString(R.string.up_balance) else service.getString(R.string.mistake)
            
            val message = if (status == "succeeded") {
                service.getString(R.string.up_balance_successful_notification)
            } else {
                if (error.isEmpty()) service.getString(R.string.up_balance_failed_notification) else error
            }

            val builder = Notification.Builder(service.applicationContext)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_push_small)
                .setLargeIcon(BitmapFactory.decodeResource(service.resources, R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())

            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val chan = NotificationChannel(service.chanelId, service.chanelName, NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(chan)
                builder.setChannelId(service.chanelId)
            }
            
            val notification = builder.build()
            notificationManager.notify(message.hashCode(), notification)
        } catch (e: NullPointerException) {
            Log.d("mainThread", e.message.toString())
        }
    }
}
