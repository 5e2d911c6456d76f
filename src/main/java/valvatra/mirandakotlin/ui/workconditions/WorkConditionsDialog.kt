/*
 * Shows a full-screen dialog that cannot be cancelled and lists the work conditions read from
 * local storage as buttons. onCreate injects dependencies from a Dagger component built on the
 * application graph, so localStorage is set before onViewCreated reads it. onViewCreated picks the
 * background, sizes the image once layout is done, wires the close button, fills the list, and
 * then posts a scroll back to the top.
 */
package valvatra.mirandakotlin.ui.workconditions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerWorkConditionsComponent
import valvatra.mirandakotlin.di.components.WorkConditionsComponent

class WorkConditionsDialog : DialogFragment(R.layout.dialog_work_conditions) {

    companion object {
        const val TAG = "WorkConditionsDialog"

        fun newInstance() = WorkConditionsDialog()
    }

    @Inject
    lateinit var localStorage: LocalStorageImpl

    /**
     * Built when the dialog is constructed, so MirandaApplication.graph must already be set by the
     * time newInstance runs.
     */
    private val workConditionsComponent = DaggerWorkConditionsComponent.builder()
        .appComponent(MirandaApplication.graph)
        .build()

    /**
     * A fragment already registered under the same tag blocks the call, so repeated calls never
     * stack two dialogs.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window lets the layout's own drawable form the visible frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        // Back presses and outside taps are both ignored, so the ivClose button is the only way
        // out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads localStorage.
        workConditionsComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only an explicit app-wide night mode picks the dark drawable; follow-system or unset
        // modes fall to the light one.
        val bg = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            R.drawable.bg_skill_bonus_dark
        } else {
            R.drawable.bg_skill_bonus
        }
        requireView().findViewById<FrameLayout>(R.id.container).setBackgroundResource(bg)

        // Deferred until after layout so measuredWidth is non-zero; for example, a 900 px
        // container gives a 300×300 image.
        requireView().findViewById<FrameLayout>(R.id.container).post {
            val width =
                requireView().findViewById<FrameLayout>(R.id.container).measuredWidth
            val side = width / 3
            requireView().findViewById<ImageView>(R.id.ivConditions).layoutParams.height = side
            requireView().findViewById<ImageView>(R.id.ivConditions).layoutParams.width = side
            requireView().findViewById<ImageView>(R.id.ivConditions).requestLayout()
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }

        getWorkConditions()

        // Posted so it runs after the list is laid out; the catch handles the view being gone if
        // the dialog was destroyed first.
        Handler(Looper.getMainLooper()).post {
            try {
                this@WorkConditionsDialog.view!!.findViewById<NestedScrollView>(R.id.nsv).scrollTo(0, 0)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    private fun getWorkConditions() {
        val list = localStorage.workConditions

        // The adapter gets the whole list once, and the view is not refreshed later.
        requireView().findViewById<RecyclerView>(R.id.rvButtons).apply {
            adapter =
                WorkConditionsButtonAdapter().apply {
                    setItems(list)
                }
            // The button list itself never scrolls vertically
            layoutManager = object : LinearLayoutManager(this@WorkConditionsDialog.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
    }
}
