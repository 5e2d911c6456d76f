package valvatra.mirandakotlin.ui.trip

import java.io.IOException

import valvatra.mirandakotlin.R

/**
 * Функция показывает ошибку связи в [TripPresenter.view] в случае ошибки связи и
 * триггерит [TripPresenter.sendFinish] в остальных случаях
 */
internal class AddGeozonesError internal constructor(private val presenter: TripPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Only IOException counts as a connection problem; any other failure ends the flow through
        // sendFinish.
        if (throwable is IOException) {
            presenter.view?.showToast(R.string.internet_error)
            // Turns off the indicator that AddGeozonesShowProgress turned on.
            presenter.view?.showApplyProgress(false)
        } else {
            presenter.sendFinish()
        }
    }

}
