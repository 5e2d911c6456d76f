/*
 * Full-screen dialog for editing a name. It prefills the field with the given name, focuses it
 * with the cursor at the end and asks for the soft keyboard. Accepting, through the apply icon or
 * the keyboard Done action, passes the field text to onAcceptClickListener and closes the dialog.
 * Tapping the surrounding frame or closing the keyboard calls onDismissClick first and then
 * closes.
 */
package valvatra.mirandakotlin.ui.home.templatename

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.addDoneClickListener
import valvatra.mirandakotlin.extension.setBottomMargin
import valvatra.mirandakotlin.utils.AbstractTextWatcher
import valvatra.mirandakotlin.utils.DisplayUtils

class EnterNameDialog(
    context: Context,
    val name: String,
    val onAcceptClickListener: (String) -> Unit,
    val onDismissClick: () -> Unit
) : Dialog(context, R.style.FullScreenDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_enter_name)
        window?.apply {
            // Sizes the window to the full display in pixels, so the frame around the name box
            // covers the whole screen.
            setLayout(DisplayUtils.widthInPixels(context), DisplayUtils.heightInPixels(context))
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Requests the keyboard as soon as the dialog shows. The keyboard listener relies on that
        // to leave its first state.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        findViewById<EditText>(R.id.etName).setText(name)
        findViewById<EditText>(R.id.etName).requestFocus()
        findViewById<EditText>(R.id.etName).setSelection(name.length)
        addKeyboardListener()
        addClickListeners()
    }

    private fun addClickListeners() {
        findViewById<ImageView>(R.id.ivApply).setOnClickListener {
            onApplyClick()
        }
        findViewById<EditText>(R.id.etName).addDoneClickListener {
            if (findViewById<EditText>(R.id.etName).length() > 0)
                onApplyClick()
        }
        // This watcher is added after setText, so the prefilled name does not trigger it. The
        // icon's starting visibility comes from the layout.
        findViewById<EditText>(R.id.etName).addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                findViewById<ImageView>(R.id.ivApply)
                    .visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        findViewById<FrameLayout>(R.id.cnName).setOnClickListener {
            onDismissClick.invoke()
            dismiss()
        }
    }

    // The keyboard counts as open when the visible frame shrinks by at least the threshold;
    // once it has been open, closing it dismisses the dialog.
    private fun addKeyboardListener() {
        // On API 21 and above the minimum becomes 148 dp; below API 21 it stays 100 dp.
        val statusBarHeight = if (Build.VERSION.SDK_INT >= 21) 48 else 0
        val minKeyboardHeightDP = 100 + statusBarHeight
        val visibleThreshold = Rect()
        val view = findViewById<ScrollView>(R.id.container)
        var first = true

        view.viewTreeObserver.addOnGlobalLayoutListener {
            // Recomputed on each layout pass; at density 3, for example, 148 dp gives 444 px.
            val threshold = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                minKeyboardHeightDP.toFloat(),
                view.resources.displayMetrics
            ).toInt()
            view.getWindowVisibleDisplayFrame(visibleThreshold)
            val liRootBottomY = view.rootView.height

            // For example, a root height of 2000 px and a visible frame of 1400 px give 600 px,
            // which is at least 444 px, so the keyboard counts as open.
            val heightDiff = liRootBottomY - (visibleThreshold.bottom - visibleThreshold.top)
            if (heightDiff >= threshold) {
                // Raises the name box by the keyboard height so it stays above the keyboard.
                findViewById<FrameLayout>(R.id.llName).setBottomMargin(heightDiff)
                first = false
            } else if (!first) {
                onDismissClick.invoke()
                dismiss()
            }
        }
    }

    private fun onApplyClick() {
        val text = findViewById<EditText>(R.id.etName).text
        // Whitespace-only text is ignored and the dialog stays open. Otherwise the untrimmed text
        // is passed on, so "  ab " arrives with its spaces.
        if (text.trim().isNotEmpty()) {
            onAcceptClickListener.invoke(findViewById<EditText>(R.id.etName).text.toString())
            dismiss()
        }
    }

}
