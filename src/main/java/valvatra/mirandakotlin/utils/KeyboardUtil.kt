/*
 * Shows and hides the soft keyboard through an InputMethodManager that each call fetches from the
 * view's or context's system services, so nothing is kept between calls. Hiding goes by the window
 * token, so any view of the window serves, while the view overload of openKeyboard focuses its
 * view first.
 */
package valvatra.mirandakotlin.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    fun hideKeyboard(view: View) {
        inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Focuses the view and shows the keyboard for it.
     */
    fun openKeyboard(view: View) {
        view.requestFocus()
        // SHOW_IMPLICIT asks the input method to show the keyboard for a focused view, hence
        // requestFocus first.
        inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Shows the keyboard for whatever view holds the focus.
     */
    fun openKeyboard(context: Context) {
        inputMethodManager(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
