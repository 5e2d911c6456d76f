/*
 * Handles the confirm step by passing the entered number to DiscountFacade.confirmFishka and
 * turning its start, success and error stages into calls on the bound view. The view is held as
 * nullable, so results that arrive after unbindView are ignored. Each request is added to
 * disposables, which unbindView clears.
 */
package valvatra.mirandakotlin.ui.discounts.signinfishka

import valvatra.data.exeption.WrongNumberException
import valvatra.data.internal.DiscountFacade
import valvatra.mirandakotlin.ui.bases.BasePresenter

class SignInFishkaPresenter(val facade: DiscountFacade)
    : BasePresenter() {

    private var view: SignInFishkaView? = null

    fun bindView(view: SignInFishkaView) {
        this.view = view
    }

    fun unbindView() {
        // Disposables are cleared before the view is dropped, so an in-flight confirm is let go
        // together with its target.
        this.disposables.clear()
        this.view = null
    }

    fun onConfirmClick(number: String) {
        disposables.add(
            facade.confirmFishka(number).execute {
                onStart {
                    view?.showConfirmProgress(true)
                }
                onSuccess {
                    view?.showConfirmProgress(false)
                    view?.openDiscountsScreen(it.balance)
                }
                onError {
                    view?.showConfirmProgress(false)
                    // Only a WrongNumberException produces the inline field error; every other
                    // failure is shown as a network error toast.
                    if (it is WrongNumberException) {
                        view?.showWrongNumberMessage()
                    } else {
                        view?.showNetworkErrorMessage()
                    }
                }
            }
        )
    }

    /**
     * The fragment implements this contract; the presenter calls it only through the nullable view
     * reference.
     */
    interface SignInFishkaView {

        fun showWrongNumberMessage()

        fun showNetworkErrorMessage()

        fun showConfirmProgress(show: Boolean)

        fun openDiscountsScreen(balance: Double)

    }
}
