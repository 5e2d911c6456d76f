/*
 * Fragment base that inflates getLayoutId in onCreateView and keeps the host as ToolbarProvider
 * between attach and detach. It gathers Rx subscriptions in cd, which is cleared when the view is
 * destroyed. It also offers message helpers that start MessageDialog or show long toasts, string
 * length checks, and a Field form wrapper that works like the dialog activity's. Its navigation
 * calls run only when the current destination has the requested action.
 */
package valvatra.mirandakotlin.ui.bases

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import io.reactivex.disposables.CompositeDisposable
import valvatra.mirandakotlin.ui.ToolbarProvider
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog

abstract class BaseFragment : BaseNotificationFragment() {

    /* Toolbar provider */

    protected var toolbarProvider: ToolbarProvider? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ToolbarProvider leaves the field null, so callers must
        // handle null.
        if (context is ToolbarProvider) {
            toolbarProvider = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        toolbarProvider = null
    }

    /* Lifecycle */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    fun showShortMessage(messageRes: Int){
        // activity!! throws if the fragment is not attached at this point.
        val intent = Intent(activity!!, MessageDialog::class.java)
        // The resource is resolved here, so the dialog receives text under the "MESSAGE" extra
        // rather than an id.
        intent.putExtra("MESSAGE", getString(messageRes))
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun showShortMessage(messageRes: String){
        val intent = Intent(activity!!, MessageDialog::class.java)
        intent.putExtra("MESSAGE", messageRes)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun makeToast(str: String) {
        Toast.makeText(activity!!, str, Toast.LENGTH_LONG).show()
    }

    fun makeToast(str: Int) {
        Toast.makeText(activity!!, getString(str), Toast.LENGTH_LONG).show()
    }

    /**
     * Same pattern as the dialog activity: "7" and "7.25" match, while "7.255" does not.
     */
    fun String.isValueValid() = "^\\d+(.\\d{1,2})?\$".toRegex().matches(this)

    /**
     * Accepts 2 to 60 characters, so a one-letter input fails.
     */
    fun String.isLengthValid() = length in 2..60

    /**
     * Accepts 1 to 6 characters; an empty string fails.
     */
    fun String.isNumberLengthValid() = length in 1..6

    /* Navigation */

    protected fun navController(): NavController = Navigation.findNavController(requireView())

    fun navigate(destination: NavDirections) {
        try {
            val controller = navController()
            // When there is no current destination, or it lacks this action, the call does nothing
            // instead of letting navigate throw.
            val action = controller.currentDestination?.getAction(destination.actionId)
            if (action != null) {
                controller.navigate(destination)
            }
        } catch (e: Exception) {
            // Any failure, including requireView throwing when the fragment has no view, is only
            // logged at debug level.
            Log.d("NavController", e.toString())
        }
    }

    fun navigate(@IdRes destination: Int) {
        try {
            val controller = navController()
            // The id is looked up as an action of the current destination, so a plain destination
            // id that is not also such an action is ignored.
            val action = controller.currentDestination?.getAction(destination)
            if (action != null) {
                controller.navigate(destination)
            }
        } catch (e: Exception) {
            Log.d("NavController", e.toString())
        }
    }

    /* Disposables */

    protected val cd = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the current subscriptions but keeps cd usable, so a recreated view can
        // add new ones; cd itself lives as long as the fragment.
        cd.clear()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    fun isPortraitOrientation(): Boolean {
        // Only portrait counts, so square or undefined orientations return false.
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /* Custom forms */

    inner class Field(
        val inputLayout: EditText,
        @StringRes val errorRes: Int,
        val warning: TextView,
        val validate: () -> Boolean
    ) {
        init {
            inputLayout.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The error is cleared only when the text length changes in this edit; a
                    // same-length replacement keeps it.
                    if (before != count) {
                        inputLayout.error = null
                    }
                }
            })
        }

        fun isValid(): Boolean {
            if (!validate()) {
                warning.visibility = View.VISIBLE
                // getString resolves through the outer fragment, so isValid needs the fragment
                // attached.
                warning.text = getString(errorRes)
                return false
            }
            return true
        }
    }
}
