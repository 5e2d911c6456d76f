package valvatra.mirandakotlin.core.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

abstract class BaseBroadcastReceiver(private val actions: Set<String>) : BroadcastReceiver() {
    fun register(context: Context) {
        val filter = IntentFilter()
        for (action in actions) {
            filter.addAction(action)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, filter, "${context.packageName}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }
}
