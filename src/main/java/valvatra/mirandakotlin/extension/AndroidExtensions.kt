/*
 * Schedules work on the main looper, either at once or after a delay, and reaches a view's hosting
 * activity, its window and its lifecycle by casting the view's context.
 */
package valvatra.mirandakotlin.extension

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle

fun mainThread(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post {
        try {
            action.invoke()
        } catch (e: NullPointerException) {
            Log.d("mainThread", e.message.toString())
        }
    }
}

fun postMainThread(delayMillis: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({
        try {
            action.invoke()
        } catch (e: NullPointerException) {
            Log.d("mainThread", e.message.toString())
        }
    }, delayMillis)
}

val View.lifecycle: Lifecycle get() = (activity as ComponentActivity).lifecycle

/**
 * Requires the view's context to be an Activity itself; any other context makes this cast throw.
 */
val View.activity: Activity get() = context as Activity

val View.window: Window get() = activity.window
