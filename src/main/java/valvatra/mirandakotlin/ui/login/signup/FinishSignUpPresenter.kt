package valvatra.mirandakotlin.ui.login.signup

import android.content.SharedPreferences

import javax.inject.Inject

import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.core.UserRegistrationInfo
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter

class FinishSignUpPresenter @Inject constructor(
        val view: FinishSignUpView,
        val interactor: SignUpInteractor,
        val sharedPreferences: SharedPreferences,
        val localStorage: LocalStorage) : BasePresenter() {

    /**
     * On failure the screen stays open so the user can press again; the local token is reset only
     * after success.
     */
    fun markRequest(requestId: String) {
        disposables.add(interactor.markRequest(requestId).execute {
            onError { view.showNetworkError() }
            onComplete {
                deleteLocalUserIfRegistrationDecline(requestId)
                view.onMarkRequest()
            }
        })
    }

    fun markRequestWithNewRequest(requestId: String) {
        disposables.add(interactor.markRequest(requestId).execute {
            onError { view.showNetworkError() }
            onComplete {
                deleteLocalUserIfRegistrationDecline(requestId)
                view.onMarkRequestWithNewRequest()
            }
        })
    }

    fun getSavedToken(phone: String) {
        val list = ArrayList<UserRegistrationInfo>()
        // Every entry starts unused; only the one matched below is flagged.
        localStorage.registrationList!!.forEach { item -> list.add(item.copy(isUsed = false)) }

        val user = list.firstOrNull { user -> user.phone == phone }

        if (user != null) {
            // This drops every entry with this phone, so duplicates collapse to the first match,
            // which moves to the end. With no match nothing is saved.
            val usedList = list.filter { user -> user.phone != phone }
            val preparedList = usedList + user.copy(isUsed = true)
            localStorage.registrationList = preparedList
        }
    }

    /**
     * В случае если юзер отменил процесс регистрации
     * нужно сбросить токен локального объекта юзера
     */
    private fun deleteLocalUserIfRegistrationDecline(requestId: String) {
        // The token is reset only when the stored request matches and was canceled.
        if (localStorage.signUpUser!!.requestId == requestId &&
                localStorage.signUpUser!!.status == RegistrationStatus.CANCELED) {
            localStorage.signUpUser = localStorage.signUpUser!!.copy(
                    token = "empty")
        }
    }

}
