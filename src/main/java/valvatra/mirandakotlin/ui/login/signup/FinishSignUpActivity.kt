/*
 * Shows the last step of sign-up, configured from a SignUpMessage passed in the launching Intent
 * under "SIGN_UP". The Dagger component is built when the activity is constructed and injects the
 * presenter in onCreate, so injection must run before any presenter call. Button clicks go to the
 * presenter, which reports back through FinishSignUpView to close this screen or restart sign-up.
 */
package valvatra.mirandakotlin.ui.login.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_finish_sign_up.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.di.components.DaggerFinishSignUpComponent
import valvatra.mirandakotlin.di.components.FinishSignUpComponent
import valvatra.mirandakotlin.di.modules.FinishSignUpModule
import valvatra.mirandakotlin.ui.bases.BaseActivity

class FinishSignUpActivity : BaseActivity(), FinishSignUpView {

    override val layoutId = R.layout.activity_finish_sign_up
    override val needsToken = false

    @Inject
    lateinit var presenter: FinishSignUpPresenter

    /**
     * Built during construction with this activity as the view, so the presenter sees the activity
     * through FinishSignUpView.
     */
    val component: FinishSignUpComponent = DaggerFinishSignUpComponent
            .builder()
            .finishSignUpModule(FinishSignUpModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is lateinit, so this must precede getSavedToken and the click listeners
        // below.
        component.inject(this)


        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.whiteColor))

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setTitle(R.string.registration_toolbar_title)

        // A missing extra or a value of another type gives null, which falls to the empty else
        // branch: the layout keeps its defaults and no button gets a listener.
        val message: SignUpMessage? = intent.extras?.getSerializable("SIGN_UP") as? SignUpMessage

        when (message?.event) {
            RegistrationStatus.CANCELED -> {
                // Marks the saved registration for this phone as the current one before the
                // buttons are wired.
                presenter.getSavedToken(message.phone)
                warningText.setText(R.string.finish_canceled_sign_up_title)
                warningText.setTextColor(ContextCompat.getColor(warningText.context, R.color.red_B71C1C))
                warningText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_close_withdrawal, 0, 0)
                close.setText(R.string.try_again)
                descrText.visibility = View.VISIBLE
                descrText.text = message?.body
                finish.visibility = View.VISIBLE
                // Try again marks the request, then the presenter calls
                // onMarkRequestWithNewRequest, which opens a new SignUpActivity.
                close.setOnClickListener {
                    presenter.markRequestWithNewRequest(requestId = message.requestId)
                }
                // Finish marks the request and then closes through onMarkRequest.
                finish.setOnClickListener { presenter.markRequest(message.requestId) }
            }
            RegistrationStatus.PROCESSING -> {
                warningText.setText(R.string.finish_sign_up_title)
                warningText.setTextColor(ContextCompat.getColor(warningText.context, R.color.green_33691E))
                warningText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_check_sign_in, 0, 0)

                // While processing, close only ends the activity and makes no network call.
                close.setOnClickListener { finish() }
            }
            else -> {}
        }
    }

    override fun onMarkRequest() {
        finish()
    }

    override fun onMarkRequestWithNewRequest() {
        // The new sign-up screen is started before this one finishes, so the user lands on a fresh
        // form.
        startActivity(Intent(this, SignUpActivity::class.java))
        finish()
    }

    /**
     * On a failed mark the screen stays open, so the user can press the button again.
     */
    override fun showNetworkError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

}
