/*
 * Subclasses supply the intent actions they handle. register turns them into one filter and
 * registers the receiver as not exported, and unregister removes that same instance later.
 */
package valvatra.mirandakotlin.core.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat

abstract class BaseBroadcastReceiver(private val actions: Set<String>) : BroadcastReceiver() {
    fun register(context: Context) {
        val filter = IntentFilter()
        for (action in actions) {
            filter.addAction(action)
        }

        // Android 13 and later take the export flag directly; older versions go through
        // ContextCompat with the same not-exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    fun unregister(context: Context) {
        // The framework throws IllegalArgumentException if this instance is not currently
        // registered.
        context.unregisterReceiver(this)
    }
}
