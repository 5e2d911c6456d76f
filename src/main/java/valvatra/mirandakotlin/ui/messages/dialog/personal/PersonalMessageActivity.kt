/*
 * Shows one personal message full-screen and keeps it up until the user confirms it. newIntent
 * packs the message as a parcelable extra. onCreate injects the presenter, hands it the message
 * and wires the close button to presenter.readMessage. The presenter answers through
 * PersonalMessageView: onMessageRead finishes the activity, and showError leaves it open with a
 * toast. onDestroy unbinds the presenter.
 */
package valvatra.mirandakotlin.ui.messages.dialog.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.PersonalMessageComponent
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.models.messages.PersonalMessage

class PersonalMessageActivity @Inject constructor() : AppCompatActivity(), PersonalMessageView {
    companion object {
        private const val EXTRA_MESSAGE = "message"

        /**
         * The message must be parcelable; onCreate reads it back under the same key and throws if
         * it is absent.
         */
        fun newIntent(packageContext: Context, message: PersonalMessage):
                Intent = Intent(packageContext, PersonalMessageActivity::class.java)
                .putExtra(EXTRA_MESSAGE, message)
    }

    @Inject lateinit var presenter: PersonalMessagePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // picks up the dark or light dialog style.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.PersonalMessageDarkTheme)
        else
            setTheme(R.style.PersonalMessageLightTheme)
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_personal_message)

        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // Touches outside the window do not dismiss it, so only the close button can end the
        // dialog.
        setFinishOnTouchOutside(false)

        PersonalMessageComponent.inject(this)

        // Injection must already have run here because presenter is lateinit, and the non-null
        // assertion throws if the extra is missing.
        presenter.setMessage(intent.getParcelableExtra(EXTRA_MESSAGE)!!)

        findViewById<TextView>(R.id.tvClose).setOnSingleClickListener {
            presenter.readMessage()
        }
    }

    // Back is ignored: the dialog closes only once the message is confirmed
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding drops the view reference and stops the audio that the presenter started when
        // it was created.
        presenter.unbind()
    }

    override fun showMessage(message: CharSequence) {
        findViewById<TextView>(R.id.tvMessage).text = message
    }

    override fun onMessageRead() {
        finish()
    }

    override fun showError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show()
    }
}
