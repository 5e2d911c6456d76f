/*
 * Holder that exposes its row view so the adapter can look up child views.
 */
package valvatra.mirandakotlin.ui.settings.navigationsettings

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class AppsVH(val view: View) : RecyclerView.ViewHolder(view)
