/*
 * Receives push tokens and messages and turns them into stored device info or local notifications.
 * When the token changes, device details, the token, the local time and, if the system reports a
 * locale, the language from LocaleManager are packed into JSON and saved in the "login_pref"
 * preferences. For each raw message intent, handleIntent checks extras in a fixed order and picks
 * a chat, registration or card notifier. If no extra matches, or any step throws, it falls back to
 * the base class. Each notifier creates the channel before posting, and each posted notification
 * opens its target screen through a PendingIntent with request code 0.
 */
package valvatra.mirandakotlin.services.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import java.util.Calendar
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.core.utils.LocaleManager
import valvatra.mirandakotlin.extension.isAppInForeground
import valvatra.mirandakotlin.ui.chat.ChatActivity
import valvatra.mirandakotlin.ui.login.LoginActivity
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity
import valvatra.mirandakotlin.ui.login.signup.SignUpMessage

class MirandaFirebaseInstanceIDService : FirebaseMessagingService() {

    companion object {
        const val EXTRA_SIGN_UP = "SIGN_UP"
        const val EXTRA_OPEN_CARDS = "OPEN_CARDS"

        /**
         * Every notifier calls this before notify, so the channel exists even on first use. Below
         * API 26 it does nothing. The first constructor argument is the channel ID, which is the
         * same string the builders below pass.
         */
        fun createNotificationChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val name = "Example Driver Notifications"
                val channel = NotificationChannel(name, context.packageName, importance)
                val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                mNotificationManager.createNotificationChannel(channel)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The JSON is serialised to a string in one preference value, so a new token replaces the
        // whole previous record.
        val obj = JsonObject()
        obj.addProperty("name", Build.MANUFACTURER)
        obj.addProperty("manufacturer", Build.MODEL)
        obj.addProperty("device_id", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        obj.addProperty("os", "android")
        obj.addProperty("firebase_token", token)
        // Epoch milliseconds at the moment the token arrives, not a formatted time.
        obj.addProperty("local_time", Calendar.getInstance().timeInMillis)

        // On both API branches the added value comes from LocaleManager.supported, not from the
        // system configuration. The configuration is only checked to have at least one locale, so
        // with none the "locale" key is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localList = resources?.configuration?.locales
            if (localList != null && localList.size() > 0) {
                obj.addProperty("locale", LocaleManager.supported.language)
            }
        } else {
            resources?.configuration?.locale?.let {
                obj.addProperty("locale", LocaleManager.supported.language)
            }
        }


        getSharedPreferences("login_pref", Context.MODE_PRIVATE)
            .edit()
            .putString("FIREBASE_TOKEN", obj.toString()) // a json of device info and the firebase token
            .apply()
    }

    override fun handleIntent(intent: Intent) {
        try {
            // The order sets priority. The chat action is checked first, then "event", then
            // "state", so an intent carrying both "event" and "state" gets the registration
            // notification.
            if (intent.getStringExtra("action") == "chat_message") {
                showChatMessage(intent)
            } else if (intent.hasExtras("event")) {
                showRegistrationNotification(createRemoveMessage(intent))
            } else if (intent.hasExtras("state")) {
                showBlockedCardNotification(createRemoveMessage(intent))
            } else {
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            super.handleIntent(intent)
        }
    }

    // region -- Show notification of chat message --------------------------------------------
    private fun showChatMessage(intent: Intent) {
        val context = this
        // A chat notification is only shown while the app is in the background.
        if (context.isAppInForeground()) return

        val contextId = intent.getStringExtra("gcm.notification.body")
        val requestId = intent.getStringExtra("request_uuid") ?: ""
        // A fixed ID means each new chat message replaces the previous chat notification instead
        // of stacking.
        val notificationId = 106


        val notificationTitle = getString(R.string.passenger)

        val chatIntent = ChatActivity.newIntent(this, requestId)
        // With request code 0 and FLAG_UPDATE_CURRENT, a later chat notification refreshes the
        // extras of the earlier PendingIntent that targets the same activity.
        val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val activity = PendingIntent.getActivity(this, 0, chatIntent, flag)

        val builder = NotificationCompat.Builder(applicationContext, "Example Driver Notifications")
            .setContentTitle(notificationTitle)
            .setContentText(contextId)
            .setContentIntent(activity)
            .setSmallIcon(R.drawable.ic_driver)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setWhen(System.currentTimeMillis())

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel(context)
        val notification = builder.build()
        notificationManager.notify(notificationId, notification)
    }
    // endregion -------------------------------------------------------------------------------

    // true only if every given key is present in the intent extras
    private fun Intent.hasExtras(vararg keys: String): Boolean {
        if (keys.isEmpty()) return true
        extras?.run {
            keys.forEach { if (!containsKey(it)) return false }
            return true
        }
        return false
    }

    /**
     * Each extra is copied into the data map through Bundle.getString, which yields null for
     * values that are not strings.
     */
    private fun createRemoveMessage(intent: Intent): RemoteMessage {
        val message = RemoteMessage.Builder("MirandaFirebaseInstanceIDService")
        intent.extras?.run {
            keySet().forEach { key ->
                message.addData(key, getString(key))
            }
        }
        return message.build()
    }

    private fun showRegistrationNotification(message: RemoteMessage) {
        val context = this
        createNotificationChannel(context)

        val title = message.data["title"].orEmpty()
        val event = message.data["event"].orEmpty()
        val body = message.data["body"].orEmpty()
        val requestId = message.data["request_id"].orEmpty()
        val phone = message.data["phone"].orEmpty()


        // Only the three exact event strings map to a final status. Any other value, including a
        // missing event that became "", maps to PROCESSING.
        val status =
            when (event) {
                "driver_registration_completed" -> RegistrationStatus.FINISHED
                "driver_registration_canceled" -> RegistrationStatus.CANCELED
                "driver_registration_rejected" -> RegistrationStatus.REJECTED
                else -> RegistrationStatus.PROCESSING
            }

        val signUpObj = SignUpMessage("title", body, status, requestId, phone)

        // NEW_TASK together with CLEAR_TASK starts LoginActivity in a fresh task and discards any
        // existing activities of that task.
        val intent = Intent(context, LoginActivity::class.java).apply {
            putExtra(EXTRA_SIGN_UP, signUpObj)
            putExtra("extra_place_call", SignUpActivity.PlaceCallMethod.FROM_PUSH)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // From API 31 a PendingIntent must state its mutability, so IMMUTABLE is added only there.
        val pendingActivityIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // This uses the same request code 0 as the card notification, and both target
        // LoginActivity. With FLAG_UPDATE_CURRENT, the newer one's extras replace the older one's
        // in the shared PendingIntent.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, pendingActivityIntentFlag)

        val builder = NotificationCompat.Builder(context, "Example Driver Notifications")
            .setSmallIcon(R.drawable.ic_driver)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // A fixed ID means a new registration update replaces the previous one.
        NotificationManagerCompat.from(context).notify(3468, builder.build())
    }

    private fun showBlockedCardNotification(message: RemoteMessage) {
        val context = this
        createNotificationChannel(context)

        val title = message.notification?.title.orEmpty()
        val body = message.notification?.body.orEmpty()
        val blockedState = message.data["state"] // <-- برای هندل کردنِ هر کارت جدا می‌توان استفاده کرد
        // The ID is derived from the content. Identical title, body and state give the same hash
        // and replace the shown notification, while any difference yields a separate one.
        val notificationId = (title + body + (blockedState ?: "")).hashCode()

        val intent = Intent(context, LoginActivity::class.java).apply {
            putExtra(EXTRA_OPEN_CARDS, true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val pendingActivityIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingActivityIntentFlag)

        val builder = NotificationCompat.Builder(context, "Example Driver Notifications")
            .setSmallIcon(R.drawable.ic_driver)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body)) // پشتیبانیِ متن بلند
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }
}
