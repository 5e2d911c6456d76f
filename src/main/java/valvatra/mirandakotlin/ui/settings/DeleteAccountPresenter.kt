/*
 * Sends the account deletion request on the io scheduler and handles the reply on the main thread.
 * On success it clears the local session first: token, callsign, skill data, translation cache and
 * the stored driver entry. Only then does it tell the view. Server error codes become specific
 * messages. The view is nullable and cleared by unbind, and the request is held in a
 * CompositeDisposable that is cleared at the same time.
 */
package valvatra.mirandakotlin.ui.settings

import android.content.SharedPreferences

import androidx.annotation.StringRes

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import valvatra.data.internal.AccountApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.getways.repositories.DriversLocalStorage
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.extension.getErrorCode
import valvatra.mirandakotlin.internal.TranslateManagerImpl

class DeleteAccountPresenter(
    private var view: View?,
    private val accountApi: AccountApi,
    private val sharedPreferences: SharedPreferences,
    private val localStorage: LocalStorage,
    private val driversStorage: DriversLocalStorage
) {

    private var disposables = CompositeDisposable()
    /**
     * Set only by onLogout; the activity reads it to decide where back navigation goes.
     */
    var isLoggedOut = false
        private set

    fun unbind() {
        view = null
        // clear disposes every held subscription while keeping the container usable for later
        // requests.
        disposables.clear()
    }

    fun deleteAccount() {
        val disposable: Disposable = accountApi
            .deleteAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Clearing the session before notifying the view means isLoggedOut is already
                    // true once the deleted notice appears.
                    onLogout()
                    view?.onAccountDeleted()
                },
                { throwable ->
                    when (getErrorCode(throwable)) {
                        "balance_must_not_be_negative" -> view?.showError(R.string.delete_account_error_negative_balance)
                        "active_trip_exists" -> view?.showError(R.string.delete_account_error_active_request)
                        "driver_is_blocked" -> view?.showError(R.string.account_deletion_is_not_available_contact_office)
                        else -> view?.showError(R.string.network_error)
                    }
                })
        disposables.add(disposable)
    }

    private fun onLogout() {
        // The callsign is read before the preferences are wiped below, because it is needed at the
        // end to remove this driver's stored entry.
        val callsign = sharedPreferences.getString("CALLSIGN", "") ?: ""

        localStorage.token = ""
        sharedPreferences.edit()
            .putString("TOKEN", "")
            .putString("CALLSIGN", "")
            .apply()
        localStorage.skillGroups = emptyList()
        localStorage.skillStats = emptyList()
        localStorage.skill = Skill(true, null, null, "0", 0, false, "")
        localStorage.isSkillActivationShow = true
        TranslateManagerImpl.clearTranslateCache()
        driversStorage.removeDriverByCallsign(callsign)
        isLoggedOut = true
    }

    interface View {
        fun onAccountDeleted()
        fun showError(@StringRes messageRes: Int)
    }
}
