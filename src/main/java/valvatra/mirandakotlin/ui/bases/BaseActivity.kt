/*
 * Base for the app's screens. Before any content is set it picks a dark or light theme sized by
 * the stored font size, then inflates the layout and registers a broadcast receiver, which it
 * unregisters in onDestroy. Each resume sends the user to login when no token is stored, unless
 * needsToken is false. Withdrawal messages from the receiver become dialogs, and clicking a keyed
 * dialog deletes the matching stored redirect.
 */
package valvatra.mirandakotlin.ui.bases

import android.content.Context
import android.content.Intent
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.receivers.GlobalBroadcastReceiver
import valvatra.mirandakotlin.core.utils.CardWithdrawalMessage
import valvatra.mirandakotlin.core.utils.WithdrawalMessage
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.ui.login.LoginActivity

abstract class BaseActivity : BaseNotificationActivity(),
    GlobalBroadcastReceiver.Callback,
    InfoDialog.OnButtonClickedListener {

    /**
     * Zero means setupContentView inflates nothing.
     */
    abstract val layoutId: Int

    /**
     * Screens used before logging in (the native sign-up) stay open without a token.
     */
    protected open val needsToken = true
    private val localStorage: LocalStorage = LocalStorageImpl()
    /**
     * Digits, then optionally one separator character and one or two digits. "12", "12.5" and
     * "12.50" match; "12.345" and ".5" do not.
     */
    private val regexp: String = "^\\d+(.\\d{1,2})?$"

    private val receiver: GlobalBroadcastReceiver by lazy {
        GlobalBroadcastReceiver(this@BaseActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NIGHT_MODE 2 selects the dark themes, and a missing key falls back to light. FONT_SIZE
        // 0, 1 and 2 map to small, middle and big, any other value to very big, and a missing key
        // to middle.
        if (getSharedPreferences("login_pref", Context.MODE_PRIVATE)
                .getInt("NIGHT_MODE", 1) == 2
        ) {
            when (getSharedPreferences("login_pref", Context.MODE_PRIVATE)
                .getInt("FONT_SIZE", 1)) {
                0 -> setTheme(R.style.AppDarkThemeSmall)
                1 -> setTheme(R.style.AppDarkThemeMiddle)
                2 -> setTheme(R.style.AppDarkThemeBig)
                else -> setTheme(R.style.AppDarkThemeVeryBig)
            }

        } else {
            when (getSharedPreferences("login_pref", Context.MODE_PRIVATE)
                .getInt("FONT_SIZE", 1)) {
                0 -> setTheme(R.style.AppThemeSmall)
                1 -> setTheme(R.style.AppThemeMiddle)
                2 -> setTheme(R.style.AppThemeBig)
                else -> setTheme(R.style.AppThemeVeryBig)
            }


            // Only light themes on API 23 and up get dark icons on a white status bar. API 30 and
            // up use the insets controller; older versions use the legacy visibility flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.decorView.windowInsetsController?.setSystemBarsAppearance(

                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                window.statusBarColor = Color.WHITE
            }
        }
        // The theme must be set before the layout is inflated here, or the views would not pick it
        // up.
        setupContentView()
        receiver.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        receiver.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a token cleared while the screen was in the background sends
        // the user to login on return.
        tryToLogoutUser()
    }


    private fun tryToLogoutUser() {
        localStorage.token.isNullOrEmpty().let {
            if (it && needsToken) {
                Intent(this@BaseActivity, LoginActivity::class.java).also { intent ->
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                // Login starts first, and then this activity and those below it in the task are
                // closed.
                finishAffinity()
            }
        }
    }

    fun isDarkTheme(): Boolean {
        return getSharedPreferences("login_pref", Context.MODE_PRIVATE)
            .getInt("NIGHT_MODE", 1) == 2
    }

    fun isPortraitOrientation() = resources.configuration.orientation == ORIENTATION_PORTRAIT

    protected open fun setupContentView() {
        if (layoutId != 0) setContentView(layoutId)
    }

    fun String.isValueValid(): Boolean {
        return this.matches(Regex(regexp))
    }

    fun String.isLengthValid(): Boolean {
        val count = this.length
        // Accepts lengths 1 to 6, so an empty string fails.
        return if (1 <= count && count < 7) return true
        else false
    }

    /**
     * Pairs an input with a check and a warning view. isValid writes errorRes into the warning
     * only when validate returns false; a later pass leaves the warning as it was.
     */
    inner class Field(
        val inputLayout: EditText,
        @StringRes val errorRes: Int,
        val warning: TextView,
        val validate: () -> Boolean
    ) {

        init {
            inputLayout.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clears the input's own error only on edits that change the replaced length.
                    // The separate warning view is left untouched.
                    if (before != count) inputLayout.error = null
                }
            })
        }

        fun isValid(): Boolean {
            return if (validate()) {
                true
            } else {
                warning.visibility = View.VISIBLE
                warning.text = getString(errorRes)
                false
            }
        }
    }

    companion object {
        /**
         * Dialogs under the keyed tag carry a withdrawal id that onClicked acts on. Clicks on the
         * other tag are ignored.
         */
        private const val WITHDRAWAL_MESSAGE_TAG = "WITHDRAWAL_MESSAGE"
        private const val WITHDRAWAL_WITH_KEY_MESSAGE_TAG = "WITHDRAWAL_WITH_KEY_MESSAGE"
    }

    override fun showWithdrawalRedirectMessage(redirect: WithdrawalMessage) {
        val (title, message, id) = redirect
        getString(R.string.passenger_overdraft_hit_accept).let { text ->
            InfoDialog.newInstance(title, message, text, R.drawable.ic_info_red, withoutIcon = false, key = id)
                .show(supportFragmentManager, WITHDRAWAL_WITH_KEY_MESSAGE_TAG)
        }
    }

    /**
     * Differs from the redirect dialog only in icon and layout. Both pass the id as key so that a
     * click can clear it.
     */
    override fun showWithdrawalRejectMessage(reject: WithdrawalMessage) {
        val (title, message, id) = reject
        getString(R.string.passenger_overdraft_hit_accept).let { text ->
            InfoDialog.newInstance(
                title,
                message,
                text,
                withoutIcon = false,
                key = id,
                layoutRes = R.layout.dialog_info_outiled_button
            ).show(supportFragmentManager, WITHDRAWAL_WITH_KEY_MESSAGE_TAG)
        }
    }

    /**
     * Carries no key and picks a success or red info icon from the success flag.
     */
    override fun showCardWithdrawalMessage(message: CardWithdrawalMessage) {
        val (title, mess) = message
        getString(R.string.passenger_overdraft_hit_accept).let { text ->
            InfoDialog.newInstance(
                title,
                mess,
                text,
                if (message.success) R.drawable.ic_success else R.drawable.ic_info_red,
                withoutIcon = false
            ).show(supportFragmentManager, WITHDRAWAL_MESSAGE_TAG)
        }
    }

    override fun onClicked(dialog: InfoDialog, key: String) {
        when (dialog.tag) {
            // Copies the stored redirects, removes the one whose id equals the key, and writes the
            // set back. An unknown key writes it back unchanged.
            WITHDRAWAL_WITH_KEY_MESSAGE_TAG -> LocalStorageImpl().let { localStorage ->
                localStorage.withdrawalRedirects.toMutableSet().apply {
                    find { it.id == key }?.let { remove(it) }
                    localStorage.withdrawalRedirects = this
                }
            }
        }
    }
}
