/*
 * Offers three work-mode choices in a non-cancelable dialog and forwards each click to an injected
 * presenter. The presenter calls back through SelectWorkModeView to update the countdown, show
 * errors, navigate or close. Injection and click wiring happen in onViewCreated, so presenter
 * callbacks arrive while the view exists. onDestroyView unbinds the presenter and stops the magnet
 * button's progress animation.
 */
package valvatra.mirandakotlin.ui.dialog.selectworkmode

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.SelectWorkModeComponent
import valvatra.mirandakotlin.ui.custom.ProgressTextView
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager
import valvatra.mirandakotlin.utils.DisplayUtils
import valvatra.mirandakotlin.utils.toPx
import javax.inject.Inject

class SelectWorkModeDialog : DialogFragment(R.layout.dialog_select_work_mode), SelectWorkModeView {

    companion object {
        const val TAG = "SelectWorkModeDialog"

        fun newInstance(): SelectWorkModeDialog {
            return SelectWorkModeDialog()
        }
    }

    @Inject
    lateinit var presenter: SelectWorkModePresenter

    /**
     * Shows only when no fragment with the tag (TAG if null) is registered, so repeated calls do
     * not stack duplicates. A state-loss IllegalStateException is swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        (tag ?: TAG).let { safeTag ->
            try {
                val fragment = manager.findFragmentByTag(safeTag)
                if (fragment == null) {
                    super.show(manager, safeTag)
                }
            } catch (ex: IllegalStateException) {
                // ignore
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SelectWorkModeComponent.inject(this)

        // Leaves a total margin of 32.toPx() across the screen width, and height wraps the
        // content.
        val dialogWidth =
            DisplayUtils.widthInPixels(requireContext()) - 32.toPx()
        dialog?.window?.setLayout(
            dialogWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<ProgressTextView>(R.id.pgvSelectMagnet).setOnClickListener {
            presenter.selectMagnet()
        }
        view.findViewById<TextView>(R.id.tvAdjustAutomat).setOnClickListener { presenter.openAutomatScreen() }
        view.findViewById<TextView>(R.id.tvFinishWork).setOnClickListener { presenter.finishWork() }
        // Back presses and outside touches no longer dismiss the dialog, so only close() does.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unbind()
        // Stops the animation so its completion callback cannot call close() after teardown.
        view!!.findViewById<ProgressTextView>(R.id.pgvSelectMagnet).stopAnim()
    }

    override fun setMagnetDuration(durationMillis: Long) {
        view!!.findViewById<ProgressTextView>(R.id.pgvSelectMagnet)
            .startProgress(durationMillis) {
                close()
            }
    }

    override fun setTimeLeft(timeSeconds: Int) {
        view!!.findViewById<TextView>(R.id.tvTime).text = timeSeconds.toString()
    }

    override fun showError() {
        Toast.makeText(requireContext(), R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun openAutomatScreen() {
        val intent = Intent(activity, MagnetAutomatViewPager::class.java)
        intent.putExtra("open-automat", true)
        startActivity(intent)
        // Dismisses right after launching the automat screen.
        close()
    }

    override fun close() {
        dismiss()
    }
}
