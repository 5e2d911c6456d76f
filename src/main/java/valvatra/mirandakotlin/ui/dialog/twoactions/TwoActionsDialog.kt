/*
 * Shows a dialog with a title, a description and two buttons, and tells a host that implements
 * Callback which button was tapped. newInstance fills the four text fields, onSaveInstanceState
 * stores them, and onViewCreated restores them into the views before it wires up the buttons.
 * onAttach finds the host, trying the parent fragment first and then the activity, and onDetach
 * releases it. Subclasses pass their own layout, and that layout must contain the same four
 * TextView ids.
 */
package valvatra.mirandakotlin.ui.dialog.twoactions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import valvatra.mirandakotlin.R

/**
 * Subclasses pick the layout through this protected constructor, while other code uses the
 * no-argument constructor or newInstance.
 */
open class TwoActionsDialog protected constructor(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    /**
     * Set in onAttach and cleared in onDetach, so a button tap after detach reaches no host.
     */
    private var callback: Callback? = null

    /**
     * The texts are kept in plain fields, not in fragment arguments, so they survive recreation
     * only through onSaveInstanceState and the restore in onViewCreated.
     */
    protected var title = ""
    protected var description = ""
    protected var firstButton = ""
    protected var secondButton = ""

    constructor() : this(R.layout.dialog_two_actions)

    override fun show(manager: FragmentManager, tag: String?) {
        // If a fragment with this tag is already in the manager, the call does nothing, so a quick
        // double tap shows one dialog, not two.
        if (manager.findFragmentByTag(tag) == null)
            super.show(manager, tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A nested dialog reports to its parent fragment; otherwise the hosting context must
        // implement Callback, or attaching fails with IllegalStateException.
        this.callback = (if (parentFragment != null) parentFragment else context) as? Callback
                ?: throw IllegalStateException("parent must implement callback")
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets only the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With saved state, each text comes from the bundle and falls back to an empty string when
        // the key is missing; without saved state, the value set by newInstance is kept.
        title = savedInstanceState?.getString("title", "") ?: title
        description = savedInstanceState?.getString("description", "") ?: description
        firstButton = savedInstanceState?.getString("firstButton", "") ?: firstButton
        secondButton = savedInstanceState?.getString("secondButton", "") ?: secondButton

        requireView().findViewById<TextView>(R.id.tvTitle).text = title
        requireView().findViewById<TextView>(R.id.tvDescription).text = description
        requireView().findViewById<TextView>(R.id.tvFirstButton).text = firstButton
        requireView().findViewById<TextView>(R.id.tvSecondButton).text = secondButton

        // The callback runs before dismiss, so the host handles the tap while the dialog is still
        // shown.
        requireView().findViewById<TextView>(R.id.tvFirstButton).setOnClickListener {
            callback?.onFirstActionClicked(this)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvSecondButton).setOnClickListener {
            callback?.onSecondActionClicked(this)
            dismiss()
        }
    }

    /**
     * These keys must match the ones read back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("description", description)
        outState.putString("firstButton", firstButton)
        outState.putString("secondButton", secondButton)
    }

    companion object {
        const val TAG = "TwoActionsDialog"

        fun newInstance(title: String, description: String, firstButton: String, secondButton: String): TwoActionsDialog {
            val bundle = TwoActionsDialog()
            bundle.title = title
            bundle.description = description
            bundle.firstButton = firstButton
            bundle.secondButton = secondButton
            return bundle
        }
    }

    /**
     * The parent fragment or the activity implements this. Each method receives the dialog, so one
     * host can tell several dialogs apart, for example by tag.
     */
    interface Callback {
        fun onFirstActionClicked(dialog: TwoActionsDialog)
        fun onSecondActionClicked(dialog: TwoActionsDialog)
    }
}
