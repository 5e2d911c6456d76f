/*
 * Shows a one-button information dialog whose title, description, button text, icon, layout and
 * cancelability are set through newInstance and restored from the saved-state Bundle after
 * recreation. The host fragment or activity gets button and dismiss callbacks, each carrying the
 * dialog's key, if it implements the nested listener interfaces. show refuses to add a second
 * dialog under the same tag.
 */
package valvatra.mirandakotlin.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlinx.android.synthetic.main.dialog_info.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.DisplayUtils
import valvatra.mirandakotlin.utils.toPx

class InfoDialog: DialogFragment() {
    /**
     * Both listeners are looked up in onAttach and cleared in onDetach; either stays null when the
     * host does not implement it.
     */
    private var onButtonClickedListener: OnButtonClickedListener? = null
    private var onDismissListener: OnDismissListener? = null

    /**
     * Defaults used until newInstance overwrites them; an empty string hides the matching view.
     */
    private var title = ""
    private var description = ""
    private var button = ""
    private var iconRes = R.drawable.ic_info_big
    private var cancelable = true
    private var key = TAG
    private var layoutRes = R.layout.dialog_info
    private var withoutIcon = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment ?: activity).also {
            onButtonClickedListener = it as? OnButtonClickedListener
            onDismissListener = it as? OnDismissListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        onButtonClickedListener = null
        onDismissListener = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // A null tag falls back to TAG, and no dialog is shown while one already exists under
            // that tag; an IllegalStateException from the manager is swallowed, so the dialog
            // simply does not appear.
            val actualTag = tag ?: TAG
            if (manager.findFragmentByTag(actualTag) == null) super.show(manager, actualTag)
        } catch (e: IllegalStateException) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read here rather than in onViewCreated because inflation needs it first.
        layoutRes = savedInstanceState?.getInt("layoutRes", layoutRes) ?: layoutRes
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = requireContext().run { DisplayUtils.widthInPixels(this) - 32.toPx(this) }
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With no saved state the ?: keeps the newInstance values; after recreation the Bundle
        // wins, falling back to the given defaults for missing keys.
        description = savedInstanceState?.getString("description", "") ?: description
        title = savedInstanceState?.getString("title", "") ?: title
        button = savedInstanceState?.getString("button", "") ?: button
        cancelable = savedInstanceState?.getBoolean("cancelable", true) ?: cancelable
        iconRes = savedInstanceState?.getInt("iconRes", R.drawable.ic_info_big) ?: iconRes
        key = savedInstanceState?.getString("key", key) ?: key
        tvTitle.text = title
        tvTitle.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        tvDescription.text = description
        tvDescription.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
        tvButton.text = button
        tvButton.visibility = if (button.isNotEmpty()) View.VISIBLE else View.GONE
        ivIcon.setImageResource(iconRes)
        ivIcon.visibility = if (withoutIcon) View.GONE else View.VISIBLE
        // One flag governs both back-press cancel and outside-touch cancel.
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
        // Clicking reports the key, then dismiss triggers onDismiss, so a host implementing both
        // listeners gets the click callback first and the dismiss callback second.
        tvButton.setOnClickListener {
            onButtonClickedListener?.onClicked(this, key)
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("description", description)
        outState.putString("title", title)
        outState.putString("button", button)
        outState.putInt("iconRes", iconRes)
        outState.putBoolean("cancelable", cancelable)
        outState.putString("key", key)
        outState.putInt("layoutRes", layoutRes)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the button, a cancel, or hide.
        onDismissListener?.onDismiss(this, key)
    }

    interface OnButtonClickedListener {
        fun onClicked(dialog: InfoDialog, key: String)
    }

    interface OnDismissListener {
        fun onDismiss(dialog: InfoDialog, key: String)
    }

    companion object {
        const val TAG = "InfoDialog"

        /**
         * Values are stored in fields, not fragment arguments, so they survive recreation only
         * through onSaveInstanceState.
         */
        fun newInstance(
            title: String,
            description: String,
            button: String,
            iconRes: Int = R.drawable.ic_info_big,
            cancelable: Boolean = true,
            key: String = TAG,
            layoutRes: Int = R.layout.dialog_info,
            withoutIcon: Boolean = false
        ) = InfoDialog().also {
            it.title = title
            it.description = description
            it.button = button
            it.iconRes = iconRes
            it.cancelable = cancelable
            it.key = key
            it.layoutRes = layoutRes
            it.withoutIcon = withoutIcon
        }

        /**
         * Dismisses whatever DialogFragment sits under tag and does nothing if none is found.
         */
        fun hide(manager: FragmentManager, tag: String) {
            (manager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
        }
    }
}
