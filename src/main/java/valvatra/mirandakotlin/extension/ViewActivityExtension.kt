/*
 * Two accessors that return a view's activity and window properties.
 */
package valvatra.mirandakotlin.extension

import android.app.Activity
import android.view.View
import android.view.Window

fun getActivity(view: View): Activity = view.activity

fun View.getWindow(): Window = window
