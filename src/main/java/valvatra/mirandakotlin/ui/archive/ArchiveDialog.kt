/*
 * Shows a bottom sheet for one archived bill, fully expanded on open, whose single row opens the
 * bill's receipt screen. The bill comes from the fragment arguments, and the dialog closes itself
 * once that screen has been started.
 */
package valvatra.mirandakotlin.ui.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.core.entities.bill.BillEntity

class ArchiveDialog:BottomSheetDialogFragment(), ToolbarFragment {

    override fun title(): String = getString(R.string.archive)

    /**
     * Read from the "extra_bill" argument on every access rather than cached, so the caller must
     * supply that argument before the row can be tapped.
     */
    private val bill: BillEntity
    get() {
        return arguments?.getSerializable("extra_bill") as BillEntity
    }
    /**
     * Assigned in onCreateView, which runs before onViewCreated, so later callbacks can use it.
     */
    lateinit var dialogView:View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once laid out, open the bottom sheet fully expanded with no peek height
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Unregistering first makes the expansion run once, on the first layout pass,
                // rather than on every later relayout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behaviour = BottomSheetBehavior.from<FrameLayout>(bottomSheet!!)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                // A zero peek height means a downward drag hides the sheet instead of stopping at
                // a collapsed strip.
                behaviour.peekHeight = 0
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogView = inflater.inflate(R.layout.dialog_archive, null)

        // The intent asks the bill screen to open in archive mode; dismissing afterwards keeps the
        // sheet from staying on the back stack behind it.
        dialogView.findViewById<LinearLayout>(R.id.openReceipt).setOnClickListener{view->
            startActivity(BillHelper.newIntent(requireContext(), bill, isArchive = true))
            this.dismiss()
        }
        return dialogView
    }
  }
