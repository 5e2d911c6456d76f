/*
 * Screen for deleting the account. The delete button opens a confirmation dialog, and its callback
 * asks the presenter to delete the account. On success the form is hidden, a notice is shown and
 * the location service is stopped. After that, leaving the screen in any way goes to login in a
 * fresh task, because the presenter reports itself logged out.
 */
package valvatra.mirandakotlin.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.annotation.StringRes

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_delete_account.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerDeleteAccountComponent
import valvatra.mirandakotlin.di.modules.DeleteAccountModule
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.dialog.DeleteAccountDialog
import valvatra.mirandakotlin.ui.login.LoginActivity

class DeleteAccountActivity : BaseActivity(),
    DeleteAccountPresenter.View,
    DeleteAccountDialog.Callback {

    override val layoutId: Int = R.layout.activity_delete_account

    @Inject lateinit var presenter: DeleteAccountPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected first, so it exists before super.onCreate and before the
        // listeners below can use it.
        DaggerDeleteAccountComponent.builder()
            .appComponent(MirandaApplication.graph)
            .deleteAccountModule(DeleteAccountModule(this))
            .build()
            .inject(this)

        super.onCreate(savedInstanceState)

        ivBack.setOnClickListener { onBackPressed() }
        tvDelete.setOnClickListener {
            DeleteAccountDialog.newInstance().show(supportFragmentManager, "DeleteAccountDialog")
        }

        // Leaving goes through onBackPressed, so after a deletion this button also leads to login.
        tvLeave.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * After deletion, CLEAR_TASK with NEW_TASK starts login as the only activity, and
     * finishAffinity closes this screen and the others below it, so back cannot return to the old
     * session.
     */
    override fun onBackPressed() {
        if (presenter.isLoggedOut) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finishAffinity()
        } else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view and disposes the pending request, so a late reply does not touch a
        // destroyed activity.
        presenter.unbind()
    }

    override fun onClickDelete(dialog: DeleteAccountDialog) {
        presenter.deleteAccount()
    }

    override fun onAccountDeleted() {
        llDelete.visibility = View.GONE
        flNotificationDeleted.visibility = View.VISIBLE
        stopService(Intent(this, LocationService::class.java))
    }

    override fun showError(@StringRes messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
    }

}
